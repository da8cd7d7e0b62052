/*
 * Runs the single request a screen needs and moves its view through the loading, content,
 * no-network or error states. Subclasses supply the Flowable and the conversion of its data into
 * the list. Creation and retry both call fetchInfo, and destroy clears every subscription it
 * added.
 */
package game.gametang.rainbow.onlyonceloadpresenter;

import com.anzogame.support.component.retrofit.bean.Result;
import com.anzogame.support.component.retrofit.exception.ApiError;
import com.anzogame.support.component.retrofit.exception.ApiException;

import game.gametang.rainbow.network.RainbowSixModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

abstract public class OnlyOnceLoadPresenterImpl<T, R> implements OnlyOnceLoadContract.OnlyOnceLoadPresenter {
    private CompositeDisposable compositeDisposable;
    protected RainbowSixModel rainbowSixModel;
    protected OnlyOnceLoadContract.OnlyOnceLoadView<T, R> view;

    public OnlyOnceLoadPresenterImpl(RainbowSixModel rainbowSixModel, OnlyOnceLoadContract.OnlyOnceLoadView<T, R> view) {
        this.rainbowSixModel = rainbowSixModel;
        this.view = view;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onPresenterCreate() {
        fetchInfo();
    }


    @Override
    public void retry() {
        fetchInfo();
    }

    @Override
    public void onPresenterDestroy() {
        // clear, not dispose, so the composite stays usable and a later fetch would still be
        // tracked.
        compositeDisposable.clear();
    }

    private void fetchInfo() {
        view.showLoad();
        // The request runs on an io thread and results are delivered on the main thread, where
        // view methods may touch widgets.
        compositeDisposable.add(getFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<R>>() {
                    @Override
                    public void accept(Result<R> result) {
                        // The same data object goes to showHeader and then to handlerList. An
                        // exception thrown by either of them, or by showList, ends the stream and
                        // reaches the error consumer below, which shows the error state.
                        view.loadFinished();
                        view.showHeader(result.getData());
                        view.showList(handlerList(result.getData()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ApiException &&
                                ((ApiException) throwable).getApiError() == ApiError.NO_NETWORK_ERROR) {
                            view.showNoNet();
                        } else {
                            view.showError();
                        }
                    }
                }));
    }

    protected abstract T handlerList(R r);

    /**
     * 拿到网络请求的数据源
     */
    protected abstract Flowable<Result<R>> getFlowable();
}
