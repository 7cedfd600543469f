/*
 * Registers new accounts and resets passwords for SetPwdActivity. register builds a map of encoded
 * account and password, the image code, an empty registerTag, the JPush registration ID and the
 * Android ID, and starts id 104. resetPassword encodes its fields, joins them with
 * ApiManager.urlString, encrypts them with DesCipher and starts id 105 with a form body. onCreate
 * maps these ids to requestRegister and requestReset, which show a loading dialog and report
 * success through onRegisterResult or onResetResult. Every failure path ends in requestError's
 * network-error toast.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.mvp.ui.activity.SetPwdActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.util.AndroidUtils;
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

public class SetPasswordPresenter extends RxPresenter<SetPwdActivity> {


    /**
     * No empty check is made, so a null account or pwd throws NullPointerException at getBytes
     * before any request starts.
     */
    public void register(String account, String pwd, String imageCode) {
        Map<String, String> content = new HashMap<>();
        content.put("account", String.valueOf(MyBase64.encode(account.getBytes())));
        // Here the password is MyBase64-encoded, unlike in LoginPresenter, which sends it as
        // given.
        content.put("passWord", String.valueOf(MyBase64.encode(pwd.getBytes())));
        content.put("vcode", imageCode);
        // registerTag is always sent as an empty string.
        content.put("registerTag", "");
        content.put("jpushToken", JPushInterface.getRegistrationID(App.getInstance().getApplicationContext()));
        content.put("deviceUserToken", AndroidUtils.getAndroidId(App.getInstance().getApplicationContext()));
        start(104, content, null, null, null);
    }

    /**
     * Parameters come as newPassword, account, imageCode, which differs from register's
     * account-first order, so callers must match it.
     */
    public void resetPassword(String newPassword, String account, String imageCode) {

        Map<String, Object> content = new HashMap<>();
        content.put("newPwd", String.valueOf(MyBase64.encode(newPassword.getBytes())));
        content.put("account", String.valueOf(MyBase64.encode(account.getBytes())));
        // The code goes unencoded; only the password and account are MyBase64-encoded before the
        // whole form string is encrypted.
        content.put("code", imageCode);
        String result = DesCipher.encryptString(ApiManager.urlString(content));
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result);
        start(105, body, null, null, null);
    }

    private Disposable requestRegister(Map<String, String> content, Object restart, Object from, Object view) throws Exception {
        return ApiClient.getInstance3().userApi.register(content)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> {
                    LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    LoadingUtil.hideLoadingDialog();
                })
                .subscribe(split((activity, baseEntity) -> {
                    activity.onRegisterResult(baseEntity);
                }, (activity, throwable) -> {

                    // Errors from the split branch and from the subscriber's second consumer both
                    // end in a printed trace and the same toast.
                    onRegisterActivityError(activity, throwable);
                }), throwable -> {
                    onRegisterError(throwable);
                });
    }

    private void onRegisterError(Throwable throwable) throws Exception{
        throwable.printStackTrace();
        requestError();
    }

    /**
     * activity is not used, so this path behaves exactly like onRegisterError.
     */
    private void onRegisterActivityError(SetPwdActivity activity, Throwable throwable) throws Exception{
        throwable.printStackTrace();
        requestError();
    }

    private Disposable requestReset(RequestBody body, Object restart, Object from, Object view) throws Exception {
        return ApiClient.getInstance3().userApi.resetPassword(body)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> {
                    LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    LoadingUtil.hideLoadingDialog();
                })
                .subscribe(split((activity, baseEntity) -> {
                    activity.onResetResult(baseEntity);
                }, (activity, throwable) -> {
                    // As with registration, both error paths reach requestError, so the user sees
                    // one toast whichever path fires.
                    onResetActivityError(activity, throwable);
                }), throwable -> {

                    onResetError(throwable);
                });
    }

    private void onResetError(Throwable throwable) throws Exception{
        throwable.printStackTrace();
        requestError();
    }

    private void onResetActivityError(SetPwdActivity activity, Throwable throwable) throws Exception{
        throwable.printStackTrace();
        requestError();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(104, this::requestRegister);
        restartable(105, this::requestReset);
    }

    @Override
    protected void requestError() {
        ToastUtils.showSingleToast(R.string.s_network_error);
    }
}
