/*
 * Loads a paged list of search results into a view and keeps track of how far paging has got.
 * attach stores the model and the view, then lets the subclass register its bus subscriptions.
 * begin restarts from the first page, and fetchNext continues from the current offset. Subclasses
 * supply the request flowables, the empty-state message and the title. Requests run on the IO
 * scheduler and deliver results on the Android main thread. Every subscription is added to one
 * CompositeDisposable that detach clears. fetcher and view are lateinit, so attach must run before
 * begin or fetchNext.
 */
package game.gametang.rainbow.search.fragmentlist

import com.anzogame.support.component.retrofit.bean.Result
import com.anzogame.support.component.retrofit.exception.ApiError
import com.anzogame.support.component.retrofit.exception.ApiException

import game.gametang.rainbow.beans.SearchBean
import game.gametang.rainbow.network.RainbowSixModel

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

abstract class BaseSearchListPresenter : SearchListContract.SearchListPresenter {
    protected lateinit var fetcher: RainbowSixModel
    protected lateinit var view: SearchListContract.SearchListView
    protected var key: String = ""
    /**
     * Grows by 20 after each non-empty page, whatever that page's size, and is passed to getNext
     * as the start of the next request.
     */
    private var offset = 0
    /**
     * Starts as "pc" until attachFilter replaces it.
     */
    var filter: String = "pc"
    // Requests and bus subscriptions, disposed when the fragment is destroyed
    protected val disposables = CompositeDisposable()

    override fun attach(fetcher: RainbowSixModel, searchListView: SearchListContract.SearchListView) {
        this.fetcher = fetcher
        view = searchListView
        // Runs after fetcher and view are set, so handlers registered by the subclass can already
        // reach the view.
        registerRx()
    }

    override fun attachKey(key: String) {
        this.key = key
    }

    override fun attachFilter(filter: String) {
        this.filter = filter
    }

    override fun detach() {
        disposables.clear()
    }

    abstract fun registerRx()

    override fun begin() {
        view.showLoad()
        view.cleanList()
        // The list is reloaded from the first page, so paging starts over
        offset = 0
        disposables.add(getList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    view.loadFinish()

                    // A null or empty first page shows the subclass's empty message and leaves
                    // offset at 0.
                    if (result.data == null || result.data!!.isEmpty()) {
                        view.searchEmpty(getEmptyMessage())
                        return@subscribe

                    }

                    view.showList(result.data)
                    // Example: a first page of 20 items sets offset to 20, so the next fetchNext
                    // calls getNext(20).
                    offset += 20

                    // A short page means the end has been reached. For example, 7 items still move
                    // offset to 20 but also call noNext.
                    if (result.data!!.size < 20) {
                        view.noNext()
                        return@subscribe
                    }
                },{ error ->
                    if (error is ApiException && error.apiError == ApiError.NO_NETWORK_ERROR) {
                        view.noNetWork()
                    } else {
                        view.loadError()
                    }
                }))
    }

    abstract fun getList(): Flowable<Result<List<SearchBean>>>

    override fun fetchNext() {
        disposables.add(getNext(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    view.reSetNext()

                    // An empty or null next page ends paging and leaves offset unchanged.
                    if (result.data == null || result.data!!.isEmpty()) {
                        view.noNext()
                        return@subscribe
                    }

                    view.showNext(result.data)

                    offset += 20
                },{
                    // The load-more state is reset on failure as well as on success, so a failed
                    // page leaves offset as it was for the next try.
                    view.reSetNext()
                    view.loadNextError()
                }))
    }

    abstract fun getNext(offset: Int): Flowable<Result<List<SearchBean>>>
    abstract fun getEmptyMessage(): String

    abstract fun getTitle(): String


}
