/*
 * Shows a three-column grid of operators that three filter buttons can narrow. initData fetches
 * the hero list and the filter definitions together, then on the main thread binds the filter
 * buttons first and the grid second. Each button opens one shared HeroFilterPop with its own
 * filter list. A choice comes back through filter(), which stores it under the filter name and
 * rebuilds the grid from the unfiltered copy kept in allListData. The load-status view shows the
 * loading, empty and failed states, and its retry reruns the whole fetch.
 */
package game.gametang.rainbow.capableofficial;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.anzogame.support.component.retrofit.bean.Result;
import com.anzogame.support.component.util.ActivityUtils;
import com.anzogame.support.lib.pullToRefresh.recycle.LoadStatusView;
import com.anzogame.ui.BaseActivity;
import com.gametang.gamerainbow.R;

import game.gametang.rainbow.beans.FilterDataList;
import game.gametang.rainbow.beans.HeroData;
import game.gametang.rainbow.network.RainbowSixModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description：干员列表页面
 */

public class HeroListActivity extends BaseActivity implements HeroFilterAdapter.FilterListenner {

    private RecyclerView mRecycleView;

    private LinearLayout popMenu;
    private LoadStatusView mLoadStatus;
    private TextView attchType;
    private TextView nationalType;
    private TextView attriType;

    /**
     * Created on first use by getHeroFilterPop and then reused by all three buttons.
     */
    private HeroFilterPop heroFilterPop;

    private CompositeDisposable disposable;

    /**
     * 记录筛选项的值
     */
    private Map<String, String> filterData;

    /**
     * 记录全部数据
     */
    private List<HeroData> allListData;

