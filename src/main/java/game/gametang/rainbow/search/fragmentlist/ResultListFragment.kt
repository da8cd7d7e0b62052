/*
 * Shows player results in a list, backed by either a search presenter or a follow-list presenter
 * chosen by a boolean argument, and serves as that presenter's view. The presenter is attached in
 * onCreate and detached in onDestroy. In between, the fragment passes key, filter, start, retry
 * and load-more requests to it. Each view callback looks up the status view or the list inside
 * fragmentView, so none of them may run before onCreateView. showList installs a new adapter;
 * showNext, updateData, getData and cleanList act only when the list's adapter is a
 * SearchUserAdapter.
 */
package game.gametang.rainbow.search.fragmentlist

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.anzogame.support.component.util.ToastUtil
import com.anzogame.support.lib.pullToRefresh.recycle.HeaderRecyclerView
import com.anzogame.support.lib.pullToRefresh.recycle.LoadStatusView
import com.gametang.gamerainbow.R

import game.gametang.rainbow.beans.SearchBean
import game.gametang.rainbow.network.RainbowSixModel
import game.gametang.rainbow.search.PlayerDataActivity

import kotlin.LazyThreadSafetyMode

class ResultListFragment: Fragment(),SearchListContract.SearchListView {
    companion object {
        private const val KEY_IS_SEARCH = "ResultListFragment.key_is_search"
        /**
         * Putting the flag in the arguments bundle, rather than a constructor parameter, keeps it
         * available when the framework recreates the fragment.
         */
        fun newInstance(isSearch:Boolean):ResultListFragment{
            val fragment = ResultListFragment()
            val bundle = Bundle()
            bundle.putBoolean(KEY_IS_SEARCH, isSearch)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reads false when there are no arguments or the key is absent; the unsynchronized lazy
     * assumes access from the main thread only.
     */
    private val isSearchList by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(KEY_IS_SEARCH, false) ?: false
    }

    /**
     * Created on first use in onCreate: true gives SearchListPresenter, false gives
     * FollowListPresenter, and the choice is fixed for this fragment's life.
     */
    private val presenter: BaseSearchListPresenter by lazy(LazyThreadSafetyMode.NONE) {
        if (isSearchList)
            SearchListPresenter()
        else
            FollowListPresenter()
    }
    /**
     * Assigned in onCreateView; any view callback that arrives earlier throws because the property
     * is still uninitialized.
     */
    private lateinit var fragmentView: View

    override fun cleanList() {
        val adapter = fragmentView.findViewById<HeaderRecyclerView>(R.id.list)?.realAdapter
        if (adapter is SearchUserAdapter)
            adapter.cleanList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attach(RainbowSixModel.INSTANCE, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.fragment_only_list, container, false)
        // A follow list loads right away, while a search list waits until start() is called after
        // a key is supplied.
        if (!isSearchList)
            presenter.begin()
        fragmentView.findViewById<LoadStatusView>(R.id.statusView)?.apply {
            setRetryClickListener {
                presenter.begin()
            }
        }
        fragmentView.findViewById<HeaderRecyclerView>(R.id.list)?.apply {
            setLoadMoreListener(object : HeaderRecyclerView.LoadMoreListener {
                override fun loadMore() {
                    presenter.fetchNext()
                }
            })
        }
        return fragmentView
    }

    fun changeKey(key: String) {
        presenter.attachKey(key)
    }

    fun changeFilter(filter: String) {
        presenter.attachFilter(filter)
    }

    fun start() {
        presenter.begin()
    }


    override fun showLoad() {
        fragmentView.findViewById<LoadStatusView>(R.id.statusView)?.showLoading()
    }

    override fun noNetWork() {
        fragmentView.findViewById<LoadStatusView>(R.id.statusView)?.showNoNet()
    }

    override fun loadError() {
        fragmentView.findViewById<LoadStatusView>(R.id.statusView)?.showFailed()
    }

    override fun searchEmpty(message:String) {
        fragmentView.findViewById<LoadStatusView>(R.id.statusView)?.setEmptyAttention(R.drawable.no_data, message)
        fragmentView.findViewById<LoadStatusView>(R.id.statusView)?.showEmpty()
    }

    override fun noNext() {
        fragmentView.findViewById<HeaderRecyclerView>(R.id.list)?.showNoMoreView()
        fragmentView.findViewById<HeaderRecyclerView>(R.id.list)?.setCanLoad(false)
    }

    override fun loadNextError() {
        ToastUtil.showToast(context, "加载失败")
    }

    override fun showList(beans: List<SearchBean>) {
        // Gives the adapter its own mutable copy, so later changes to the list do not touch the
        // presenter's list.
        val adapter = SearchUserAdapter(beans.toMutableList(), presenter.getTitle())
        adapter.itemClick = { bean ->
            context?.run {
                // When the fragment is detached, context is null and the click does nothing.
                PlayerDataActivity.launch(this, bean.platform, bean.playerId)
            }
        }
        fragmentView.findViewById<HeaderRecyclerView>(R.id.list)?.apply {
            layoutManager = LinearLayoutManager(this@ResultListFragment.context)
            setAdapter(adapter)
        }
    }

    /**
     * Does nothing if showList has not yet installed a SearchUserAdapter.
     */
    override fun showNext(beans: List<SearchBean>) {
        (fragmentView.findViewById<HeaderRecyclerView>(R.id.list)?.realAdapter as? SearchUserAdapter)?.addList(beans)
    }

    override fun loadFinish() {
        fragmentView.findViewById<LoadStatusView>(R.id.statusView)?.loadComplete()
    }

    override fun reSetNext() {
        fragmentView.findViewById<HeaderRecyclerView>(R.id.list)?.setLoadingMore(false)
    }

    override fun updateData(beans: List<SearchBean>) {
        (fragmentView.findViewById<HeaderRecyclerView>(R.id.list)?.realAdapter as? SearchUserAdapter)?.update(beans)
    }

    /**
     * Returns null until showList has run, which lets the presenter skip follow-state updates.
     */
    override fun getData(): List<SearchBean>? {
        return (fragmentView.findViewById<HeaderRecyclerView>(R.id.list)?.realAdapter as? SearchUserAdapter)?.beans
    }

}
