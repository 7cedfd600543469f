/*
 * Runs two registration requests for RegisterActivity: an account check and an SMS code send. The
 * public methods skip empty input, Base64-encode the account and start a request id. The factory
 * registered for that id in onCreate calls userApi behind a loading dialog. Results go to
 * onPhoneCheckResult and onSmsCodeSent. Every failure path calls requestError, which shows the
 * network error toast, and then prints the stack trace.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.RegisterActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.util.ToastUtils;
import com.jaldedex.trade.util.MyBase64;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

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

        // A null or empty account returns with no request and no toast.
        if (TextUtils.isEmpty(account))return;
        Map map = new HashMap();
        // The account is sent Base64-encoded from the bytes of String.getBytes, which uses the
        // default charset.
        String ask_account = String.valueOf(MyBase64.encode(account.getBytes()));
        map.put("account", ask_account);
        // type is the String "0" here, while ResetPasswordPresenter puts the Integer 4.
        map.put("type", String.valueOf(0));
        start(REQUEST_ACCOUNT_CHECK, map, null, null, null);

    }

    public void sendSmsCode(String phone){

        if (TextUtils.isEmpty(phone))return;
        Map<String,Object> params = new HashMap<>();
        params.put("account", String.valueOf(MyBase64.encode(phone.getBytes())));
        // smsType is fixed at "21"; ResetPasswordPresenter's sendSmsCode takes it from the caller.
        params.put("smsType", "21");

        // The form string becomes the body as is. Unlike loadUserDetail in HomePresenter2, it is
        // not passed through DesCipher.
        String str = ApiManager.urlString(params);

        final RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), str);
        start(REQUEST_SMS_CODE,body,null,null,null);

    }

    /**
     * The dialog opens when the request is subscribed, and doFinally closes it on success, error
     * or disposal.
     */
    private Disposable requestSmsCode(RequestBody body, Object o, Object o2, Object o3) throws Exception {

        return ApiClient.getInstance3()
                .userApi
                .getVerifyCode(body)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split((registerActivity, baseEntity) -> registerActivity.onSmsCodeSent(baseEntity),
                        (registerActivity, throwable) -> handleRegisterError(registerActivity, throwable)),
            throwable -> handleError(throwable));
    }

    /**
     * Handles errors delivered with the view; handleError covers the outer consumer, and both
     * toast through requestError before printing.
     */
    private void handleRegisterError(RegisterActivity registerActivity, Throwable throwable) throws Exception {
        requestError();
        throwable.printStackTrace();
    }

    /**
     * checkAccount puts only String values, which matches the declared Map<String, String>.
     */
    private Disposable requestAccountCheck(Map<String, String> map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .checkAccount(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split((registerActivity, baseEntity) -> registerActivity.onPhoneCheckResult(baseEntity),
                        (registerActivity, throwable) ->
                           handleRequestError(registerActivity,throwable)),
                        throwable -> handleCaptchaError(throwable));
    }

    /**
     * Handles errors outside the delivery in requestAccountCheck, with the same steps as the other
     * handlers.
     */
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
     * Every error handler in this presenter calls this, so changing it changes the message for
     * both requests.
     */
    @Override
    protected void requestError() {
        ToastUtils.showSingleToast(com.jaldedex.trade.R.string.s_network_error);
    }
}
