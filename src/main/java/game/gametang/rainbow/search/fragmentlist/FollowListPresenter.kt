/*
 * Shows the list of followed players. The first page is requested with offset "0" and later pages
 * with the running offset as a string. It also listens on RxBus for SearchBean events and edits
 * the shown list in place. A bean with concerns true is appended, otherwise the first entry with
 * the same playerId is removed. When the view holds no data, the whole list is reloaded through
 * begin instead.
 */
package game.gametang.rainbow.search.fragmentlist

import com.anzogame.support.component.retrofit.bean.Result

import game.gametang.rainbow.beans.SearchBean
import game.gametang.rainbow.network.RxBus

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

class FollowListPresenter : BaseSearchListPresenter() {
    override fun registerRx() {
        val flowable = RxBus.toFlowable(SearchBean::class.java)
        // Kept in the shared disposables, so detach ends this bus subscription along with any
        // running requests.
        disposables.add(flowable.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ searchBean ->
                    handlerList(searchBean)
                },{
                    // Subscribe again so follow changes keep arriving after an error
                    registerRx()
                } ))

    }

    override fun getList(): Flowable<Result<List<SearchBean>>> {
        return super.fetcher.fetchFollowUserList("0")
    }

    override fun getNext(offset: Int): Flowable<Result<List<SearchBean>>> {
        return super.fetcher.fetchFollowUserList(offset.toString())
    }

    override fun getEmptyMessage(): String {
        return "暂无关注玩家"
    }

    override fun getTitle(): String {
        return "我的关注"
    }

    private fun handlerList(searchBean: SearchBean) {
        val list: MutableList<SearchBean> = mutableListOf()
        // With nothing displayed, there is no list to patch, so the first page is reloaded from
        // the server.
        if (view.getData() == null) {
            begin()
        } else {
            // The view's data is copied into a new list, and updateData receives that copy.
            list.addAll(view.getData()!!)
            if (searchBean.concerns) {
                list.add(searchBean)
            } else {
                // Only the first entry with a matching playerId is removed; if none matches, the
                // list is left as it was.
                val bean = list.firstOrNull {
                    it.playerId == searchBean.playerId
                }
                bean?.let {
                    list.remove(it)
                }
            }

            // The empty message is shown, and updateData still runs with the empty list.
            if (list.isEmpty()) {
                view.searchEmpty(getEmptyMessage())
            }

            view.updateData(list)
        }
    }

}
