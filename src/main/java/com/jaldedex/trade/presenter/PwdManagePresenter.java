/*
 * Backs the password management screen with two requests: setting the trade password and reading
 * the account status. Each public method calls start with an id that onCreate binds through
 * restartable to a private factory. That factory runs the userApi call on the io scheduler and
 * passes the result to PwdManageActivity on the main thread, while errors are only printed.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.PwdManageActivity;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PwdManagePresenter extends RxPresenter<PwdManageActivity> {

    /**
     * Same values as the matching ids in FastTradePresenter. Each is registered once in onCreate
     * below.
     */
    public static final int REQUEST_SET_TRADE_PWD = 25;
    public static final int REQUEST_QUERY_ACCOUNT_STATUS = 5;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(REQUEST_SET_TRADE_PWD, this::submitTradePwd);
        restartable(REQUEST_QUERY_ACCOUNT_STATUS, PwdManagePresenter.this::fetchAccountStatus);
    }

    /**
     * The map comes from setTradePwd. onSetPwdResult is called only for delivered results, and
     * failures are only printed.
     */
    private Disposable submitTradePwd(Map map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().userApi.setTradePassword(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(PwdManageActivity::onSetPwdResult, (activity, throwable) -> {

                    throwable.printStackTrace();
                }));
    }

    /**
     * All arguments are ignored, because getAccountStatus takes no parameters.
     */
    private Disposable fetchAccountStatus(Object map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().userApi.getAccountStatus()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(PwdManageActivity::onAccountStatus, (activity, throwable) -> {

                    throwable.printStackTrace();
                }));
    }

    /**
     * 查询账户的详细状态。
     */
    public void queryAccountStatus() {
        // All four start arguments are null, since the status call needs no input.
        start(REQUEST_QUERY_ACCOUNT_STATUS, null, null, null, null);
    }

    /**
     * 设置交易密码
     */
    public void setTradePwd(String tradePwd) {
        // The password goes under the key tradePwd in a plain map, without the encrypted form body
        // some FastTradePresenter requests use.
        Map map = new HashMap();

        map.put("tradePwd", tradePwd);
        start(REQUEST_SET_TRADE_PWD, map, null, null, null);
    }
}
