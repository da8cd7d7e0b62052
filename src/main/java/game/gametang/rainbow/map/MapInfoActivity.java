/*
 * Shows one map's details, started through instance with a map id and a title in the intent
 * extras. onCreate finds the views, then initData fetches the map info on an IO thread and handles
 * the result on the main thread. On success it ends the loading state, shows the header image,
 * attaches the app bar offset listener, and builds one card per sub map, whose button opens
 * SubMapInfoActivity. On failure it shows the retry view, hides the header, and applies the solid
 * toolbar style. The offset listener records the bar position in state and restyles the toolbar
 * only when the bar becomes fully expanded or fully collapsed.
 */
package game.gametang.rainbow.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anzogame.support.component.retrofit.bean.Result;
import com.anzogame.support.component.util.ActivityUtils;
import com.anzogame.support.lib.pullToRefresh.recycle.LoadStatusView;
import com.anzogame.ui.BaseActivity;
import com.bumptech.glide.Glide;
import com.gametang.gamerainbow.R;

import game.gametang.rainbow.beans.MapInfoData;
import game.gametang.rainbow.network.RainbowSixModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MapInfoActivity extends BaseActivity {

    /**
     * Extra keys written by instance and read back by initView and initData.
     */
    private static final String ID = "id";
    private static final String TITLE = "TITLE";

    private Toolbar mToolbar;
    /**
     * Last app bar position seen by the offset listener; it starts null, so the first offset event
     * always applies a style.
     */
    private CollapsingToolbarLayoutState state;
    private AppBarLayout appBar;
    private ImageView topBg;
    private TextView bgDesc;
    private LinearLayout subList;
    private CompositeDisposable compositeDisposable;

    /**
     * Read again from the intent on every initData call, so a retry uses the same id.
     */
    private String mapId; // 入参ID

    private LoadStatusView mStatusView;
    private TextView titleTv;
    private ImageView back;

    /**
     * Packs the id and title into a bundle and starts this activity through ActivityUtils.next; a
     * missing or empty title is shown as "地图" by initView.
     */
    public static void instance(Activity activity, String id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        bundle.putString(TITLE, title);
        ActivityUtils.next(activity, MapInfoActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // Created before initData runs, because initData adds its subscription to it.
        compositeDisposable = new CompositeDisposable();

        initView();

        initData();
    }

    private void initView() {
        appBar = findViewById(R.id.app_bar);
        mStatusView = findViewById(R.id.loadStatusView);
        topBg = findViewById(R.id.map_bg);
        bgDesc = findViewById(R.id.map_desc);
        subList = findViewById(R.id.sub_list);
        mToolbar = findViewById(R.id.toolbar);
        back = findViewById(R.id.back);
        titleTv = findViewById(R.id.title);
        if (getIntent() != null) {
            String title = getIntent().getStringExtra(TITLE);
            // An empty or missing title falls back to the default label instead of leaving the bar
            // blank.
            title = TextUtils.isEmpty(title) ? "地图" : title;
            titleTv.setText(title);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goBack(MapInfoActivity.this);
            }
        });

        // Retry calls initData again, which shows loading and adds a new subscription to the same
        // composite.
        mStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * A null payload leaves the screen untouched; loading has already been completed by the
     * caller. Otherwise it applies the light toolbar style, because the bar starts expanded over
     * the header image, and then fills the text and the sub map cards.
     */
    private void bindView(MapInfoData mapInfoData) {
        if (mapInfoData == null) {
            return;
        }
        statusBar(true);
        Glide.with(this).load(mapInfoData.getMap_image_url()).into(topBg);
        bgDesc.setText(mapInfoData.getBackground_desc());
        List<MapInfoData.SubMapsBean> subMapsBeans
                = mapInfoData.getSub_maps();
        // Clears earlier cards so a second bind, for example after a retry, replaces the list
        // instead of appending to it.
        subList.removeAllViews();
        if (subMapsBeans != null && !subMapsBeans.isEmpty()) {// 最外层列表ui显示
            for (final MapInfoData.SubMapsBean subMapsBean : subMapsBeans) {
                // Null entries are skipped, so the number of cards can be less than the list size.
                if (subMapsBean == null) {
                    continue;
                }
                // Inflated against subList without attaching, so the root gets layout params for
                // that parent and is added explicitly below.
                View view = getLayoutInflater().inflate(R.layout.item_map_detail, subList, false);
                TextView title = view.findViewById(R.id.map_title); // 地图标题
                ImageView mapIv = view.findViewById(R.id.sub_map); // 地图截图
                TextView detailAction = view.findViewById(R.id.detail_btn); // 查看详情

                title.setText(subMapsBean.getName());
                detailAction.setSelected(true);
                Glide.with(this).load(subMapsBean.getMap_thumbnail_url()).into(mapIv);

                // Each listener captures its own final subMapsBean, so every button opens the id
                // and name of its own card.
                detailAction.setOnClickListener(new View.OnClickListener() {
                    // 点击查看详细展示
                    @Override
                    public void onClick(View v) {
                        SubMapInfoActivity.instance(MapInfoActivity.this, subMapsBean.getId(), subMapsBean.getName());
                    }
                });
                subList.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        }

    }

    /**
     * 顶部状态栏样式进行更新展示
     * @param expanded
     */
    @SuppressLint("ResourceAsColor")
    private void statusBar(boolean expanded) {
        // Expanded uses a light title and back icon on a transparent toolbar so the header image
        // shows through; collapsed uses dark ones on the bg_titlebar background.
        if (expanded) {
            titleTv.setTextColor(getResources().getColor(R.color.t_4));
            back.setImageResource(R.drawable.back_white_ic);
            mToolbar.setBackgroundResource(R.color.transparent);
        } else {
            titleTv.setTextColor(getResources().getColor(R.color.t_11));
            back.setImageResource(R.drawable.global_back_d);
            mToolbar.setBackgroundResource(R.drawable.bg_titlebar);
        }
    }

    /**
     * 网络请求获取源数据
     */
    private void initData() {
        // Without an intent there is no id to ask for, so no request is made and the status view
        // is left as it is.
        if (getIntent() == null) {
            return;
        }
        mapId = getIntent().getStringExtra(ID);

        mStatusView.showLoading();
        // Work runs on Schedulers.io and the callbacks run on the Android main thread, so they can
        // touch views directly.
        compositeDisposable
                .add(RainbowSixModel.INSTANCE
                .fetchMapInfo(mapId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<MapInfoData>>() {
                    @Override
                    public void accept(Result<MapInfoData> mapInfoDataResult) throws Exception {
                        mStatusView.loadComplete();
                        topBg.setVisibility(View.VISIBLE);
                        // The listener is attached only once data arrives; until then the toolbar
                        // style comes from bindView or the error branch.
                        toolbarListener();
                        bindView(mapInfoDataResult.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mStatusView.showFailed();
                        // With no header image behind the toolbar, the error path switches to the
                        // solid toolbar style.
                        topBg.setVisibility(View.GONE);
                        statusBar(false);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes a request still in flight, so its callbacks do not touch views after
        // the activity is destroyed.
        compositeDisposable.clear();
    }

    /**
     * 动态监听 伸缩布局状态改变的监听方法
     */
    public void toolbarListener() {
        // verticalOffset is 0 when the bar is fully expanded and becomes more negative as it
        // scrolls up. For example, with a total scroll range of 300, an offset of -300 means
        // collapsed and -120 means in between. Comparing against state applies each style once per
        // transition rather than on every scroll frame.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        //完全展开
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        statusBar(true);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        //完全折叠
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                        statusBar(false);
                    }
                } else {
                    // The middle position only updates state, so the toolbar keeps whichever style
                    // was applied last.
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });
    }
}
