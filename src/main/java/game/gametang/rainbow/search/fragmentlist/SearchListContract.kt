package game.gametang.rainbow.search.fragmentlist

import game.gametang.rainbow.beans.SearchBean
import game.gametang.rainbow.network.RainbowSixModel

class SearchListContract {
    /**
     * The fragment calls attach once in onCreate, begin on first load, start and retry,
     * fetchNext on load-more, and detach in onDestroy.
     */
    interface SearchListPresenter{
        fun attach(fetcher: RainbowSixModel,searchListView: SearchListView)
        fun detach()
        fun begin()
        fun fetchNext()
        fun attachFilter(filter:String)
        fun attachKey(key:String)
    }

    interface SearchListView {
        fun showLoad()
        fun noNetWork()
        fun loadError()
        fun searchEmpty(message:String)
        fun noNext()
        fun loadNextError()
        fun showList(beans: List<SearchBean>)
        fun showNext(beans: List<SearchBean>)
        fun loadFinish()
        fun reSetNext()
        fun updateData(beans: List<SearchBean>)
        /**
         * Null until a list has been shown.
         */
        fun getData():List<SearchBean>?
        fun cleanList()
    }



}
