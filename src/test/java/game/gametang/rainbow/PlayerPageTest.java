/*
 * Tests the player data page, a web view inside PlayerDataFragment hosted by PlayerDataActivity,
 * and the native side that the page calls through its JavaScript interface. Pages are reached from
 * the follow list of the search screen. The tests then call the interface methods directly with
 * JSON shaped like the page's calls and check the resulting intents, broadcast handling and script
 * calls. RoleDetailActivity, the figures screen such a call opens, is checked for its texts, empty
 * and failed states and share content. Sharing goes through the chooser dialog and is confirmed by
 * toasts and by the content models.
 */
package game.gametang.rainbow;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.anzogame.model.ShareContentModel;
import com.anzogame.share.interfaces.ShareEnum;
import com.gametang.gamerainbow.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import game.gametang.rainbow.capableofficial.RoleDetailActivity;
import game.gametang.rainbow.search.PlayerDataActivity;
import game.gametang.rainbow.search.PlayerDataFragment;
import game.gametang.rainbow.search.activity.SearchActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerPageTest extends Screens {
    /**
     * The record address the page is expected to load for the followed player. The home-type page
     * is also built with it.
     */
    private static final String RECORD = "http://m.records.example/r6/record?p=pc&pi=pc01&type=2";

    /** The player page of RainRunner01, opened from the follow list of the search screen. */
    private static PlayerDataActivity openPlayer(SearchActivity search) throws Exception {
        // The web view lives in a fragment added after the activity starts, so the helper waits
        // for it instead of finding it at once.
        waitForTexts(search.getWindow().getDecorView(), "RainRunner01");
        click(search, "RainRunner01");
        PlayerDataActivity player = next(search, PlayerDataActivity.class);
        waitUntil(() -> player.findViewById(R.id.webView) != null);
        return player;
    }

    private static PlayerDataFragment page(PlayerDataActivity player) {
        // Returns the fragment held in R.id.container; the cast fails if some other fragment has
        // been placed there.
        return (PlayerDataFragment) player.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static WebView webView(PlayerDataActivity player) {
        return page(player).getView().findViewById(R.id.webView);
    }

    /** The object the page calls as androidInterface. */
    private static PlayerDataFragment.PlayerJsCallBack androidInterface(PlayerDataActivity player) {
        // Robolectric's shadow web view keeps the objects registered with addJavascriptInterface,
        // so this returns what page script reaches under that name.
        return (PlayerDataFragment.PlayerJsCallBack) shadowOf(webView(player)).getJavascriptInterface("androidInterface");
    }

    private static String paramList(String fields) {
        // Wraps the fields in the envelope the interface methods receive: a callback name cb, the
        // source tag record, and the ParamList object holding the fields.
        return "{\"CallbackMethodName\":\"cb\",\"From\":\"record\",\"ParamList\":{" + fields + "}}";
    }

    private static RoleDetailActivity openFigures(String operator) throws Exception {
        PlayerDataActivity player = openPlayer(start(SearchActivity.class));
        // Asks the native side to open the given operator's figures for player pc01 on pc, then
        // builds the screen that call requested.
        androidInterface(player).nativeGoOperator(
                paramList("\"name\":\"" + operator + "\",\"platform\":\"pc\",\"player_id\":\"pc01\""));
        return next(player, RoleDetailActivity.class);
    }

    private static boolean shareShown(RoleDetailActivity role) {
        android.view.MenuItem share = ((Toolbar) role.findViewById(R.id.toolbar)).getMenu().findItem(R.id.share);
        // The item only counts when the menu holds it and it is visible, so a toolbar whose menu
        // is not inflated yet reads as not shown.
        return share != null && share.isVisible();
    }

    private static void pick(String platform) {
        // The chooser is the latest alert dialog; its items are platform names, and the item at
        // the wanted name's index is clicked.
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        chooser.clickOnItem(asList(chooser.getItems()).indexOf(platform));
        idle();
    }

    @Test
    public void playerPageLoadsTheRecordAndAnswersThePageAndLogin() throws Exception {
        SearchActivity search = start(SearchActivity.class);
        PlayerDataActivity player = openPlayer(search);
        // The page screen shows only its title; the web content is not part of the view texts.
        assertEquals(asList("玩家数据"), texts(player));
        assertEquals(View.VISIBLE, player.findViewById(R.id.backImage).getVisibility());
        assertEquals(RECORD, shadowOf(webView(player)).getLastLoadedUrl());

        // The page's request to open an operator becomes an intent to RoleDetailActivity that
        // carries the name under player_name, along with platform and player_id.
        androidInterface(player).nativeGoOperator(paramList("\"name\":\"ALPHA\",\"platform\":\"pc\",\"player_id\":\"pc01\""));
        Intent figures = shadowOf(player).getNextStartedActivity();
        assertEquals(RoleDetailActivity.class.getName(), figures.getComponent().getClassName());
        assertEquals(asList("ALPHA", "pc", "pc01"), asList(figures.getStringExtra("player_name"),
                figures.getStringExtra("platform"), figures.getStringExtra("player_id")));

        // With is_concern false, the player is removed from the follow list of the search screen
        // once the looper has run.
        androidInterface(player).nativeChangConcern(paramList("\"player_id\":\"pc01\",\"platform\":\"pc\","
                + "\"is_concern\":false,\"player_name\":\"RainRunner01\",\"player_level\":\"21\""));
        idle();
        assertFalse(texts(search).contains("RainRunner01"));

        // A blank page is loaded first, so only a reload caused by the login broadcast can bring
        // the record address back.
        webView(player).loadUrl("about:blank");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("login"));
        idle();
        assertEquals(RECORD, shadowOf(webView(player)).getLastLoadedUrl());

        // On this page type backImage is visible and finishes the activity.
        player.findViewById(R.id.backImage).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aLeftPlayerPageNoLongerReloadsOnLogin() throws Exception {
        SearchActivity search = start(SearchActivity.class);
        waitForTexts(search.getWindow().getDecorView(), "RainRunner01");
        click(search, "RainRunner01");
        // Built through a controller so the test can take the page through pause, stop and destroy
        // itself.
        ActivityController<PlayerDataActivity> left = Robolectric.buildActivity(PlayerDataActivity.class,
                nextIntent(search, PlayerDataActivity.class)).setup();
        waitUntil(() -> left.get().findViewById(R.id.webView) != null);
        WebView web = webView(left.get());
        // After destroy, the page must ignore the login broadcast, so the web view keeps the blank
        // page it was given.
        left.pause().stop().destroy();
        web.loadUrl("about:blank");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("login"));
        idle();
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void homeTypeIsTitledDataQueryWithoutBack() throws Exception {
        PlayerDataActivity player = openPlayer(start(SearchActivity.class));
        // commitNow applies the replacement at once, so the TYPE_HOME title and back button can be
        // read right after.
        player.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PlayerDataFragment.newInstance(RECORD, PlayerDataFragment.TYPE_HOME)).commitNow();
        assertEquals("数据查询", ((TextView) player.findViewById(R.id.titleText)).getText().toString());
        // The home type hides back and shows the data-query title.
        assertEquals(View.GONE, player.findViewById(R.id.backImage).getVisibility());
    }

    @Test
    public void figuresShowThePlayersOperatorAndThenTheShareItem() throws Exception {
        RoleDetailActivity role = openFigures("ALPHA");
        // Until the figures show, the share item must stay hidden; this is checked on every poll.
        waitUntil(() -> {
            boolean shown = texts(role).contains("41%");
            assertTrue(shown || !shareShown(role));
            return shown;
        });
        // The share item may appear some looper passes after the figures, so it is waited for
        // separately.
        waitUntil(() -> shareShown(role));
        // The order is the player's name, then the operator with its side, the skill name and
        // text, and the figures ending in the percentage. The toolbar title and share item come
        // last.
        assertEquals(asList("RainRunner01", "ALPHA-进攻", "破障弹", "远距离破坏加固墙。",
                "120", "56%", "18h", "1.32", "0.9", "0.7", "41%", "干员详情", "分享"), texts(role));
        // The title is white, the header style of this screen.
        assertEquals(Color.WHITE, ((TextView) role.findViewById(R.id.title)).getCurrentTextColor());
    }

    @Test
    public void figuresLeftWhileLoadingIgnoreTheirAnswer() throws Exception {
        PlayerDataActivity player = openPlayer(start(SearchActivity.class));
        androidInterface(player).nativeGoOperator(paramList("\"name\":\"ALPHA\",\"platform\":\"pc\",\"player_id\":\"pc01\""));
        // Left while loading, the figures screen must keep its loading text after a twin has
        // received the answer.
        leftWhileLoading(RoleDetailActivity.class, nextIntent(player, RoleDetailActivity.class), "41%");
    }

    @Test
    public void figuresShowEmptyForNoDataAndFailedWhenTheServerIsDownThenRetryReloads() throws Exception {
        // The data holds no figures for this operator, so the screen shows the empty state, not a
        // failure.
        RoleDetailActivity none = openFigures("DELTA");
        waitForTexts(none.getWindow().getDecorView(), "暂无数据");

        final PlayerDataActivity player = openPlayer(start(SearchActivity.class));
        // Opened with the server down, the figures fail and the share item stays hidden. Once the
        // server is back, retry loads this operator's figures.
        RoleDetailActivity role = whileServerDown(() -> {
            androidInterface(player).nativeGoOperator(paramList("\"name\":\"BRAVO\",\"platform\":\"pc\",\"player_id\":\"pc01\""));
            return next(player, RoleDetailActivity.class);
        }, "加载失败，点击重试");
        assertFalse(shareShown(role));
        click(role, "加载失败，点击重试");
        waitForTexts(role.getWindow().getDecorView(), "BRAVO-防守", "45");
    }

    @Test
    public void shareItemSharesTheFiguresScreen() throws Exception {
        RoleDetailActivity role = openFigures("ALPHA");
        waitForTexts(role.getWindow().getDecorView(), "41%");
        waitUntil(() -> shareShown(role));
        ((Toolbar) role.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.share, 0);
        // The menu action stands in for a tap on the share item and opens the platform chooser,
        // from which one platform is picked.
        pick("Q_ZONE");
        // Robolectric records the latest toast, and picking a platform must end with the success
        // text.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Share content depends on the platform. This one carries a title, text, title URL, site
        // and site URL plus a bitmap, while the other platform checked below gets no title URL.
        ShareContentModel zone = role.getShareContent(ShareEnum.PlatformType.Q_ZONE);
        assertEquals(asList("干员详情", "加入彩6之路，一鼓作气，往前直冲吧！", "http://www.gamesite.example/share",
                "GameRainbow", "http://www.gamesite.example"),
                asList(zone.getTitle(), zone.getText(), zone.getTitleUrl(), zone.getSite(), zone.getSiteUrl()));
        assertNotNull(zone.getShareBitmap());
        assertNull(role.getShareContent(ShareEnum.PlatformType.SINA_WEIBO).getTitleUrl());
    }

    @Test
    public void pageShareAsksThePageAndSharesWhatItAnswers() throws Exception {
        PlayerDataActivity player = openPlayer(start(SearchActivity.class));
        PlayerDataFragment page = page(player);
        // Before the page has answered, the content falls back to the app's own title and text
        // with the record address as title URL, and it carries a bitmap.
        ShareContentModel missing = page.getShareContent(ShareEnum.PlatformType.MORE);
        assertEquals(asList("彩虹六号掌游宝", "干员、武器、地图和玩家数据，一查便知", RECORD),
                asList(missing.getTitle(), missing.getText(), missing.getTitleUrl()));
        assertNotNull(missing.getShareBitmap());

        // The share button does not share at once: after a platform is picked, the native side
        // asks the page by evaluating fetchShareInfo with the platform name.
        player.findViewById(R.id.shareButton).performClick();
        pick("SINA_WEIBO");
        assertEquals("fetchShareInfo('SINA_WEIBO')", shadowOf(webView(player)).getLastEvaluatedJavascript());

        // The page answers through nativeShareInfo with title, desc, url and imgLink. With an
        // empty imgLink, the native side shares with a bitmap and reports back to the page through
        // pushShareInfo with COMPLETE.
        androidInterface(player).nativeShareInfo(
                "{\"title\":\"RainRunner01 的战绩\",\"desc\":\"来看看\",\"url\":\"http://m.records.example/p\",\"imgLink\":\"\"}");
        idle();
        assertEquals("pushShareInfo('SINA_WEIBO','COMPLETE')", shadowOf(webView(player)).getLastEvaluatedJavascript());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        ShareContentModel weibo = page.getShareContent(ShareEnum.PlatformType.SINA_WEIBO);
        // For this platform the text is the title plus a fixed suffix; the desc field is not used.
        assertEquals(asList("RainRunner01 的战绩", "RainRunner01 的战绩（#分享自GameRainbow#）", "http://m.records.example/p"),
                asList(weibo.getTitle(), weibo.getText(), weibo.getUrl()));
        assertNotNull(weibo.getShareBitmap());

        // A second answer that has an image link replaces the stored content: the text becomes
        // desc, the image goes as a URL, and no bitmap is attached.
        androidInterface(player).nativeShareInfo(
                "{\"title\":\"t\",\"desc\":\"d\",\"url\":\"u\",\"imgLink\":\"http://m.records.example/i.png\"}");
        idle();
        ShareContentModel more = page.getShareContent(ShareEnum.PlatformType.MORE);
        assertEquals(asList("d", "http://m.records.example/i.png"), asList(more.getText(), more.getImageUrl()));
        assertNull(more.getShareBitmap());
    }
}
