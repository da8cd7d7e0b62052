/*
 * Drives the operator screens against the shared test server: the operator grid with its three
 * filter groups, an operator's detail, and a weapon's detail. Filtering is exercised through the
 * popup that HeroListActivity exposes. Its option taps change both the grid and the label of the
 * group button, so later taps must use the new label. Failure cases distinguish the lists' failed
 * text from the detail's network-failure text. The expected texts mirror the server's data in
 * order.
 */
package game.gametang.rainbow;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gametang.gamerainbow.R;

import org.junit.Test;

import java.util.Collections;

import game.gametang.rainbow.beans.HeroData;
import game.gametang.rainbow.capableofficial.CapableOfficialDetailActivity;
import game.gametang.rainbow.capableofficial.HeroAdapter;
import game.gametang.rainbow.capableofficial.HeroListActivity;
import game.gametang.rainbow.weapon.WeaponDetailActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OperatorsTest extends Screens {

    @Test
    public void operatorListShowsTheGridAndTheFilterButtonsAndBackFinishes() throws Exception {
        HeroListActivity list = start(HeroListActivity.class);
        // Before any filter is chosen, the three group buttons show their group names, and the
        // operators follow in grid order.
        assertEquals(asList("干员", "攻守", "国籍", "属性", "ALPHA", "BRAVO", "CHARLIE", "DELTA"),
                waitForTexts(list.getWindow().getDecorView(), "DELTA"));
        // The title text acts as back and must finish the list.
        click(list, "干员");
        assertTrue(list.isFinishing());
    }

    @Test
    public void operatorListFailsWithTheServerDownAndRetryReloads() throws Exception {
        // The list is opened with the server down; once it is back, the retry must load the grid.
        HeroListActivity list = whileServerDown(() -> start(HeroListActivity.class), "加载失败，点击重试");
        click(list, "加载失败，点击重试");
        waitForTexts(list.getWindow().getDecorView(), "ALPHA", "DELTA");
    }

    @Test
    public void filterChoicesOfTheThreeGroupsNarrowTheGridTogether() throws Exception {
        HeroListActivity list = start(HeroListActivity.class);
        waitForTexts(list.getWindow().getDecorView(), "ALPHA");

        click(list, "攻守");
        // The popup is read from the activity because its content sits in a separate window, which
        // a search of the activity's decor view does not reach.
        View pop = list.getHeroFilterPop().getContentView();
        assertEquals(asList("全部", "进攻", "防守"), waitForTexts(pop, "防守"));
        // 全部 starts selected in every group, meaning no restriction on that group.
        assertTrue(shown(pop, "全部").isSelected());
        click(pop, "进攻");
        // Choosing an option closes the popup, and the group button then shows the chosen option
        // in place of the group name.
        assertFalse(list.getHeroFilterPop().isShowing());
        // The side filter alone leaves the two attacking operators of the data.
        assertEquals(asList("干员", "进攻", "国籍", "属性", "ALPHA", "CHARLIE"), texts(list));

        click(list, "国籍");
        click(list.getHeroFilterPop().getContentView(), "美国");
        // Groups combine: no attacker in the data has the chosen nationality, so the grid empties
        // and the empty-state text shows.
        assertTrue(texts(list).contains("暂无数据"));
        assertFalse(texts(list).contains("ALPHA"));

        // The button now reads the chosen nationality, so that is the text tapped to reopen the
        // group. Choosing 全部 lifts that group's restriction while the side filter stays.
        click(list, "美国");
        click(list.getHeroFilterPop().getContentView(), "全部");
        assertEquals(asList("干员", "进攻", "国籍", "属性", "ALPHA", "CHARLIE"), texts(list));

        click(list, "进攻");
        pop = list.getHeroFilterPop().getContentView();
        waitForTexts(pop, "防守");
        // Reopening a group marks its current choice as selected and clears 全部.
        assertTrue(shown(pop, "进攻").isSelected());
        assertFalse(shown(pop, "全部").isSelected());
    }

    @Test
    public void operatorDetailShowsHeaderAndListAndBackFinishes() throws Exception {
        HeroListActivity list = start(HeroListActivity.class);
        waitForTexts(list.getWindow().getDecorView(), "BRAVO");
        click(list, "BRAVO");
        CapableOfficialDetailActivity detail = next(list, CapableOfficialDetailActivity.class);

        // The detail lists the header fields first and then the special skill with its text.
        // Weapons follow, grouped under primary and secondary, each as type, name and a figure,
        // and the gadgets come last.
        assertEquals(asList("Ben Hart", "防守方", "美国", "BRAVO",
                "特殊技能", "护盾", "部署可移动护盾。",
                "主武器", "冲锋枪", "SMG-2", "27", "霰弹枪", "SG-3", "48",
                "副武器", "手枪", "P-9", "45",
                "工具", "铁丝网", "减缓敌人。"), waitForTexts(detail.getWindow().getDecorView(), "减缓敌人。"));
        // The name is drawn in a custom typeface, so it must differ from the default one.
        assertNotEquals(Typeface.DEFAULT, ((TextView) detail.findViewById(R.id.capableOfficialName)).getTypeface());
        // For this operator, all three adImage views and only the first speedImage view must hold
        // a drawable; the other two stay empty.
        for (int id : new int[]{R.id.adImage1, R.id.adImage2, R.id.adImage3, R.id.speedImage1}) {
            assertNotNull(((ImageView) detail.findViewById(id)).getDrawable());
        }
        assertNull(((ImageView) detail.findViewById(R.id.speedImage2)).getDrawable());
        assertNull(((ImageView) detail.findViewById(R.id.speedImage3)).getDrawable());

        detail.findViewById(R.id.backImage).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aTapOnAnEmptyOperatorRowOpensNothing() throws Exception {
        HeroListActivity list = start(HeroListActivity.class);
        waitForTexts(list.getWindow().getDecorView(), "ALPHA");
        // Replacing the adapter's list with one null entry yields a single row that has no
        // operator behind it.
        RecyclerView grid = list.findViewById(R.id.recycle_view);
        ((HeroAdapter) grid.getAdapter()).setmList(Collections.<HeroData>singletonList(null));
        // Idling lets the grid rebind to the new list before its first row is tapped.
        idle();
        grid.getChildAt(0).performClick();
        // A tap on that row must start no activity at all.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void anOperatorDetailLeftWhileLoadingIgnoresItsAnswer() throws Exception {
        HeroListActivity list = start(HeroListActivity.class);
        // launch only sends the intent; nextIntent takes it so the screen can be built, then left
        // while loading.
        CapableOfficialDetailActivity.launch(list, "1");
        leftWhileLoading(CapableOfficialDetailActivity.class, nextIntent(list, CapableOfficialDetailActivity.class), "Alice Grant");
    }

    @Test
    public void weaponDetailShowsImageNameFiguresAndAttachments() throws Exception {
        HeroListActivity list = start(HeroListActivity.class);
        waitForTexts(list.getWindow().getDecorView(), "ALPHA");
        click(list, "ALPHA");
        CapableOfficialDetailActivity detail = next(list, CapableOfficialDetailActivity.class);
        waitForTexts(detail.getWindow().getDecorView(), "AR-1");
        click(detail, "AR-1");
        WeaponDetailActivity weapon = next(detail, WeaponDetailActivity.class);

        // The weapon screen shows name and description, the effect heading with its five figures,
        // and then the attachments as name and introduction pairs.
        assertEquals(asList("AR-1", "射速与精度兼顾的步枪。", "武器效果", "39", "33", "39", "860", "30+1",
                "武器配件", "全息瞄准镜", "开镜更快。", "垂直握把", "减小垂直后坐力。"),
                waitForTexts(weapon.getWindow().getDecorView(), "减小垂直后坐力。"));
        waitUntil(() -> ((ImageView) weapon.findViewById(R.id.weaponImage)).getDrawable() != null);
    }

    @Test
    public void detailShowsNoNetworkWithTheServerDownAndFailedForAnUnknownOperator() throws Exception {
        HeroListActivity list = start(HeroListActivity.class);
        waitForTexts(list.getWindow().getDecorView(), "ALPHA");
        // With the server down, the detail shows its own network-failure text instead of the
        // lists' failed text. A retry after the server returns loads the operator.
        CapableOfficialDetailActivity detail = whileServerDown(() -> {
            click(list, "ALPHA");
            return next(list, CapableOfficialDetailActivity.class);
        }, "网络连接失败，点击重试");
        click(detail, "网络连接失败，点击重试");
        waitForTexts(detail.getWindow().getDecorView(), "Alice Grant");

        // An id the server does not know gives the generic failed state, not the network one.
        CapableOfficialDetailActivity.launch(list, "99");
        CapableOfficialDetailActivity unknown = next(list, CapableOfficialDetailActivity.class);
        waitForTexts(unknown.getWindow().getDecorView(), "加载失败，点击重试");
    }
}
