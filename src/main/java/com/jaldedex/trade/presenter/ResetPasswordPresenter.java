/*
 * Each public method validates and encodes its input, then starts a request id. The factory
 * registered for that id in onCreate calls userApi behind a loading dialog and passes the reply to
 * ResetMT4PwdActivity. Errors are only printed, so the view is told only of replies that arrive.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.ui.activity.ResetMT4PwdActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.MyBase64;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the password reset flow: the account check, the SMS code and the MT4 password reset.
 * The ids 96 and 103 repeat RegisterPresenter's values; each presenter registers its own
 * factories.
 */
public class ResetPasswordPresenter extends RxPresenter<ResetMT4PwdActivity> {

    private static final int REQUEST_RESET_SMS = 103;
    private static final int REQUEST_RESET_MT4_PWD = 191;
    private static final int REQUEST_ACCOUNT_CHECK = 96;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first parameter of each factory must match what start passes: a Map for the account
        // check, a RequestBody for the SMS and a String for the reset.
        restartable(REQUEST_ACCOUNT_CHECK,this::requestAccountCheck);
        restartable(REQUEST_RESET_SMS, this::requestResetSms);
        restartable(REQUEST_RESET_MT4_PWD, this::requestResetMt4Pwd);
    }

    /**
     * This is the same chain as RegisterPresenter's account check, except that errors reach
     * neither requestError nor the view.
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
                .subscribe(delivery -> delivery.split((ResetMT4PwdActivity v, BaseEntity baseModle) -> {
                    v.onCheckAccountResult(baseModle);
                }, (ResetMT4PwdActivity currentView, Throwable throwable) -> throwable.printStackTrace()), throwable -> throwable.printStackTrace());
    }

    /**
     * Sends the form body built by sendSmsCode to getVerifyCode; the reply goes to
     * onSendCodeResult, and failures are only printed.
     */
    private Disposable requestResetSms(RequestBody body, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().userApi.getVerifyCode(body)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(delivery -> delivery.split((ResetMT4PwdActivity v, BaseEntity baseModle) -> {
                    v.onSendCodeResult(baseModle);
                }, (ResetMT4PwdActivity currentView, Throwable throwable) -> throwable.printStackTrace()), throwable -> throwable.printStackTrace());
    }

    public void checkAccount(String account) {

        // Null or empty input returns early with no request.
        if (TextUtils.isEmpty(account))return;
        Map map = new HashMap();
        String ask_account = String.valueOf(MyBase64.encode(account.getBytes()));
        map.put("account", ask_account);
        // type is put as the Integer 4; the raw HashMap lets it through even though
        // requestAccountCheck declares Map<String, String>.
        map.put("type", 4);
        start(REQUEST_ACCOUNT_CHECK, map, null, null, null);

    }

    /**
     * smsType comes from the caller and is sent as given.
     */
    public void sendSmsCode(String phone,String smsType){

        if (TextUtils.isEmpty(phone))return;
        Map<String,Object> params = new HashMap<>();
        params.put("account", String.valueOf(MyBase64.encode(phone.getBytes())));
        params.put("smsType", smsType);

        // The form string becomes the body without DesCipher encryption.
        String str = ApiManager.urlString(params);

        final RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), str);
        start(REQUEST_RESET_SMS,body,null,null,null);

    }

    /**
     * Takes a String, not a form body, so start must pass that String as the first argument under
     * REQUEST_RESET_MT4_PWD. Unlike the two methods above, it has no error consumer outside the
     * delivery.
     */
    private Disposable requestResetMt4Pwd(String str, Object o, Object o2, Object o3) throws Exception {
        // A reply goes to onResetResult, and errors inside the delivery are only printed.
        return ApiClient.getInstance3().userApi.resetMt4AccountPwd(str)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split(ResetMT4PwdActivity::onResetResult,
                        (ResetMT4PwdActivity currentView, Throwable throwable) -> throwable.printStackTrace()));
    }
}
