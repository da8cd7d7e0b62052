/*
 * Shows one weapon's details under a collapsing app bar. launch passes the weapon id as an intent
 * extra, and the presenter fetches the weapon by that id. showHeader fills the image, name and
 * introduction, and showList hands the converted rows to a RecyclerView. Loading and error states
 * go through the base class to statusView, and scrolling recolors the toolbar title and back icon.
 */
package game.gametang.rainbow.weapon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anzogame.support.lib.pullToRefresh.recycle.LoadStatusView;
import com.bumptech.glide.Glide;
import com.gametang.gamerainbow.R;

import game.gametang.rainbow.MDStatusBarCompat;
import game.gametang.rainbow.beans.WeaponDetail;
import game.gametang.rainbow.network.RainbowSixModel;
import game.gametang.rainbow.onlyonceloadpresenter.OnlyOnceLoadActivity;
import game.gametang.rainbow.onlyonceloadpresenter.OnlyOnceLoadContract;
import game.gametang.rainbow.onlyonceloadpresenter.OnlyOnceLoadPresenterImpl;

import java.util.List;

public class WeaponDetailActivity extends OnlyOnceLoadActivity implements OnlyOnceLoadContract.OnlyOnceLoadView<List<Object>, WeaponDetail> {
    private WeaponDetailPresenter presenter;
    /**
     * Intent extra key shared by launch and getPresenter; both must use it for the id to arrive.
     */
    private static String ID_KEY = "WeaponDetailActivity.idkey";

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appbarLayout;
    private ConstraintLayout imageLayout;
    private Toolbar toolbar;
    private LoadStatusView statusView;
    private RecyclerView recyclerView;
    private ImageView backImage, fbackImage;
    private FrameLayout titleLayout;
    private TextView weaponName, weaponDec, toolbarName;
    private ImageView weaponImage;

    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, WeaponDetailActivity.class);
        intent.putExtra(ID_KEY, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate because the base onCreate is where setContentView runs.
        setNoTitle();
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate: the four views passed here are assigned in initView, which
        // the base onCreate runs, so any earlier they would be null.
        MDStatusBarCompat.setCollapsingToolbar(this, coordinatorLayout, appbarLayout, imageLayout, toolbar);
    }

    @Override
    protected void initListener() {
        // Keeps the base retry listener; appbarLayout and the back images are already assigned
        // because initView runs first.
        super.initListener();
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout app, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded, more negative as it
                // collapses. Above -100 the title and back icon are white; at -100 or below they
                // are black. For example, -60 gives white and -150 gives black.
                if (verticalOffset > -100) {
                    toolbarName.setTextColor(Color.parseColor("#ffffff"));
                    backImage.setColorFilter(Color.parseColor("#ffffff"));
                } else {
                    toolbarName.setTextColor(Color.parseColor("#000000"));
                    backImage.setColorFilter(Color.parseColor("#000000"));
                }
            }
        });
        // Both back images close the screen; backImage is also the one recolored on scroll.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fbackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_weapon_detail;
    }

    @Override
    protected void initView() {
        // Every field used later by initListener, showHeader and showList must be assigned here.
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        appbarLayout = findViewById(R.id.appbarLayout);
        imageLayout = findViewById(R.id.ImageLayout);
        toolbar = findViewById(R.id.toolbar);
        statusView = findViewById(R.id.statusView);
        recyclerView = findViewById(R.id.recyclerView);
        backImage = findViewById(R.id.backImage);
        fbackImage = findViewById(R.id.fbackImage);
        titleLayout = findViewById(R.id.titleLayout);
        weaponDec = findViewById(R.id.weaponDsc);
        weaponName = findViewById(R.id.weaponName);
        weaponImage = findViewById(R.id.weaponImage);
        toolbarName = findViewById(R.id.toolbarName);
    }

    @Override
    protected LoadStatusView getLoadStatusView() {
        return statusView;
    }

    @Override
    protected OnlyOnceLoadPresenterImpl getPresenter() {
        // Created lazily and cached, since the base class asks for the presenter on create, retry
        // and destroy. A new instance each time would leave onDestroy clearing an empty composite
        // while the real request stayed live. The id is read from the intent on that first call,
        // during onCreate.
        if (presenter == null) {
            presenter = new WeaponDetailPresenter(RainbowSixModel.INSTANCE, this, getIntent().getStringExtra(ID_KEY));
        }
        return presenter;
    }

    @Override
    public void showHeader(WeaponDetail weaponDetail) {
        // titleLayout stays visible only until the first successful response.
        titleLayout.setVisibility(View.GONE);
        // Glide.with(this) ties the image load to this activity's lifecycle.
        Glide.with(this).load(weaponDetail.getWeaponImgUrl()).into(weaponImage);
        weaponName.setText(weaponDetail.getName());
        weaponDec.setText(weaponDetail.getIntroduction());
    }

    @Override
    public void showList(List<Object> weaponEffects) {
        // Sets a new layout manager and adapter on each call; the list mixes String headings, a
        // WeaponEffect and attachment items, so WeaponListAdapter receives all three kinds of row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new WeaponListAdapter(weaponEffects));
    }


}
