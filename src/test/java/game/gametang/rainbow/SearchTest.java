/*
 * Robolectric tests that drive SearchActivity through its views: typing into searchEdit and firing
 * the keyboard's search action, reading the two ViewPager pages (the follow list at 0, the results
 * at 1), opening the platform filter sheet, and posting follow changes on RxBus. The static
 * helpers find a page's fragment by the tag FragmentPagerAdapter gives it, then that page's
 * HeaderRecyclerView, whose getAdapter() is the footer-wrapping adapter and whose getRealAdapter()
 * holds only the player rows. The expected names, levels and counts are the answers served for the
 * key "rain" and for each platform, so a change to that data changes these asserts.
 */
package game.gametang.rainbow;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.anzogame.support.lib.pullToRefresh.recycle.HeaderRecyclerView;
import com.gametang.gamerainbow.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import game.gametang.rainbow.beans.SearchBean;
import game.gametang.rainbow.network.RxBus;
import game.gametang.rainbow.search.PlayerDataActivity;
import game.gametang.rainbow.search.activity.SearchActivity;
import game.gametang.rainbow.search.fragmentlist.SearchUserAdapter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Every test gets a screen 640dp tall, so how many result rows fit stays the same from run to run,
 * and with it the moment the list's footer row is laid out and more is asked for.
 */
@Config(qualifiers = "h640dp")
public class SearchTest extends Screens {

    /** Page 0 is the follow list, page 1 the search results. */
    private static View page(SearchActivity search, int position) {
        // FragmentPagerAdapter tags each page's fragment android:switcher:<pager id>:<position>.
        // Before that page is created the lookup gives null and getView below throws
        // NullPointerException.
        Fragment fragment = search.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        return fragment.getView();
    }

    private static int currentPage(SearchActivity search) {
        return ((ViewPager) search.findViewById(R.id.viewPager)).getCurrentItem();
    }

    private static void search(SearchActivity search, String key) {
        EditText edit = search.findViewById(R.id.searchEdit);
        edit.setText(key);
        // Fires the search action as the keyboard would, which reaches the field's editor-action
        // listener. setText alone does not search.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static HeaderRecyclerView list(View page) {
        return page.findViewById(R.id.list);
    }

    private static void scrollToEnd(View page) {
        // getAdapter gives the wrapper, whose last row is the footer, so count minus one scrolls
        // to the footer, and reaching it is what makes the list ask for more. With 20 players that
        // is position 20.
        RecyclerView.Adapter adapter = list(page).getAdapter();
        list(page).scrollToPosition(adapter.getItemCount() - 1);
    }

    private static int likeShown(View page, String name) {
        // The row is the parent of the view showing the name, and its likeImage marks a followed
        // player.
        View row = (View) Screens.shown(page, name).getParent();
        return row.findViewById(R.id.likeImage).getVisibility();
    }

    private static void post(String platform, String id, String name, boolean follow) {
        SearchBean bean = new SearchBean();
        bean.setPlatform(platform);
        bean.setPlayerId(id);
        bean.setName(name);
        // The level is shown in the follow list, which is why the newly followed RainRunner05
        // appears there as "30".
        bean.setLevel("30");
        bean.setConcerns(follow);
        RxBus.post(bean);
    }

