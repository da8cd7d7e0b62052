/*
 * Drives the map screens end to end against the shared test server: the map list, a map's info
 * page with its sub-maps, and the sub-map image page. Each test opens screens through the Screens
 * helpers, taps shown texts and polls the looper until the expected texts or images appear.
 * Server-down cases stop the server only while a screen is opened. The expected names and
 * descriptions come from the server's data, so changing that data changes these lists.
 */
package game.gametang.rainbow;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gametang.gamerainbow.R;

import org.junit.Test;

import game.gametang.rainbow.map.MapInfoActivity;
import game.gametang.rainbow.map.MapListActivity;
import game.gametang.rainbow.map.SubMapInfoActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MapsTest extends Screens {

    /**
     * Opens the list, waits for the named map to appear, taps it, and builds the info activity
     * that the tap asked for.
     */
    private static MapInfoActivity openMap(String name) throws Exception {
        MapListActivity list = start(MapListActivity.class);
        waitForTexts(list.getWindow().getDecorView(), name);
        click(list, name);
        return next(list, MapInfoActivity.class);
    }

    /**
     * Returns the title view's text colour, which tells the white header-over-image style apart
     * from the plain one.
     */
    private static int titleColour(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.title)).getCurrentTextColor();
    }

    @Test
    public void mapListShowsEveryMapAndBackFinishes() throws Exception {
        MapListActivity list = start(MapListActivity.class);
        // The title text doubles as the back control here, so tapping it must finish the list.
        assertEquals(asList("地图", "港口", "别墅"), waitForTexts(list.getWindow().getDecorView(), "别墅"));
        click(list, "地图");
        assertTrue(list.isFinishing());
    }

    @Test
    public void mapListFailsWithTheServerDownAndRetryReloads() throws Exception {
        // The list is opened while the server is stopped and must show the retry text. By the time
        // of the click, whileServerDown has brought the server back on the same port, so the retry
        // succeeds.
        MapListActivity list = whileServerDown(() -> start(MapListActivity.class), "加载失败，点击重试");
        click(list, "加载失败，点击重试");
        waitForTexts(list.getWindow().getDecorView(), "港口", "别墅");
    }

    @Test
    public void mapInfoShowsHeaderBackgroundAndSubMaps() throws Exception {
        MapInfoActivity map = openMap("港口");
        // The exact list fixes the order: the header name and description first, then each sub-map
        // row's name followed by its detail button text.
        assertEquals(asList("港口", "海边的集装箱码头，仓库与吊车之间巷战不断。", "一楼", "查看详情", "二楼", "查看详情"),
                waitForTexts(map.getWindow().getDecorView(), "二楼"));
        assertEquals(Color.WHITE, titleColour(map));
        // Images arrive asynchronously, so the test polls until the drawable is set instead of
        // checking once.
        waitUntil(() -> ((ImageView) map.findViewById(R.id.map_bg)).getDrawable() != null);
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) map.findViewById(R.id.sub_list)).getChildAt(0);
        waitUntil(() -> ((ImageView) firstRow.findViewById(R.id.sub_map)).getDrawable() != null);
    }

    @Test
    public void aMapLeftWhileLoadingIgnoresItsAnswer() throws Exception {
        MapListActivity list = start(MapListActivity.class);
        waitForTexts(list.getWindow().getDecorView(), "港口");
        click(list, "港口");
        // The info screen is created, then destroyed before its answer comes back. A second copy
        // proves the answer has arrived, and the left copy must still show exactly one loading
        // text.
        leftWhileLoading(MapInfoActivity.class, nextIntent(list, MapInfoActivity.class), "一楼");
    }

    @Test
    public void mapInfoWithoutANameIsTitledMapAndHidesTheHeaderWhenTheServerIsDown() throws Exception {
        MapListActivity list = start(MapListActivity.class);
        MapInfoActivity map = whileServerDown(() -> {
            // An empty name is passed, so the title falls back to the generic map title. With the
            // server down, the header image is hidden and the title takes 0xFF222222 instead of
            // white.
            MapInfoActivity.instance(list, "m1", "");
            return next(list, MapInfoActivity.class);
        }, "加载失败，点击重试");
        assertEquals("地图", ((TextView) map.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, map.findViewById(R.id.map_bg).getVisibility());
        assertEquals(0xFF222222, titleColour(map));
    }

    @Test
    public void subMapLoadsUntilGlideHasTheImage() throws Exception {
        MapInfoActivity map = openMap("港口");
        waitForTexts(map.getWindow().getDecorView(), "一楼");
        click(map, "查看详情");
        SubMapInfoActivity subMap = next(map, SubMapInfoActivity.class);
        waitUntil(() -> {
            boolean shown = ((ImageView) subMap.findViewById(R.id.map_iv)).getDrawable() != null;
            // This check runs on every poll: until the image is set, the screen must show both the
            // sub-map name and the loading text, so any other state in between fails the test.
            assertTrue(shown || texts(subMap).containsAll(asList("一楼", "加载中…")));
            return shown;
        });
        assertEquals(asList("一楼"), texts(subMap));
        assertEquals(Color.WHITE, titleColour(subMap));
    }

    @Test
    public void subMapShowsFailedForAMissingImageOrAFailedRequestAndRetryLoadsAgain() throws Exception {
        MapInfoActivity map = openMap("别墅");
        // The second row's detail button is tapped directly because both rows read 查看详情. With the
        // server up, that sub-map must still end in the failed state.
        waitForTexts(map.getWindow().getDecorView(), "屋顶");
        ((ViewGroup) map.findViewById(R.id.sub_list)).getChildAt(1).findViewById(R.id.detail_btn).performClick();
        SubMapInfoActivity roof = next(map, SubMapInfoActivity.class);
        waitForTexts(roof.getWindow().getDecorView(), "加载失败，点击重试");

        // click takes the first shown 查看详情, so this opens the first sub-map, this time with the
        // server down.
        SubMapInfoActivity cellar = whileServerDown(() -> {
            click(map, "查看详情");
            return next(map, SubMapInfoActivity.class);
        }, "加载失败，点击重试");
        click(cellar, "加载失败，点击重试");
        waitUntil(() -> ((ImageView) cellar.findViewById(R.id.map_iv)).getDrawable() != null);
        // After a successful retry, the failure text must no longer be among the shown texts.
        assertFalse(texts(cellar).contains("加载失败，点击重试"));
    }
}
