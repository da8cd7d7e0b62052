/*
 * Handles the search variant of the shared list presenter: the first page and later pages both
 * come from fetcher.search with the current filter and key, and the offset is passed as a string
 * starting at "0". It also listens on RxBus for SearchBean events and copies each event's concerns
 * value into the matching row already shown.
 */
package game.gametang.rainbow.search.fragmentlist

import com.anzogame.support.component.retrofit.bean.Result

import game.gametang.rainbow.beans.SearchBean
import game.gametang.rainbow.network.RxBus

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchListPresenter : BaseSearchListPresenter(){

    override fun registerRx() {
        // If the stream errors, registerRx is called again, which adds a fresh subscription to
        // disposables.
        disposables.add(RxBus.toFlowable(SearchBean::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t: SearchBean -> handlerList(t) }, { registerRx() }))
    }

    override fun getEmptyMessage():String{
        // A key of 4 or more characters gets "player not found"; 3 or fewer gets a hint to type
        // more than 3 characters.
        return if (key.length>3) "没有找到该玩家" else "暂无结果\n请尝试输入3个字符以上进行搜索"
    }

    override fun getList(): Flowable<Result<List<SearchBean>>> {
        return fetcher.search(filter, key, "0")
    }

    override fun getNext(offset: Int): Flowable<Result<List<SearchBean>>> {
        return fetcher.search(filter, key, offset.toString())
    }

    private fun handlerList(searchBean: SearchBean) {
        val list = mutableListOf<SearchBean>()
        if (view.getData() != null) {
            // copy into a new list before handing it back to the view
            list.addAll(view.getData()!!)
            // If no row has this playerId, the copied list is handed back unchanged.
            val bean = list.findLast { it.playerId == searchBean.playerId }
            bean?.concerns = searchBean.concerns
            view.updateData(list)
        }
    }

    override fun getTitle(): String {
        return "玩家昵称"
    }



}
