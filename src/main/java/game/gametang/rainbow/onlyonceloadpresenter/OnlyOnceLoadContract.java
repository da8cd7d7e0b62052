package game.gametang.rainbow.onlyonceloadpresenter;

/**
 * 使用MVP模式，设计一种只需要刷新一次（显示header layout 和 list ）的界面的mvp模型
 */

public class OnlyOnceLoadContract {

    public interface OnlyOnceLoadPresenter {

        void onPresenterCreate();
        //界面销毁时，丢弃还没返回的请求
        void onPresenterDestroy();
        //如果获取网络结果失败，点击 重新加载
        void retry();
    }

    /**
     * T is the list payload given to showList, and R is the raw response data given to showHeader.
     */
    public interface OnlyOnceLoadView<T,R> {
        void showLoad();

        //如果数据为空，显示此内容
        void showEmpty();

        void showNoNet();

        //显示网络请求错误
        void showError();

        //网络请求完成
        void loadFinished();

        //展示list列表
        void showList(T t);

        //展示header 的列表
        void showHeader(R r);
    }
}
