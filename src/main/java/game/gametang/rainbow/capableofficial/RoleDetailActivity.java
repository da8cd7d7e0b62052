/*
 * Shows one player's statistics for one operator and lets the page be shared as an image.
 * instance() packs player name, platform and id into a bundle under this class's keys. initData
 * reads them back from the intent, fetches the detail on an IO thread and binds it on the main
 * thread. Binding restyles the header and reveals the share menu item. Sharing goes through a
 * ShareManager built with this activity, which implements the platform callback and the content
 * listener; getShareContent supplies text fields and a snapshot of the screen_view layout.
 */
package game.gametang.rainbow.capableofficial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.anzogame.base.InitHelper;
import com.anzogame.custom.widget.CircleImageView;
import com.anzogame.model.ShareContentModel;
import com.anzogame.share.ShareHelper;
import com.anzogame.share.ShareManager;
import com.anzogame.share.interfaces.PlatformCallBack;
import com.anzogame.share.interfaces.ShareContentListener;
import com.anzogame.share.interfaces.ShareEnum;
import com.anzogame.support.component.retrofit.bean.Result;
import com.anzogame.support.component.util.ActivityUtils;
import com.anzogame.support.component.util.AndroidApiUtils;
import com.anzogame.support.lib.pullToRefresh.recycle.LoadStatusView;
import com.anzogame.ui.BaseActivity;
import com.bumptech.glide.Glide;
import com.gametang.gamerainbow.R;

import game.gametang.rainbow.beans.HeroDetailData;
import game.gametang.rainbow.network.RainbowSixModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * @description：干员详情页面
 */

public class RoleDetailActivity extends BaseActivity implements PlatformCallBack, ShareContentListener {
    /**
     * Bundle keys written by instance() and read by initData(). Both must use these same
     * constants, or the fetch gets null arguments.
     */
    private static final String PLAYER_NAME = "player_name";
    private static final String PLATFORM = "platform";
    private static final String PLAYER_ID = "player_id";
    private Toolbar mToolbar;
    private ImageView back;
    private ImageView heroImg;
    private TextView titleTv;

    private CircleImageView roleIcon;
    private TextView roleName;
    private TextView roleType;
    private ImageView heroIcon;
    private TextView skillName;
    private TextView skillMean;
    private TextView played;
    private TextView win_rate;
    private TextView timePlayed;
    private TextView kd_rate;
    private TextView kill_avg;
    private TextView death_avg;
    private TextView survival;
    private LoadStatusView mLoadStatus;
    private ShareHelper mShareHelper;

    /**
     * Built in onCreate with this activity. The toolbar listener and onOptionsItemSelected both
     * open it through show().
     */
    private ShareManager manager;


    private CompositeDisposable disposable;
    /**
     * Null until onCreateOptionsMenu runs, which is why statusBar checks it before revealing the
     * item.
     */
    private MenuItem menuItem;

    /**
     * Any argument may be null. Each is stored as given, and initData passes it to the fetch
     * unchanged.
     */
    public static void instance(Activity context, String playerName, String platform, String playerId) {
        Bundle bundle = new Bundle();
        bundle.putString(PLAYER_NAME, playerName);
        bundle.putString(PLATFORM, platform);
        bundle.putString(PLAYER_ID, playerId);
        ActivityUtils.next(context, RoleDetailActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_detail);
        disposable = new CompositeDisposable();
        manager = new ShareManager(this);
        initView();
        // Must follow initView, because mToolbar is looked up there and would still be null before
        // it.
        setSupportActionBar(mToolbar);
        initData();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.role_detail_share_menu, menu);
        // The share item shows only once detail data is bound (the status view is then gone), so
        // a share never captures an empty page. The menu may be made after the data arrives.
        menuItem = menu.findItem(R.id.share);
        menuItem.setVisible(mLoadStatus.getVisibility() == View.GONE);
        return true;
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        back = findViewById(R.id.back);
        heroImg = findViewById(R.id.hero_img);
        titleTv = findViewById(R.id.title);

