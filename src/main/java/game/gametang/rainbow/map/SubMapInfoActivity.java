/*
 * Shows one sub map image full screen, started through instance with a sub map id and a title.
 * onCreate hides the status bar, wires the back and retry buttons, reads the extras and calls
 * initData. initData fetches the sub map info on an IO thread and passes its image URL to loadMap.
 * The status view keeps showing loading until Glide reports the image ready or failed. A failed
 * network request shows the failed view, whose retry repeats the fetch. Subscriptions are cleared
 * in onDestroy.
 */
package game.gametang.rainbow.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.anzogame.support.component.retrofit.bean.Result;
import com.anzogame.support.component.util.ActivityUtils;
import com.anzogame.support.lib.pullToRefresh.recycle.LoadStatusView;
import com.anzogame.ui.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gametang.gamerainbow.R;

import game.gametang.rainbow.beans.SubMapInfo;
import game.gametang.rainbow.network.RainbowSixModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SubMapInfoActivity extends BaseActivity {

    private ImageView mMap;
    private Toolbar mToolbar;
    private TextView titleTv;
    private ImageView back;

    private static final String SUBMAP_ID = "submap_id";
    private static final String SUBMAP_TITLE = "submap_title";
    private String subMapId;
    private CompositeDisposable disposable;
    private LoadStatusView statusView;

    /**
     * Packs the id and title into a bundle and starts this activity through ActivityUtils.next;
     * onCreate reads both keys back.
     */
    public static void instance(Activity activity, String id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(SUBMAP_ID, id);
        bundle.putString(SUBMAP_TITLE, title);
        ActivityUtils.next(activity, SubMapInfoActivity.class, bundle);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hides the status bar for the whole window, set before any content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setNoTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_map_detail);

        disposable = new CompositeDisposable();

        mMap = findViewById(R.id.map_iv);
        statusView = findViewById(R.id.load_status);
        mToolbar = findViewById(R.id.toolbar);
        titleTv = findViewById(R.id.title);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goBack(SubMapInfoActivity.this);
            }
        });

        statusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        if (getIntent() != null) {
            // Without the extra, subMapId stays null and is passed to the fetch as is.
            subMapId =  getIntent().getStringExtra(SUBMAP_ID);
            String title = getIntent().getStringExtra(SUBMAP_TITLE);
            // An empty or missing title falls back to "地图详情".
            title = TextUtils.isEmpty(title) ? "地图详情" : title;
            titleTv.setText(title);
        }

        // The first load runs only after the views and subMapId are set, because initData uses
        // both.
        initData();

    }

    private void initData() {
        statusView.showLoading();
        disposable.add(
                RainbowSixModel.INSTANCE.fetchSubMapInfo(subMapId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<SubMapInfo>>() {
                               @Override
                               public void accept(Result<SubMapInfo> subMapInfoResult) throws Exception {
                                   // Loading is not completed here; loadMap leaves it to the Glide
                                   // callbacks, so the view keeps showing loading while the image
                                   // downloads.
                                   SubMapInfo subMapInfo = subMapInfoResult.getData();
                                   loadMap(subMapInfo.getMap_image_url());
                               }
                           }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        statusView.showFailed();
                    }
                }));
    }

    /**
     * Both callbacks return false, so Glide still does its default handling: it puts the image
     * into mMap or shows its error result.
     */
    private void loadMap(String url) {
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        statusView.showFailed();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        statusView.loadComplete();
                        // The light toolbar style is applied only once the image is on screen
                        // behind it.
                        statusBar();
                        return false;
                    }
                }).into(mMap);
    }

    @SuppressLint("ResourceAsColor")
    private void statusBar() {
        // Light title and back icon on a transparent toolbar; nothing in this activity switches
        // back to a solid style.
        titleTv.setTextColor(getResources().getColor(R.color.t_4));
        mToolbar.setBackgroundResource(R.color.transparent);
        back.setImageResource(R.drawable.back_white_ic);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes a fetch still in flight so its callback cannot start a Glide load
        // after the activity is destroyed.
        disposable.clear();
    }

}
