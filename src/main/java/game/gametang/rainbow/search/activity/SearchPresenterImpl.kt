/*
 * Turns view events into view updates: a non-empty key is set on the view before results are
 * shown, and a filter change updates both the label and the search page.
 */
package game.gametang.rainbow.search.activity

class SearchPresenterImpl(private val searchView: SearchContract.SearchView) : SearchContract.SearchPresenter {
    override fun doSearch(string: String?) {
        // Only null or zero-length keys stop here; a key of spaces still goes through.
        if (string == null || string.isEmpty()) {
            return
        }
        searchView.updateKey(string)
        searchView.doSearch()
    }

    override fun onFocusGet() {
        searchView.showFollowFragment()
    }


    override fun onPresenterCreate() {

    }

    override fun attach() {

    }

    override fun detach() {

    }

    override fun search() {

    }

    override fun onFilterChanged(filter: String) {
        this.filter = filter
        // The label gets a display name, while the search page receives the raw code, e.g. "xb1"
        // shows "Xbox" but passes "xb1"; unknown codes are shown as given.
        searchView.updateFilter(getFilterShowName(filter))
        searchView.filterChanged(filter)
    }

    override fun onFilterClick() {
        searchView.showBottomSheet()
    }

    private fun getFilterShowName(filter: String): String {
        return when (filter) {
            "pc" -> "Pc"
            "ps4" -> "Ps4"
            "xb1" -> "Xbox"
            else -> filter
        }
    }

    private var filter: String = "pc"
}
