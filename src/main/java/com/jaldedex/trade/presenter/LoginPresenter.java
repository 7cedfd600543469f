/*
 * Logs a user in for LoginActivity. login checks its inputs and builds a map with the encoded
 * account, the password and a device value from MacUtil. It then starts request 101, and
 * requestLogin, registered in onCreate, sends the map through userApi.login while a loading dialog
 * shows. Success goes to onLoginResult. Failure goes through onLoginError, which prints the trace
 * and shows the network-error toast from the overridden requestError.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.LoginActivity;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.MacUtil;
import com.module.common.util.ToastUtils;
import com.jaldedex.trade.util.MyBase64;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends RxPresenter<LoginActivity> {

    public void login(String account, String password) {
        // A null or empty account or password returns without a request or a callback.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return;
        }
        Map<String, String> content = new HashMap<>();
        content.put("userName", String.valueOf(MyBase64.encode(account.getBytes())));
        // Only the account is MyBase64-encoded; the password is sent as passed in.
        content.put("passWord", password);
        // userAgent carries the value MacUtil returns for the application context.
        content.put("userAgent", MacUtil.getMac(App.getInstance().getApplicationContext()));
        start(101, content, null, null, null);
    }

    private Disposable requestLogin(Map<String, String> content, Object restart, Object from, Object view) throws Exception {
        return ApiClient.getInstance3().userApi.login(content)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> {
                    LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    LoadingUtil.hideLoadingDialog();
                })
                .subscribe(split((activity, loginEntity) -> {
                    activity.onLoginResult(loginEntity);
                }, (activity, throwable) -> {

                    // The activity is passed in but not used; the error outcome is the same toast
                    // either way.
                    onLoginError(activity, throwable);

                }));
    }

    private void onLoginError(LoginActivity activity, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        requestError();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(101, this::requestLogin);
    }

    @Override
    protected void requestError() {
        // Overrides the base hook so login failures show this network-error toast.
        ToastUtils.showSingleToast(R.string.s_network_error);
    }
}