    /**
     * Stays null until heroes are bound, and filter() returns early while it is null.
     */
    private HeroAdapter heroAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capale_office_list);
        // The collections exist before initData runs because bindView and filter() write into
        // them.
        disposable = new CompositeDisposable();
        filterData = new HashMap<>();
        allListData = new ArrayList<>();
        initView();
        initData();
    }

    public void goback(View view) {
        ActivityUtils.goBack(this);
    }

    private void initView() {
        mRecycleView = findViewById(R.id.recycle_view);
        popMenu = findViewById(R.id.pop_menu);
        mLoadStatus = findViewById(R.id.status_view);
        attchType = findViewById(R.id.attch_type);
        nationalType = findViewById(R.id.national_type);
        attriType = findViewById(R.id.attri_type);
        mLoadStatus.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    private void initData() {
        mLoadStatus.showLoading();
        // zip waits for both requests and emits one pair, so nothing is bound until both lists
        // have arrived. An error from either request goes to the failure consumer, and the retry
        // then repeats both requests.
        disposable.add(Flowable.zip(RainbowSixModel.INSTANCE.fetchHeroList(), RainbowSixModel.INSTANCE.fetchFilterList(), new BiFunction<Result<List<HeroData>>, Result<List<FilterDataList>>, Pair<Result<List<HeroData>>, Result<List<FilterDataList>>>>() {
            @Override
            public Pair apply(Result<List<HeroData>> heroListResult, Result<List<FilterDataList>> listResult) throws Exception {
                return new Pair<Result<List<HeroData>>, Result<List<FilterDataList>>>(heroListResult, listResult);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<Result<List<HeroData>>, Result<List<FilterDataList>>>>() {
            @Override
            public void accept(Pair<Result<List<HeroData>>, Result<List<FilterDataList>>> listResultResultPair) throws Exception {
                // Without filter definitions the filter bar is hidden and the page shows empty,
                // even if heroes arrived.
                if (listResultResultPair.second == null){
                    popMenu.setVisibility(View.GONE);
                    mLoadStatus.showEmpty();
                }else {
                    // Filters are bound first. bindFilterData() calls loadComplete(), so a
                    // showEmpty() for a null hero result comes later and is the state that stays.
                    bindFilterData(listResultResultPair.second.getData());
                    if (listResultResultPair.first == null){
                        mLoadStatus.showEmpty();
                    }else {
                        bindView(listResultResultPair.first.getData());
                    }
                }



            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mLoadStatus.showFailed();
            }
        }));
    }


    /**
     * A null list shows the empty state and leaves the bar's visibility as it was. Otherwise the
     * status view is cleared and the bar is shown.
     */
    private void bindFilterData(List<FilterDataList> dataLists) {
        if (dataLists == null) {
            mLoadStatus.showEmpty();
            return;
        }
        mLoadStatus.loadComplete();
        popMenu.setVisibility(View.VISIBLE);

        // Filter lists map to the buttons by position: index 0 is matched against category, 1
        // against nationality and 2 against attribute. A shorter list leaves the later buttons
        // unbound, and entries past the third are ignored.
        if (!dataLists.isEmpty()) {
            bindData(dataLists.get(0), attchType);

            if (dataLists.size() > 1) {
                bindData(dataLists.get(1), nationalType);
            }
            if (dataLists.size() > 2) {
                bindData(dataLists.get(2), attriType);
            }

        }
    }

    private void bindData(final FilterDataList dataList, final TextView button) {
        if (dataList == null) {
            return;
        }
        // The filter name doubles as the tag, and filter() and setSelectTxt use the tag as the key
        // into filterData. A stored choice is found only if filter() received this same name as
        // its title.
        button.setTag(dataList.getName());
        button.setText(dataList.getName());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays highlighted while its popup is open. The popup receives the
                // value stored for this filter, or null if nothing has been chosen yet.
                view.setSelected(true);
                HeroFilterPop heroFilterPop = getHeroFilterPop();
                heroFilterPop.showFilterWindow(dataList, popMenu, filterData.get(dataList.getName()));

            }
        });
    }


    /**
     * Builds the popup once at full size, with this activity as its FilterListenner, so selections
     * arrive in filter().
     */
    public HeroFilterPop getHeroFilterPop() {
        if (heroFilterPop != null) {
            return heroFilterPop;
        }

        heroFilterPop = new HeroFilterPop(this, this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        heroFilterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing clears the highlight on all three buttons, whichever one opened the
                // popup.
                attchType.setSelected(false);
                nationalType.setSelected(false);
                attriType.setSelected(false);
            }
        });
        return heroFilterPop;
    }

    private void bindView(List<HeroData> data) {
        // allListData keeps the full list, so each filter pass starts from every hero and not from
        // the previous result.
        allListData.addAll(data);
        heroAdapter = new HeroAdapter(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecycleView.setLayoutManager(layoutManager);
        heroAdapter.setmList(data);
        mRecycleView.setAdapter(heroAdapter);

    }

    @Override
    public void filter(String title, String data) {
        if (heroAdapter == null){
            return;
        }
        getHeroFilterPop().dismiss();
        // The new choice is stored under its title, and then all three stored choices are read
        // back, so the result honours every filter and not only the one just changed.
        filterData.put(title, data);
        String attch = filterData.get(attchType.getTag());
        String national = filterData.get(nationalType.getTag());
        String attri = filterData.get(attriType.getTag());
        List<HeroData> tempList = new ArrayList<>();
        for (HeroData heroData : allListData) {
            if (heroData == null){
                continue;
            }
            // A filter with no value or with "全部" accepts every hero; otherwise the hero's field
            // must equal it exactly. For example, attch "X", national "全部" and attri unset keep
            // only heroes whose category is "X".
            boolean categoryMatches = TextUtils.isEmpty(attch) || attch.equals("全部") || attch.equals(heroData.getCategory());
            boolean nationalityMatches = TextUtils.isEmpty(national) || national.equals("全部") || national.equals(heroData.getNationality());
            boolean attributeMatches = TextUtils.isEmpty(attri) || attri.equals("全部") || attri.equals(heroData.getAttribute());

            if (categoryMatches && nationalityMatches && attributeMatches) {
                tempList.add(heroData);
            }
        }

        setSelectTxt(attchType);
        setSelectTxt(nationalType);
        setSelectTxt(attriType);

        // No match shows the empty state over the grid, and a later non-empty match clears it.
        if (tempList.isEmpty()){
            mLoadStatus.showEmpty();
        }else {
            mLoadStatus.loadComplete();
        }
        heroAdapter.setmList(tempList);
    }

    /**
     * Shows the chosen value on the button, or the filter name itself when nothing or "全部" is
     * chosen.
     */
    private void setSelectTxt(TextView textView) {
        String data = filterData.get(textView.getTag());
        if ("全部".equals(data) || TextUtils.isEmpty(data)) {
            textView.setText((String) textView.getTag());
        } else {
            textView.setText(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending fetch, so its callbacks do not touch the views of a
        // destroyed activity.
        disposable.clear();
    }
}
