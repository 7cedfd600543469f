/*
 * Sends and checks SMS verification codes for SmsCodeActivity. sendSmsCode builds a form body and
 * starts id 103, verifySmsCode builds a map and starts id 102, and onCreate binds those ids to
 * fetchSendSmsCode and fetchSmsVerification. Both requests Base64-encode the phone and map the
 * caller's type to an smsType code the same way. Every failure path, whether it is reported
 * through split or through the subscriber's own error handler, prints the error and shows the
 * network-error toast via requestError.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.SmsCodeActivity;
import com.jaldedex.trade.util.ApiManager;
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

public class SmsCodePresenter extends RxPresenter<SmsCodeActivity> {

    public void sendSmsCode(final String phone, int type) {
        // An empty or null phone ends the call with no request and no callback to the view.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("account", String.valueOf(MyBase64.encode(phone.getBytes())));
        String tp = null;
        // type 0 maps to "21", type 2 to "20", and any other value, such as 1 or -1, to "22".
        if (type == 0) {
            tp = "21";
        } else if (type == 2) {
            tp = "20";
        } else {
            tp = "22";
        }
        map.put("smsType", tp);
        final String postUrl = ApiManager.urlString(map);
        // The query string goes into the body as it is, without the DesCipher step that the other
        // presenters apply.
        start(103, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), postUrl), null, null, null);
    }

    public void verifySmsCode(final String phone, final String code, int type) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", String.valueOf(MyBase64.encode(phone.getBytes())));
        // The code is added without checks, and the map itself is passed to checkVerifyCode rather
        // than a RequestBody.
        params.put("code", code);
        String tp = null;
        if (type == 0) {
            tp = "21";
        } else if (type == 2) {
            tp = "20";
        } else {
            tp = "22";
        }
        params.put("smsType", tp);
        start(102, params, null, null, null);
    }

    //发送验证码
    private Disposable fetchSendSmsCode(RequestBody reqBody, Object obj1, Object obj2, Object obj3) throws Exception {
        // The second subscribe handler catches stream errors outside the split delivery; both
        // routes end in requestError.
        return ApiClient.getInstance3().userApi.getVerifyCode(reqBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(SmsCodeActivity::onSendResult, (view, e) -> onSendCodeError(view, e))
                        , e -> onSendFailure(e));
    }

    private void onSendFailure(Throwable e) throws Exception {
        e.printStackTrace();
        requestError();
    }

    /**
     * The page argument is unused; the only visible effect is the toast.
     */
    private void onSendCodeError(SmsCodeActivity page, Throwable e) throws Exception {
        e.printStackTrace();
        requestError();
    }

    //验证验证码
    private Disposable fetchSmsVerification(Map<String, String> reqBody, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().userApi.checkVerifyCode(reqBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(SmsCodeActivity::onVerifyResult, (view, e) -> onVerifyCodeError(view, e))
                        , e -> onVerifyFailure(e));
    }

    private void onVerifyFailure(Throwable e) throws Exception {
        e.printStackTrace();
        requestError();
    }

    private void onVerifyCodeError(SmsCodeActivity page, Throwable e) throws Exception {
        e.printStackTrace();
        requestError();
    }

    @Override
    protected void requestError() {
        // Overriding requestError sends every send and verify failure to this one toast.
        ToastUtils.showSingleToast(com.jaldedex.trade.R.string.s_network_error);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartable(102, (Map<String, String> params, Object obj1, Object obj2, Object obj3) -> fetchSmsVerification(params, obj1, obj2, obj3));
        restartable(103, (RequestBody params, Object obj1, Object obj2, Object obj3) -> fetchSendSmsCode(params, obj1, obj2, obj3));
    }
}
