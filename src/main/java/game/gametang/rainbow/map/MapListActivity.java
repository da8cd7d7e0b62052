/*
 * Shows every map in a vertical RecyclerView. onCreate sets up the list and the retry handler,
 * then initData fetches the map list on an IO thread. On the main thread it installs a new
 * MapListAdapter over the result, or shows the failed view, whose retry button runs initData
 * again. Each subscription is added to mDisposable, which is disposed in onDestroy.
 */
package game.gametang.rainbow.map;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.anzogame.support.component.retrofit.bean.Result;
import com.anzogame.support.component.util.ActivityUtils;
import com.anzogame.support.lib.pullToRefresh.recycle.LoadStatusView;
import com.anzogame.ui.BaseActivity;
import com.gametang.gamerainbow.R;

import game.gametang.rainbow.beans.MapListData;
import game.gametang.rainbow.network.RainbowSixModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MapListActivity extends BaseActivity {

    private CompositeDisposable mDisposable;
    private LoadStatusView loadStatusView;
    private RecyclerView mRecyclerView;
    /**
     * Holds only the latest subscription; mDisposable keeps all of them for disposal.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_list);

        initView();
        initData();
    }

    private void initView() {
        loadStatusView = findViewById(R.id.loadStatusView);
        mRecyclerView = findViewById(R.id.sectionList);
        // The composite is created here, before initData runs, because initData adds each
        // subscription to it.
        mDisposable = new CompositeDisposable();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    /**
     * The View parameter matches the signature Android requires for a method used as an
     * android:onClick handler.
     */
    public void goback(View view) {
        ActivityUtils.goBack(this);
    }

    /**
     * 网络请求获取地图列表数据展示
     */
    private void initData() {
        loadStatusView.showLoading();
        disposable
                = RainbowSixModel.INSTANCE
                .fetchMapList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Result<List<MapListData>>>() {
                            @Override
                            public void accept(Result<List<MapListData>> listResult) throws Exception {
                                // Each success installs a fresh adapter in place of any earlier
                                // one; a null data list gives an empty list, because the adapter
                                // counts null as zero rows.
                                MapListAdapter
                                        listAdapter
                                        = new MapListAdapter(listResult.getData(), MapListActivity.this);
                                mRecyclerView.setAdapter(listAdapter);
                                loadStatusView.loadComplete();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                loadStatusView.showFailed();
                            }
                        }
                );
        mDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose, unlike clear, also disposes anything added to the composite afterwards.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
