/*
 * Shows one operator's detail page in a collapsing-toolbar layout and acts as the view for the
 * presenter that loads it. launch puts the operator id in the intent, and getPresenter reads it
 * back when it builds the presenter. initView binds every widget, including two groups of three
 * icons for armor and speed. showHeader fills the header and these rating icons from the loaded
 * bean, and showList puts the flattened section list into the RecyclerView. A scroll listener
 * switches the toolbar between light and dark tint as the app bar collapses.
 */
package game.gametang.rainbow.capableofficial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anzogame.support.lib.pullToRefresh.recycle.LoadStatusView;
import com.bumptech.glide.Glide;
import com.gametang.gamerainbow.R;

import game.gametang.rainbow.MDStatusBarCompat;
import game.gametang.rainbow.beans.CapableOffcialBean;
import game.gametang.rainbow.network.RainbowSixModel;
import game.gametang.rainbow.onlyonceloadpresenter.OnlyOnceLoadActivity;
import game.gametang.rainbow.onlyonceloadpresenter.OnlyOnceLoadContract;
import game.gametang.rainbow.onlyonceloadpresenter.OnlyOnceLoadPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class CapableOfficialDetailActivity extends OnlyOnceLoadActivity implements OnlyOnceLoadContract.OnlyOnceLoadView<List<Object>, CapableOffcialBean> {
    private CapableOffcialPresenter presenter;
    private AppBarLayout appbarLayout;
    private CoordinatorLayout coordinatorLayout;
    private ConstraintLayout imageLayout;
    private Toolbar toolbar;
    private TextView toolbarName;
    private LoadStatusView statusView;
    private RecyclerView recyclerView;
    /**
     * Intent extra key shared by launch, which writes the id, and getPresenter, which reads it.
     */
    private static String ID_KEY = "CapableOfficialDetailActivity.idkey";
    private ImageView backImage;
    private ImageView fbackImage;
    private FrameLayout titleLayout;
    private ImageView capableOfficialImage;
    private ImageView capableOfficialIcon;
    private TextView capableOfficialName;
    private TextView category;
    private ImageView capableOfficialCountryImage;
    private TextView countyText;
    private List<ImageView> adImages;
    private List<ImageView> speedImages;
    private View line;


    public static void launch(Context context,String id){
        Intent intent = new Intent(context,CapableOfficialDetailActivity.class);
        intent.putExtra(ID_KEY,id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of anything the base class does to the window.
        setNoTitle();
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate because the four views it passes are fields that are assigned
        // only in initView, so they must already be bound here.
        MDStatusBarCompat.setCollapsingToolbar(this, coordinatorLayout, appbarLayout, imageLayout, toolbar);
    }

    @Override
    protected void initListener() {
        super.initListener();
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 with the app bar fully expanded and grows more negative as
                // it collapses. For example, -50 keeps the title and back arrow white, -300 turns
                // them black, and only below -500 (say -600) does the divider line also appear.
                if (verticalOffset>-100){
                    toolbarName.setTextColor(Color.parseColor("#ffffff"));
                    backImage.setColorFilter(Color.parseColor("#ffffff"));
                }else {
                    toolbarName.setTextColor(Color.parseColor("#000000"));
                    backImage.setColorFilter(Color.parseColor("#000000"));
                }
                if (verticalOffset<-500){
                    line.setVisibility(View.VISIBLE);
                }else {
                    line.setVisibility(View.GONE);
                }
                Log.d("aaa",verticalOffset+"");
            }
        });
        // Both back images, backImage and fbackImage, just finish the activity.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fbackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_capable_official;
    }

    @Override
    protected void initView() {
        line = findViewById(R.id.line);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        appbarLayout = findViewById(R.id.appbarLayout);
        imageLayout = findViewById(R.id.ImageLayout);
        toolbar = findViewById(R.id.toolbar);
        statusView = findViewById(R.id.statusView);
        recyclerView = findViewById(R.id.recyclerView);
        toolbarName = findViewById(R.id.toolbarName);
        backImage = findViewById(R.id.backImage);
        fbackImage = findViewById(R.id.fbackImage);
        titleLayout = findViewById(R.id.titleLayout);
        capableOfficialImage = findViewById(R.id.capableOfficialImage);
        capableOfficialIcon = findViewById(R.id.capableOfficialIcon);
        // Custom font loaded from assets and applied only to the operator name.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/ScoutCond_Light.otf");
        capableOfficialName = findViewById(R.id.capableOfficialName);
        capableOfficialName.setTypeface(face);
        category = findViewById(R.id.category);
        capableOfficialCountryImage = findViewById(R.id.capableOfficialCountryImage);
        countyText = findViewById(R.id.countyText);
        ImageView adImage1 = findViewById(R.id.adImage1);
        ImageView adImage2 = findViewById(R.id.adImage2);
        ImageView adImage3 = findViewById(R.id.adImage3);
        // Index order matters here: setAdImage and setSpeedImage fill these lists from index 0, so
        // the first icon in each group is the first one lit.
        adImages = new ArrayList<>();
        adImages.add(adImage1);
        adImages.add(adImage2);
        adImages.add(adImage3);

        ImageView speedImage1 = findViewById(R.id.speedImage1);
        ImageView speedImage2 = findViewById(R.id.speedImage2);
        ImageView speedImage3 = findViewById(R.id.speedImage3);
        speedImages = new ArrayList<>();
        speedImages.add(speedImage1);
        speedImages.add(speedImage2);
        speedImages.add(speedImage3);
    }

    @Override
    public void showHeader(CapableOffcialBean data) {
        // Hides titleLayout once data arrives. The toolbar title then shows the operator code, not
        // the full name.
        titleLayout.setVisibility(View.GONE);
        Glide.with(this).load(data.getOperatorImg()).into(capableOfficialImage);
        Glide.with(this).load(data.getOperatorIcon()).into(capableOfficialIcon);
        Glide.with(this).load(data.getNationalityImg()).into(capableOfficialCountryImage);
        capableOfficialName.setText(data.getName());
        // The category text gets 方 appended, so a category X is shown as X方.
        category.setText(data.getCategory()+"方");
        countyText.setText(data.getNationality());
        setAdImage(data.getArmor());
        setSpeedImage(data.getSpeed());
        toolbarName.setText(data.getCode());
    }

    @Override
    public void showList(List<Object> list) {
        // Sets a fresh layout manager and adapter on every call, which replaces any earlier list
        // instead of updating it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CapableOffcialAdapter(list));
    }

    /**
     * Switches the first adlevel armor icons to the filled drawable. For example, adlevel 2 fills
     * adImage1 and adImage2 and leaves adImage3 as laid out, while 0 fills none.
     */
    private void setAdImage(int adlevel){
        for (int i=0;i<adlevel;i++){
            adImages.get(i).setImageResource(R.drawable.tqgy_armor_ic_p);
        }
    }

    /**
     * Same scheme for speed: a speedLevel of 3 fills all three speed icons.
     */
    private void setSpeedImage(int speedLevel){
        for (int i=0;i<speedLevel;i++){
            speedImages.get(i).setImageResource(R.drawable.tqgy_speed_ic_p);
        }
    }

    @Override
    protected LoadStatusView getLoadStatusView() {
        return statusView;
    }

    @Override
    protected OnlyOnceLoadPresenterImpl getPresenter() {
        // Created lazily and cached, so every call returns the same presenter. The id comes from
        // the launching intent and is null if the activity was started without that extra.
        if (presenter==null){
            presenter = new CapableOffcialPresenter(RainbowSixModel.INSTANCE,this,getIntent().getStringExtra(ID_KEY));
        }
        return presenter;
    }
}
