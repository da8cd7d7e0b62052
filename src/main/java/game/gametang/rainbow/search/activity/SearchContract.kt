/*
 * Pairs the search screen's presenter and view: the view forwards user events to the presenter,
 * which answers by calling view methods.
 */
package game.gametang.rainbow.search.activity

import android.support.annotation.StringRes

class SearchContract {
    interface SearchPresenter {
        fun search()
        fun doSearch(string: String?)
        fun onFocusGet()
        fun onPresenterCreate()
        fun attach()
        fun detach()
        fun onFilterChanged(filter: String)
        fun onFilterClick()
    }

    interface SearchView {
        fun showToast(string: String)
        fun updateKey(string: String)
        fun doSearch()
        fun showFollowFragment()
        fun filterChanged(string: String)
        fun showBottomSheet()
        fun updateFilter(text: String)
        fun toast(s: String)

        /**
         * The signature matches the one the activity already inherits, so SearchActivity meets it
         * without an override.
         */
        fun getString(@StringRes res: Int): String
    }
}
