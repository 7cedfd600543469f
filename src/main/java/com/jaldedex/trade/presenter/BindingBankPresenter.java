/*
 * Builds the request bodies for binding a bank card and for asking for an SMS code, and sends them
 * under ids 106 and 103, which onCreate registers with restartable. Each public method puts its
 * fields into a map and turns the map into a query string with ApiManager.urlString. The bind
 * request also DES-encrypts that string. The string is wrapped as a form-encoded RequestBody. The
 * registered factories call the user API off the main thread, show a loading dialog while the call
 * runs and hand the result to BindingBankActivity on the main thread.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.mvp.ui.activity.BindingBankActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.MyBase64;
import com.module.mvp.presenter.RxPresenter;
import com.module.common.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class BindingBankPresenter extends RxPresenter<BindingBankActivity> {

    /**
     * The phone's bytes are Base64-encoded and sent under the key account, next to the bank fields
     * and the SMS code. The whole query string is DES-encrypted before it is posted under id 106.
     * A null phone throws NullPointerException at getBytes before any request is made.
     */
    public void bindBank(String banktypename, String bankaccount, String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("banktypename", banktypename);
        params.put("bankaccount", bankaccount);
        params.put("account", String.valueOf(MyBase64.encode(phone.getBytes())));
        params.put("code", code);

        String result = DesCipher.encryptString(ApiManager.urlString(params));
        start(106, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    /**
     * TextUtils.isEmpty catches both null and "", so an empty account returns before any request
     * or loading dialog. smsType is sent as its decimal string, so 2 becomes "2".
     */
    public void sendSmsCode(String account, int smsType) {
        if (TextUtils.isEmpty(account)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("account", String.valueOf(MyBase64.encode(account.getBytes())));
        params.put("smsType", smsType + "");

        // sent as plain form data, without encryption
        String result = ApiManager.urlString(params);
        start(103, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    @Override protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // These ids match the ones bindBank and sendSmsCode pass to start, and the lambdas only
        // forward their four arguments. A request started with an id that was not registered here
        // has no factory to run.
        restartable(103, (RequestBody params, Object requestId, Object code, Object error) -> sendSmsRequest(params, requestId, code, error));

        restartable(106, (RequestBody params, Object requestId, Object code, Object error) -> bindBankRequest(params, requestId, code, error));
    }

    /**
     * Calls getVerifyCode on an io thread. The loading dialog is shown on subscribe against the
     * current activity and hidden in doFinally, so it closes on success and on error alike. A
     * success goes to onSendCodeResult, and a delivered error is only printed.
     */
    private Disposable sendSmsRequest(RequestBody params, Object recode, Object requestId, Object params2) throws Exception {
        return ApiClient.getInstance3().userApi.getVerifyCode(params)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(LoadingUtil::hideLoadingDialog)
          .subscribe(deliver -> deliver.split((bindingBankActivity, baseEntity) -> bindingBankActivity.onSendCodeResult(baseEntity),
            (activity, throwable) -> throwable.printStackTrace()), throwable -> throwable.printStackTrace());
    }

    /**
     * Follows the same flow as sendSmsRequest but against addBank. A delivered error also shows
     * the network-error toast, so the user sees a message here while a failed code request stays
     * silent.
     */
    private Disposable bindBankRequest(RequestBody params, Object recode, Object requestId, Object params2) throws Exception {
        return ApiClient.getInstance3().userApi.addBank(params)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(LoadingUtil::hideLoadingDialog)
          .subscribe(deliver -> {
              deliver.split((bindingBankActivity, baseEntity) -> bindingBankActivity.onBindResult(baseEntity),
                (activity, throwable) -> {
                    throwable.printStackTrace();
                    ToastUtils.showSingleToast(R.string.s_network_error);
                });
          }, throwable -> throwable.printStackTrace());
    }
}
