/*
 * Loads withdraw settings for WithdrawActivity. queryWithdrawConfig starts id 122, which fetches
 * pay-out methods behind a loading dialog. queryWithdrawLimit starts id 159, which calls
 * judgeHavePos and delivers the result to onCanWithdrawLoaded.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.WithdrawActivity;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WithdrawPresenter extends RxPresenter<WithdrawActivity> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(122, (Map data, Object url, Object type, Object total) ->
                requestWithdraw(data, url, type, total));
        restartable(159, (data1, data2, data3, data4) -> requestWithdrawInfo(data1, data2, data3, data4));
    }

    /**
     * Passes the empty map from queryWithdrawConfig to getPayMethods. The dialog is always shown
     * on subscribe and hidden in doFinally, and a failure calls showNetError after printing the
     * trace.
     */
    private Disposable requestWithdraw(Map<String, Object> data, Object url, Object type, Object total) throws Exception {
        return ApiClient.getInstance().authApi.getPayMethods(data).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
                }).doFinally(LoadingUtil::hideLoadingDialog).subscribe(split((withdrawActivity, payOutMethodsModel) -> {
                            withdrawActivity.onPayOutMethodsLoaded(payOutMethodsModel);
                        },
                        (withdrawActivity, e) -> {
                            e.printStackTrace();
                            withdrawActivity.showNetError();
                        }));
    }

    /**
     * Takes no arguments; failures are only printed, so onCanWithdrawLoaded is not called on
     * error.
     */
    private Disposable requestWithdrawInfo(Object data1, Object data2, Object data3, Object data4) throws Exception {
        return ApiClient.getInstance().userApi.judgeHavePos().subscribeOn(Schedulers.io()).
                compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(split((withdrawActivity, withdrawEntity) -> {
                    withdrawActivity.onCanWithdrawLoaded(withdrawEntity);
                }, (withdrawActivity, e) -> {
                    e.printStackTrace();
                }));
    }

    // 查询提现额度
    public void queryWithdrawLimit() {
        int what = 159;//提现额度
        // All start arguments are null because judgeHavePos needs no input.
        start(what, null, null, null,
                null);
    }

    public void queryWithdrawConfig() {
        int what = 122;
        // A raw empty HashMap fills the Map parameter of the id 122 factory.
        start(what, new HashMap(), null, null,
                null);
    }
}
