/*
 * Hosts the search screen: a pager with two result-list pages (the follow page at index 0, the
 * search page at index 1), a search box, and a platform filter sheet. User actions on the views go
 * to the presenter, which answers through the SearchView methods here by switching pages, passing
 * the key or filter to the search page, or showing the sheet. The pages, the presenter and the
 * sheet are all created lazily on first use. Pages and sheet reuse instances the fragment manager
 * restored, if it has any.
 */
package game.gametang.rainbow.search.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.anzogame.custom.widget.NoScrollViewPager
import com.anzogame.support.component.util.ToastUtil
import com.anzogame.support.lib.chatwidget.SmileyPickerUtility
import com.anzogame.ui.BaseActivity
import com.gametang.gamerainbow.R
import game.gametang.rainbow.search.fragmentlist.ResultListFragment

class SearchActivity : BaseActivity(), SearchContract.SearchView {
    // A recreated screen gets back the pages and the sheet that the fragment manager restored.
    private val fragmentFollow by lazy { restored("android:switcher:${R.id.viewPager}:0") ?: ResultListFragment.newInstance(false) }
    /**
     * The tag format is the one FragmentPagerAdapter gives the fragment it adds for each position
     * of this pager, so these lookups find the pages it attached before.
     */
    private val fragmentSearch by lazy { restored("android:switcher:${R.id.viewPager}:1") ?: ResultListFragment.newInstance(true) }
    private val presenter: SearchContract.SearchPresenter by lazy { SearchPresenterImpl(this) }
    private val searchBottomSheetDialogFragment by lazy { restored("Dialog") ?: SearchBottomSheetDialogFragment() }

    /**
     * Returns null when no fragment is held under the tag, which makes each lazy property build a
     * fresh one; the cast is unchecked, so each tag must only hold the expected type.
     */
    private fun <T> restored(tag: String): T? = supportFragmentManager.findFragmentByTag(tag) as T?

    override fun updateFilter(text: String) {
        findViewById<TextView>(R.id.filterText).text = text
    }

    override fun showBottomSheet() {
        // Uses the same "Dialog" tag that the lazy lookup searches, so a sheet restored after
        // recreation is the one reused.
        searchBottomSheetDialogFragment.show(supportFragmentManager, "Dialog")
    }

    override fun toast(s: String) {
        showToast(s)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        hiddenAcitonBar()
        val fragmentManager = supportFragmentManager
        // List order fixes page indices, which must match the switcher tags and the setCurrentItem
        // calls below.
        val list = listOf(fragmentFollow, fragmentSearch)
        val myPagerAdapter = MyPagerAdapter(fragmentManager, list)
        val viewPager = findViewById<NoScrollViewPager>(R.id.viewPager)
        viewPager.adapter = myPagerAdapter
        presenter.onPresenterCreate()
        // Runs after setContentView because every listener looks up views of that layout.
        initListener()
    }

    private fun initListener() {
        // The callback lives only in the sheet's field and is not saved with its state, so this
        // call on each onCreate reattaches it to a restored sheet.
        searchBottomSheetDialogFragment.setOnFilterClickListener(presenter::onFilterChanged)
        findViewById<TextView>(R.id.filterText).setOnClickListener {
            presenter.onFilterClick()
        }
        findViewById<ImageView>(R.id.cleanInput).setOnClickListener {
            findViewById<ImageView>(R.id.cleanInput).visibility = View.GONE
            findViewById<EditText>(R.id.searchEdit).setText("")
        }
        findViewById<ImageView>(R.id.searchBack).setOnClickListener {
            SmileyPickerUtility.hideSoftInput(findViewById(R.id.searchEdit))
            finish()
        }

        findViewById<EditText>(R.id.searchEdit).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the box, by typing or with the clear button, sends the screen back to
                // the follow page.
                if (s == null || s.isEmpty()) {
                    findViewById<ImageView>(R.id.cleanInput).visibility = View.GONE
                    presenter.onFocusGet()
                } else {
                    findViewById<ImageView>(R.id.cleanInput).visibility = View.VISIBLE
                }
            }
        })

        findViewById<EditText>(R.id.searchEdit).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Only the keyboard's search action is consumed; returning false for others leaves
                // their default handling in place.
                EditorInfo.IME_ACTION_SEARCH -> {
                    SmileyPickerUtility.hideSoftInput(findViewById(R.id.searchEdit))
                    // The presenter ignores an empty key, so a search with a blank box changes
                    // nothing.
                    presenter.doSearch(findViewById<EditText>(R.id.searchEdit).text.toString())
                    true
                }
                else -> false
            }
        }
        findViewById<ImageView>(R.id.cleanInput).setOnClickListener {
            findViewById<ImageView>(R.id.cleanInput).visibility = View.GONE
            findViewById<EditText>(R.id.searchEdit).setText("")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()

    }

    override fun showToast(string: String) {
        ToastUtil.showToast(this, string)
    }

    override fun updateKey(string: String) {
        // The presenter calls this before doSearch, so the search page has its key when start
        // runs.
        fragmentSearch.changeKey(string)
    }

    override fun doSearch() {
        // false switches pages at once, without the scroll animation.
        findViewById<NoScrollViewPager>(R.id.viewPager).setCurrentItem(1, false)
        fragmentSearch.start()
    }

    override fun showFollowFragment() {
        findViewById<NoScrollViewPager>(R.id.viewPager).setCurrentItem(0, false)
    }

    override fun filterChanged(string: String) {
        fragmentSearch.changeFilter(string)
    }
}
