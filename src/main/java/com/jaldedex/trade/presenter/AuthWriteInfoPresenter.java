/*
 * Submits the basic identity information form for AuthWriteInfoActivity. submitAuthInfo hands a
 * field map to start, which runs saveAuthInfo. That call posts the map with a loading dialog shown
 * and passes the response to handleSubmitResult, or shows a network error toast on failure.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.AuthWriteInfoActivity;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.mvp.presenter.RxPresenter;
import com.module.common.util.ToastUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class AuthWriteInfoPresenter extends RxPresenter<AuthWriteInfoActivity> {
    private static final int SUBMIT_AUTH_INFO = 2;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registers the submit request so submitAuthInfo can start it by id.
        restartable(SUBMIT_AUTH_INFO, this::saveAuthInfo);
    }

    /**
     * The map from submitAuthInfo arrives as the first argument, and the other three are unused.
     * The delivery is split by hand inside the first consumer. The second Consumer only prints
     * errors that reach subscribe directly.
     */
    private Disposable saveAuthInfo(HashMap<String, String> o, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().userApi.setBasicInfo(o)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> LoadingUtil.hideLoadingDialog())
                .subscribe(delivery -> delivery.split((v, data) ->
                                v.handleSubmitResult(data),
                        (v, throwable1) -> {
                            throwable1.printStackTrace();
                            // Request failures produce only a toast; the view gets no callback, so
                            // it must not wait for one.
                            ToastUtils.showSingleToast(R.string.s_network_error);
                        }), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public void submitAuthInfo(Map<String, Object> map) {
        // The map is passed through unchanged as the factory's first argument.
        start(SUBMIT_AUTH_INFO, map, null, null, null);
    }
}