    @Test
    public void searchShowsMatchingPlayersPagesOnAndOpensAPlayer() throws Exception {
        SearchActivity search = start(SearchActivity.class);
        ((EditText) search.findViewById(R.id.searchEdit)).setText("rain");
        // The clear button shows as soon as the field has text, before any search.
        assertEquals(View.VISIBLE, search.findViewById(R.id.cleanInput).getVisibility());
        ((EditText) search.findViewById(R.id.searchEdit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching switches the pager to the results page.
        assertEquals(1, currentPage(search));
        View results = page(search, 1);
        List<String> shown = waitForTexts(results, "RainRunner01");
        // The list opens with its header text, then the level and name of each row, so
        // RainRunner01 is level 21.
        assertEquals(asList("玩家昵称", "21", "RainRunner01", "22", "RainRunner02"), shown.subList(0, 5));
        // The first answer holds 20 players, and the wrapper adds one footer row.
        assertEquals(20 + 1, list(results).getAdapter().getItemCount());

        scrollToEnd(results);
        // Reaching the footer loads the next answer, 3 more players for 23 rows. The second scroll
        // brings the last player and the no-more footer into view.
        waitUntil(() -> list(results).getRealAdapter().getItemCount() == 23);
        scrollToEnd(results);
        waitForTexts(results, "RainRunner23", "没有更多了");
        assertEquals(23, list(results).getRealAdapter().getItemCount());

        // Back to the top, so that RainRunner01's row is laid out again and can be clicked.
        list(results).scrollToPosition(0);
        idle();
        click(results, "RainRunner01");
        PlayerDataActivity player = next(search, PlayerDataActivity.class);
        // The clicked row passes its player id and platform to PlayerDataActivity as intent
        // extras.
        assertEquals("pc01", player.getIntent().getStringExtra("PlayerDataActivity.playid.key"));
        assertEquals("pc", player.getIntent().getStringExtra("PlayerDataActivity.platform.key"));
    }

    @Test
    public void noMatchLongAndShortKeysEmptyQueryAndClearing() throws Exception {
        SearchActivity search = start(SearchActivity.class);
        // An empty key does not search: the pager stays on the follow list.
        search(search, "");
        assertEquals(0, currentPage(search));

        search(search, "nobody");
        waitForTexts(page(search, 1), "没有找到该玩家");
        // A three-letter key gives the short-key message, not the no-match message that "nobody"
        // gave.
        search(search, "zzz");
        waitForTexts(page(search, 1), "暂无结果\n请尝试输入3个字符以上进行搜索");
        assertEquals(1, currentPage(search));

        // Clearing empties the field, hides the button and goes back to the follow list.
        search.findViewById(R.id.cleanInput).performClick();
        assertEquals(0, currentPage(search));
        assertEquals(View.GONE, search.findViewById(R.id.cleanInput).getVisibility());
        assertEquals("", ((TextView) search.findViewById(R.id.searchEdit)).getText().toString());
    }

    @Test
    public void searchShowsNoNetworkWithTheServerDownAndRetrySearchesAgain() throws Exception {
        SearchActivity search = start(SearchActivity.class);
        whileServerDown(() -> {
            search(search, "rain");
            return search;
        }, "网络连接失败，点击重试");
        // The failure row is clickable and runs the same search again. With the server answering,
        // the results appear.
        click(page(search, 1), "网络连接失败，点击重试");
        waitForTexts(page(search, 1), "RainRunner01");
    }

    @Test
    public void aRecreatedSearchScreenSearchesAndFiltersThroughItsRestoredPages() throws Exception {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        // The filter label starts as Pc. Clicking it opens the sheet tagged Dialog, which the
        // fragment manager restores on recreate, so a pick on the restored sheet must still set
        // the label and the filter of the new activity.
        click(screen.get(), "Pc");
        screen.recreate();
        click(screen.get().getSupportFragmentManager().findFragmentByTag("Dialog").getView(), "Ps4");
        assertEquals("Ps4", ((TextView) screen.get().findViewById(R.id.filterText)).getText().toString());
        search(screen.get(), "rain");
        // Ps4 is now in effect, so the first match is RainPS01.
        waitForTexts(page(screen.get(), 1), "RainPS01");
    }

    @Test
    public void platformFilterChangesTheLabelAndTheNextSearch() throws Exception {
        SearchActivity search = start(SearchActivity.class);
        String[][] choices = {{"Ps4", "RainPS01"}, {"Xbox", "RainXB01"}, {"Pc", "RainRunner01"}};
        String label = "Pc";
        for (String[] choice : choices) {
            // The label to click is the one the previous pick set, so each turn also checks that
            // the changed label still opens the sheet.
            click(search, label);
            View sheet = search.getSupportFragmentManager().findFragmentByTag("Dialog").getView();
            click(sheet, choice[0]);
            label = choice[0];
            assertEquals(label, ((TextView) search.findViewById(R.id.filterText)).getText().toString());
            search(search, "rain");
            // Index 2 is the first name: the header comes first, then the level, then the name.
            assertEquals(choice[1], waitForTexts(page(search, 1), choice[1]).get(2));
        }
    }

    @Test
    public void followListShowsFollowedPlayersAndFollowsChangeItAndTheSearchMarks() throws Exception {
        SearchActivity search = start(SearchActivity.class);
        View follows = page(search, 0);
        // Two followed players, then the footer with nothing more to load.
        assertEquals(asList("我的关注", "21", "RainRunner01", "40", "RainPS01", "没有更多了"),
                waitForTexts(follows, "RainPS01"));
        search(search, "rain");
        View results = page(search, 1);
        waitForTexts(results, "RainRunner05");
        // RainRunner01 is followed and RainRunner05 is not, matching the follow list.
        assertEquals(View.VISIBLE, likeShown(results, "RainRunner01"));
        assertEquals(View.GONE, likeShown(results, "RainRunner05"));

        // One follow change updates both pages. The follow list drops RainRunner01 and adds
        // RainRunner05 after RainPS01, and the like marks swap.
        post("pc", "pc05", "RainRunner05", true);
        post("pc", "pc01", "RainRunner01", false);
        idle();
        assertEquals(asList("我的关注", "40", "RainPS01", "30", "RainRunner05"), texts(follows).subList(0, 5));
        assertEquals(View.VISIBLE, likeShown(results, "RainRunner05"));
        assertEquals(View.GONE, likeShown(results, "RainRunner01"));

        post("ps4", "ps01", "RainPS01", false);
        post("pc", "pc05", "RainRunner05", false);
        idle();
        // With both follows dropped, the list shows its empty message.
        assertTrue(texts(follows).contains("暂无关注玩家"));
        assertFalse(texts(follows).contains("RainRunner05"));
    }

    @Test
    public void aClosedSearchScreenIgnoresItsAnswersAndFollowChanges() throws Exception {
        ActivityController<SearchActivity> closed = Robolectric.buildActivity(SearchActivity.class).setup();
        View follows = page(closed.get(), 0);
        waitForTexts(follows, "RainPS01");
        search(closed.get(), "rain");
        View results = page(closed.get(), 1);
        waitForTexts(results, "RainRunner05");
        // The screen is destroyed before the post, so the follow change must reach neither of its
        // pages.
        closed.pause().stop().destroy();
        post("pc", "pc05", "RainRunner05", true);
        idle();
        // The list still holds the two followed players, and the fifth result (index 4,
        // RainRunner05) is still unfollowed.
        assertEquals(2, list(follows).getRealAdapter().getItemCount());
        assertFalse(((SearchUserAdapter) list(results).getRealAdapter()).getBeans().get(4).getConcerns());

        ActivityController<SearchActivity> left = Robolectric.buildActivity(SearchActivity.class).setup();
        waitForTexts(page(left.get(), 0), "RainPS01");
        search(left.get(), "rain");
        // A second screen and a freshly started twin search the same key. leftWhileLoading is
        // given both of them and RainRunner05 as the text to look for.
        leftWhileLoading(left, page(left.get(), 1), () -> {
            SearchActivity twin = start(SearchActivity.class);
            search(twin, "rain");
            return twin;
        }, "RainRunner05");
    }
}
