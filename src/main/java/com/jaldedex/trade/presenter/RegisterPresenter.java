package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.RegisterActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.util.ToastUtils;
import com.module.common.util.encryption.MyBase64;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.g0;
import f.z;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the registration steps: the account check and the SMS code. Every failure path ends in
 * the same network-error toast through requestError.
 */
public class RegisterPresenter extends RxPresenter<RegisterActivity> {

    private static final int REQUEST_ACCOUNT_CHECK = 96;

    private static final int REQUEST_SMS_CODE = 103;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartable(REQUEST_ACCOUNT_CHECK, this::requestAccountCheck);
        restartable(REQUEST_SMS_CODE, this::requestSmsCode);

    }

    public void checkAccount(String account) {

        // Null or empty input returns before anything is sent.
        if (TextUtils.isEmpty(account))return;
        Map map = new HashMap();
        String ask_account = String.valueOf(MyBase64.encode(account.getBytes()));
        map.put("account", ask_account);
        // type goes out as the string "0", while ResetPasswordPresenter puts the Integer 4.
        map.put("type", String.valueOf(0));
        start(REQUEST_ACCOUNT_CHECK, map, null, null, null);

    }

    public void sendSmsCode(String phone){

        // A null or empty phone sends nothing. smsType is fixed at "21" here, while
        // ResetPasswordPresenter takes it from the caller.
        if (TextUtils.isEmpty(phone))return;
        Map<String,Object> params = new HashMap<>();
        params.put("account", String.valueOf(MyBase64.encode(phone.getBytes())));
        params.put("smsType", "21");

        // The form string becomes the body as is. Unlike loadClientConfig in HomePresenter2, it is
        // not passed through DesCipher.
        String str = ApiManager.urlString(params);

        final g0 body = g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), str);
        start(REQUEST_SMS_CODE,body,null,null,null);

    }

    private c_2 requestSmsCode(g0 body, Object o, Object o2, Object o3) throws Exception {

        // The dialog is tied to App's current activity, not the delivered view. doFinally hides it
        // after success, error or disposal.
        return ApiClient.getInstance3()
                .userApi
                .sendSmsCode(body)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .observeOn(a_2.c())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split((registerActivity, baseEntity) -> registerActivity.onSendCodeResult(baseEntity),
                        (registerActivity, throwable) -> handleRegisterError(registerActivity, throwable)),
            throwable -> handleError(throwable));
    }

    /**
     * The four handlers below differ only in name. Each shows the toast first, then prints the
     * trace.
     */
    private void handleRegisterError(RegisterActivity registerActivity, Throwable throwable) throws Exception {
        requestError();
        throwable.printStackTrace();
    }

    private c_2 requestAccountCheck(Map map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .checkAccount(map)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .observeOn(a_2.c())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split((registerActivity, baseEntity) -> registerActivity.onCheckAccountResult(baseEntity),
                        (registerActivity, throwable) ->
                           handleRequestError(registerActivity,throwable)),
                        throwable -> handleCaptchaError(throwable));
    }

    private void handleCaptchaError(Throwable throwable) throws Exception {
        requestError();
        throwable.printStackTrace();
    }

    private void handleError(Throwable throwable) throws Exception {
        requestError();
        throwable.printStackTrace();
    }

    private void handleRequestError(RegisterActivity registerActivity, Throwable throwable) throws Exception {
        requestError();
        throwable.printStackTrace();
    }

    /**
     * Every error handler in this presenter ends here, so they all show s_network_error.
     */
    @Override
    protected void requestError() {
        ToastUtils.showSingleToast(com.jaldedex.trade.R.string.s_network_error);
    }
}
