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
import com.module.common.util.encryption.MyBase64;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.g0;
import f.z;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordPresenter extends RxPresenter<SetPwdActivity> {


    public void register(String account, String pwd, String imageCode) {
        Map<String, String> content = new HashMap<>();
        content.put("account", String.valueOf(MyBase64.encode(account.getBytes())));
        content.put("passWord", String.valueOf(MyBase64.encode(pwd.getBytes())));
        content.put("vcode", imageCode);
        content.put("registerTag", "");
        content.put("jpushToken", JPushInterface.getRegistrationID(App.getInstance().getApplicationContext()));
        content.put("deviceUserToken", AndroidUtils.getAndroidId(App.getInstance().getApplicationContext()));
        start(104, content, null, null, null);
    }

    public void resetPassword(String newPassword, String account, String imageCode) {

        Map<String, Object> content = new HashMap<>();
        content.put("newPwd", String.valueOf(MyBase64.encode(newPassword.getBytes())));
        content.put("account", String.valueOf(MyBase64.encode(account.getBytes())));
        content.put("code", imageCode);
        String result = DesCipher.encryptString(ApiManager.urlString(content));
        g0 body = g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), result);
        start(105, body, null, null, null);
    }

    private c_2 requestRegister(Map content, Object restart, Object from, Object view) throws Exception {
        return ApiClient.getInstance3().userApi.register(content)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> {
                    LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
                })
                .observeOn(a_2.c())
                .doFinally(() -> {
                    LoadingUtil.hideLoadingDialog();
                })
                .subscribe(split((omnivore, baseEntity) -> {
                    omnivore.onRegisterResult(baseEntity);
                }, (omnivore, throwable) -> {

                    onRegisterActivityError(omnivore, throwable);
                }), throwable -> {
                    onRegisterError(throwable);
                });
    }

    private void onRegisterError(Throwable throwable) throws Exception{
        throwable.printStackTrace();
        requestError();
    }

    private void onRegisterActivityError(SetPwdActivity omnivore, Throwable throwable) throws Exception{
        throwable.printStackTrace();
        requestError();
    }

    private c_2 requestReset(g0 body, Object restart, Object from, Object view) throws Exception {
        return ApiClient.getInstance3().userApi.resetPassword(body)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> {
                    LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
                })
                .observeOn(a_2.c())
                .doFinally(() -> {
                    LoadingUtil.hideLoadingDialog();
                })
                .subscribe(split((omnivore, baseEntity) -> {
                    omnivore.onResetPasswordResult(baseEntity);
                }, (omnivore, throwable) -> {
                    onResetActivityError(omnivore, throwable);
                }), throwable -> {

                    onResetError(throwable);
                });
    }

    private void onResetError(Throwable throwable) throws Exception{
        throwable.printStackTrace();
        requestError();
    }

    private void onResetActivityError(SetPwdActivity omnivore, Throwable throwable) throws Exception{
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
