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

    private static MapInfoActivity openMap(String name) throws Exception {
        MapListActivity list = start(MapListActivity.class);
        waitForTexts(list.getWindow().getDecorView(), name);
        click(list, name);
        return next(list, MapInfoActivity.class);
    }

    private static int titleColour(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.title)).getCurrentTextColor();
    }

    @Test
    public void mapListShowsEveryMapAndBackFinishes() throws Exception {
        MapListActivity list = start(MapListActivity.class);
        assertEquals(asList("地图", "港口", "别墅"), waitForTexts(list.getWindow().getDecorView(), "别墅"));
        click(list, "地图");
        assertTrue(list.isFinishing());
    }

    @Test
    public void mapListFailsWithTheServerDownAndRetryReloads() throws Exception {
        final MapListActivity[] list = new MapListActivity[1];
        whileServerDown(() -> {
            list[0] = start(MapListActivity.class);
            try {
                waitForTexts(list[0].getWindow().getDecorView(), "加载失败，点击重试");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        click(list[0], "加载失败，点击重试");
        waitForTexts(list[0].getWindow().getDecorView(), "港口", "别墅");
    }

    @Test
    public void mapInfoShowsHeaderBackgroundAndSubMaps() throws Exception {
        MapInfoActivity map = openMap("港口");
        assertEquals(asList("港口", "海边的集装箱码头，仓库与吊车之间巷战不断。", "一楼", "查看详情", "二楼", "查看详情"),
                waitForTexts(map.getWindow().getDecorView(), "二楼"));
        assertEquals(Color.WHITE, titleColour(map));
        waitUntil(() -> ((ImageView) map.findViewById(R.id.map_bg)).getDrawable() != null);
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) map.findViewById(R.id.sub_list)).getChildAt(0);
        waitUntil(() -> ((ImageView) firstRow.findViewById(R.id.sub_map)).getDrawable() != null);
    }

    @Test
    public void mapInfoWithoutANameIsTitledMapAndHidesTheHeaderWhenTheServerIsDown() throws Exception {
        MapListActivity list = start(MapListActivity.class);
        final MapInfoActivity[] map = new MapInfoActivity[1];
        whileServerDown(() -> {
            MapInfoActivity.instance(list, "m1", "");
            map[0] = next(list, MapInfoActivity.class);
            try {
                waitForTexts(map[0].getWindow().getDecorView(), "加载失败，点击重试");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("地图", ((TextView) map[0].findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, map[0].findViewById(R.id.map_bg).getVisibility());
        assertEquals(0xFF222222, titleColour(map[0]));
    }

    @Test
    public void subMapLoadsUntilGlideHasTheImage() throws Exception {
        MapInfoActivity map = openMap("港口");
        waitForTexts(map.getWindow().getDecorView(), "一楼");
        click(map, "查看详情");
        SubMapInfoActivity subMap = next(map, SubMapInfoActivity.class);
        waitUntil(() -> {
            boolean shown = ((ImageView) subMap.findViewById(R.id.map_iv)).getDrawable() != null;
            assertTrue(shown || texts(subMap).containsAll(asList("一楼", "加载中…")));
            return shown;
        });
        assertEquals(asList("一楼"), texts(subMap));
        assertEquals(Color.WHITE, titleColour(subMap));
    }

    @Test
    public void subMapShowsFailedForAMissingImageOrAFailedRequestAndRetryLoadsAgain() throws Exception {
        MapInfoActivity map = openMap("别墅");
        waitForTexts(map.getWindow().getDecorView(), "屋顶");
        ((ViewGroup) map.findViewById(R.id.sub_list)).getChildAt(1).findViewById(R.id.detail_btn).performClick();
        SubMapInfoActivity roof = next(map, SubMapInfoActivity.class);
        waitForTexts(roof.getWindow().getDecorView(), "加载失败，点击重试");

        final SubMapInfoActivity[] cellar = new SubMapInfoActivity[1];
        whileServerDown(() -> {
            click(map, "查看详情");
            cellar[0] = next(map, SubMapInfoActivity.class);
            try {
                waitForTexts(cellar[0].getWindow().getDecorView(), "加载失败，点击重试");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        click(cellar[0], "加载失败，点击重试");
        waitUntil(() -> ((ImageView) cellar[0].findViewById(R.id.map_iv)).getDrawable() != null);
        assertFalse(texts(cellar[0]).contains("加载失败，点击重试"));
    }
}
