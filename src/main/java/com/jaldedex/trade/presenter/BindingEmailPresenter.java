/*
 * Drives an email-binding screen in two steps: sendSmsCode asks for a verification code, and
 * verifyEmailCode submits the email with that code. Each public method builds its parameters and
 * calls start with an id whose loader, registered in onCreate, performs the request. Id 103 posts
 * a form-encoded body to getVerifyCode, and id 110 sends a map to setEmail. Both requests show a
 * loading dialog on the current activity while they run, and their results go back to the
 * BindingEmailActivity.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.BindingEmailActivity;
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

public class BindingEmailPresenter extends RxPresenter<BindingEmailActivity> {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // 103 receives the RequestBody built in sendSmsCode, and 110 receives the Map built in
        // verifyEmailCode.
        restartable(103, (RequestBody observableParams, Object view, Object finishAction, Object errorAction) -> postSmsCode(observableParams, view, finishAction, errorAction));
        restartable(110, (Map observableParams, Object view, Object finishAction, Object errorAction) -> bindEmail(observableParams, view, finishAction, errorAction));
    }

    /**
     * 绑定邮箱
     */
    public void verifyEmailCode(String account, String code) {
        Map map = new HashMap();
        // The address is sent Base64-encoded; getBytes uses the platform default charset.
        map.put("email", String.valueOf(MyBase64.encode(account.getBytes())));
        map.put("code", code);
        // checkCode is a Boolean, not the string "true", so the map mixes value types.
        map.put("checkCode", true);
        start(110, map, null, null, null);
    }

    /**
     * Runs request 110. doFinally hides the dialog whether the call succeeds, fails or is
     * disposed. Errors are only printed, so the activity gets no callback when binding fails.
     */
    private Disposable bindEmail(Map<String, Object> map, Object obj, Object o, Object obj2) throws Exception {
        return ApiClient.getInstance3().userApi.setEmail(map).subscribeOn(Schedulers.io()).compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity())).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> LoadingUtil.hideLoadingDialog())
                .subscribe(split((activity, entity) -> activity.onBindResult(entity), (activity, throwable) -> {
                    throwable.printStackTrace();
                }));
    }

    /**
     * 请求验证码
     */
    public void sendSmsCode(String account) {
        // A null or empty account returns here with no request and no callback to the view.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        Map map = new HashMap();
        map.put("account", String.valueOf(MyBase64.encode(account.getBytes())));
        map.put("smsType", "27");
        // The map becomes a url-encoded string that is sent as the form body below, unlike
        // verifyEmailCode, which passes its map directly.
        String postStr = ApiManager.urlString(map);
        start(103, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), postStr), null, null, null);
    }

    /**
     * Runs request 103. It subscribes with its own lambda and a second consumer, so errors raised
     * outside the delivery are printed as well.
     */
    private Disposable postSmsCode(RequestBody body, Object obj, Object o, Object obj2) throws Exception {
        return ApiClient.getInstance3().userApi.getVerifyCode(body).subscribeOn(Schedulers.io()).compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity())).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> LoadingUtil.hideLoadingDialog())
                .subscribe(delivery -> {
                    // A successful answer reaches showSendCodeResult; an error inside the delivery
                    // is only printed.
                    delivery.split((mainView, simpleCodeEntity) -> {
                        mainView.showSendCodeResult(simpleCodeEntity);
                    }, (activity, throwable) -> throwable.printStackTrace());
                }, throwable -> throwable.printStackTrace());
    }

}
