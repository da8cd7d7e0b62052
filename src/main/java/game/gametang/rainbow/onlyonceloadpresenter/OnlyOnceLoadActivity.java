/*
 * Base screen for pages filled by one request: it inflates the subclass layout, wires retry on the
 * load-status view to the presenter, and forwards the presenter's state changes to that view.
 */
package game.gametang.rainbow.onlyonceloadpresenter;

import android.os.Bundle;
import android.view.View;

import com.anzogame.support.lib.pullToRefresh.recycle.LoadStatusView;
import com.anzogame.ui.BaseActivity;

public abstract class OnlyOnceLoadActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before initView finds views, and initView must
        // assign the status view before initListener and the presenter's first showLoad use it.
        setContentView(getLayout());
        initView();
        initListener();
        //放在后面，调用一些子类实例化的对像到presenter里面做回调
        getPresenter().onPresenterCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the pending request so its callbacks never reach this destroyed activity.
        getPresenter().onPresenterDestroy();
    }

    /**
     * 显示加载
     */
    public void showLoad(){
        getLoadStatusView().showLoading();
    }

    /**
     * 显示空
     */
    public void showEmpty(){
        getLoadStatusView().showEmpty();
    }

    /**
     * 显示无网络
     */
    public void showNoNet(){
        getLoadStatusView().showNoNet();
    }

    /**
     * 显示错误
     */
    public void showError(){
        getLoadStatusView().showFailed();
    }

    /**
     * 加载完成
     */
    public void loadFinished(){
        getLoadStatusView().loadComplete();
    }

    protected void initListener(){
        getLoadStatusView().setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().retry();
            }
        });
    }


    protected abstract int getLayout();
    protected abstract void initView();
    protected abstract OnlyOnceLoadPresenterImpl getPresenter();
    protected abstract LoadStatusView getLoadStatusView();

}