        roleIcon = findViewById(R.id.role_icon);
        roleName = findViewById(R.id.role_name);
        roleType = findViewById(R.id.role_type);
        heroIcon = findViewById(R.id.hero_icon);
        skillName = findViewById(R.id.skill_name);
        skillMean = findViewById(R.id.skill_mean);
        played = findViewById(R.id.played);
        win_rate = findViewById(R.id.win_rate);
        timePlayed = findViewById(R.id.timePlayed);
        kd_rate = findViewById(R.id.kd_rate);
        kill_avg = findViewById(R.id.kill_avg);
        death_avg = findViewById(R.id.death_avg);
        survival = findViewById(R.id.survival);
        mLoadStatus = findViewById(R.id.status_view);
        mLoadStatus.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goBack(RoleDetailActivity.this);
            }
        });
        mToolbar.setTitle("");
        mToolbar.setSubtitle("");

        // Handles the share item directly on the toolbar; any other item returns false and is left
        // unhandled here.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.share){
                    manager.show();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
      // Every item, not only share, is reported as handled, because both paths return true.
      if (item.getItemId() == R.id.share){
          manager.show();
          return true;
      }
        return true;
    }

    /**
     * The extras are read on every call, so a retry sends the same player name, platform and id
     * again.
     */
    private void initData() {
        String playerName = getIntent().getStringExtra(PLAYER_NAME);
        String platform = getIntent().getStringExtra(PLATFORM);
        String playerId = getIntent().getStringExtra(PLAYER_ID);
        mLoadStatus.showLoading();
        disposable.add(RainbowSixModel.INSTANCE.fetchHeroDetail(playerName, platform, playerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Result<HeroDetailData>>() {
            @Override
            public void accept(Result<HeroDetailData> result) throws Exception {
                // A null result or a null payload shows the empty state. The status view is
                // cleared only after the views are bound, so its visibility signals that data is
                // present.
                if (result == null || result.getData() == null){
                    mLoadStatus.showEmpty();
                }else {
                    bindView(result.getData());
                    mLoadStatus.loadComplete();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from the fetch, and exceptions thrown while binding in the success
                // consumer, both end here as the failed state with a retry button.
                mLoadStatus.showFailed();
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the fetch keeps its callbacks from binding into a destroyed activity.
        disposable.clear();
    }

    /**
     * Restyles the header once data is bound: transparent toolbar background, title colour t_4 and
     * a white back icon. If the menu already exists, it also reveals the share item; when the menu
     * is created later, onCreateOptionsMenu shows the item based on the status view instead.
     */
    @SuppressLint("ResourceAsColor")
    private void statusBar() {
        titleTv.setTextColor(getResources().getColor(R.color.t_4));
        mToolbar.setBackgroundResource(R.color.transparent);
        back.setImageResource(R.drawable.back_white_ic);
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
    }

    private void bindView(HeroDetailData heroDetailData) {
        statusBar();
        // Only the avatar request sets a placeholder image.
        Glide.with(this).load(heroDetailData.getAvatar()).placeholder(R.drawable.head_portrait_b_bg).into(roleIcon);
        Glide.with(this).load(heroDetailData.getOperator_icon()).into(heroIcon);
        Glide.with(this).load(heroDetailData.getOperator_img()).into(heroImg);
        // The font is loaded from assets on each bind and applied to the name, the skill
        // description and the stat fields. roleType and skillName keep their layout font.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ScoutCond_Light.otf");
        roleName.setTypeface(typeface);
        skillMean.setTypeface(typeface);
        played.setTypeface(typeface);
        win_rate.setTypeface(typeface);
        timePlayed.setTypeface(typeface);
        kd_rate.setTypeface(typeface);
        kill_avg.setTypeface(typeface);
        death_avg.setTypeface(typeface);
        survival.setTypeface(typeface);
        roleName.setText(heroDetailData.getName());
        // Joins operator name and category with a hyphen; for example, "A" and "B" give "A-B".
        roleType.setText(heroDetailData.getOperator_name() + "-" + heroDetailData.getCategory());
        skillName.setText(heroDetailData.getSkill_name());
        skillMean.setText(heroDetailData.getSkill_mean());
        played.setText(heroDetailData.getPlayed());
        win_rate.setText(heroDetailData.getWin_rate());
        timePlayed.setText(heroDetailData.getTimePlayed());
        kd_rate.setText(heroDetailData.getKd_rate());
        kill_avg.setText(heroDetailData.getKill_avg());
        death_avg.setText(heroDetailData.getDeath_avg());
        survival.setText(heroDetailData.getSurvival());
    }


    @Override
    public void onPlatformAction(ShareEnum.ActionType actionType, ShareEnum.PlatformType platformType) {
        // The ShareHelper is created on the first platform action and reused, and every action is
        // forwarded to it with this activity.
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper();
        }
        mShareHelper.onPlatformAction(this, actionType, platformType);
    }

    @Override
    public ShareContentModel getShareContent(ShareEnum.PlatformType platformType) {
        ShareContentModel model = new ShareContentModel();
        // Title and text are set only for these four platform names; any other platform gets only
        // the image and the site fields.
        if ("Q_ZONE".equals(platformType.name()) || "WX_MOMENTS".equals(platformType.name()) || "MORE".equals(platformType.name()) || "SINA_WEIBO".equals(platformType.name())) {
            model.setTitle("干员详情");
            model.setText("加入彩6之路，一鼓作气，往前直冲吧！");
            // Each branch calls setText more than once and only the last value is kept, so both
            // end with the same text. Only the non-Weibo branch sets a title URL, which is passed
            // through InitHelper.replaceServerDomain.
            if ("SINA_WEIBO".equals(platformType.name())) {
                model.setText("干员详情 （#分享自" + getResources().getString(R.string.app_name) + "#）");
                model.setText(
                        "加入彩6之路，一鼓作气，往前直冲吧！");
            } else {
                model.setTitleUrl(InitHelper.replaceServerDomain(getResources().getString(R.string.about_share_titleurl)));
                model.setText("干员详情");
                model.setText("加入彩6之路，一鼓作气，往前直冲吧！");
            }
        }
        // The image is a fresh capture of the screen_view layout on every call. The cast requires
        // that view to be a ViewGroup.
        View view = findViewById(R.id.screen_view);
        Bitmap bitmap = AndroidApiUtils.getBitmapByView((ViewGroup) view, false);
        model.setShareBitmap(bitmap);
        // Site name and site URL come from string resources and are set for every platform.
        model.setSite(getResources().getString(R.string.about_share_site));
        model.setSiteUrl(getResources().getString(R.string.about_share_siteurl));
        return model;
    }
}
