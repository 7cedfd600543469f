/*
 * Handles the recharge screen's requests for RechargeFragment3: channel tips, the exchange rate
 * for a currency, and submitting a recharge to a full URL. onCreate registers a factory per id,
 * and the public methods start the matching id. The silent flag suppresses the loading dialog only
 * for the exchange-rate request; the submit request always shows it. Results and failures go to
 * callbacks on the fragment.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.AppSessionManager;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.fragment.RechargeFragment3;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.util.AndroidUtils;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RechargePresenter extends RxPresenter<RechargeFragment3> {
    /**
     * Sends payId in a plain map under id 121; the factory passes the map to getChannelTips, and
     * the tips go to showChannelTips.
     */
    public void queryPay(String payId) {
        int what = 121;
        Map<String, String> data = new HashMap<String, String>();
        data.put("payId", payId);
        start(what, data, null, null,
                null);
    }

    public void queryCurrency(String curreny) {

        // Id 17 maps to requestExchangeRate. bstype is fixed at "1", and symbol carries the
        // caller's currency code.
        int what = 17;
        Map<String, String> data = new HashMap<String, String>();
        data.put("bstype", "1");
        data.put("symbol", curreny);
        start(what, data, null, null,
                null);
    }

    /**
     * When true, showLoading skips the dialog, but hideLoadingDialog in doFinally still runs.
     */
    private boolean silent = false;

    private void showLoading(Disposable disposable) throws Exception {
        if (!silent) {
            LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
        }

    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(121, (Map data, Object url, Object type, Object total) -> {
            return requestChannelTips(data, url, type, total);
        });

        restartable(17, (Map data, Object url, Object type, Object total) -> {
            return requestExchangeRate(data, url, type, total);
        });

        // Id 138 takes a String as its first argument, matching the URL that submitRecharge builds
        // with ApiManager.getUrl.
        restartable(138, (String url, Object data1, Object data2, Object data3) -> {
            return requestSubmitRecharge(url, data1, data2, data3);
        });
    }

    // 提交充值
    private Disposable requestSubmitRecharge(String url, Object data1, Object data2, Object data3) throws Exception {
        // The loading dialog is shown for every submission regardless of silent. On error,
        // showRechargeFailed is called so the fragment learns of the failure.
        return ApiClient.getInstance().rechargeApi.submitRecharge(url).subscribeOn(Schedulers.io()).
                compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).
                doOnSubscribe(disposable -> {
                    LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity());
                }).doFinally(LoadingUtil::hideLoadingDialog).
                subscribe(split((rechargeFragment, entity) -> rechargeFragment.handleRechargeResult(entity), (rechargeFragment, e) -> {
                    e.printStackTrace();
                    rechargeFragment.showRechargeFailed();
                }));
    }

    /**
     * Fetches the rate for the map from queryCurrency and shows it with showExchangeRate. On
     * error, onRefreshFinished is called so the fragment can end its refresh. The dialog obeys
     * silent.
     */
    private Disposable requestExchangeRate(Map<String, Object> data, Object url, Object type, Object total) throws
            Exception {
        return ApiClient.getInstance().authApi.getExchangeRate(data).subscribeOn(Schedulers.io()).
                compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> showLoading(disposable)).
                doFinally(LoadingUtil::hideLoadingDialog).
                subscribe(split((rechargeFragment, entity) -> rechargeFragment.showExchangeRate(entity), (rechargeFragment, e) -> {
                    rechargeFragment.onRefreshFinished();
                    e.printStackTrace();
                }));
    }

    /**
     * Channel-tips failures are only printed; showChannelTips is not called.
     */
    private Disposable requestChannelTips(Map<String, Object> data, Object url, Object type, Object total) throws
            Exception {
        return ApiClient.getInstance().userApi.getChannelTips(data).subscribeOn(Schedulers.io()).
                compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(split((rechargeFragment, entity) -> rechargeFragment.showChannelTips(entity), (rechargeFragment, throwable) -> {
                    throwable.printStackTrace();
                }));
    }

    public void submitRecharge(String payId, String money, String usdamount, String payUrl) {
        int what = 138;
        // These keys form the query passed to ApiManager.getUrl. Note that money goes to
        // factAmount and usdamount goes to payAmount, so the argument names and the key names
        // differ.
        Map<String, String> params = new ArrayMap<>();
        params.put("lang", "cn");
        params.put("packtype", "4");
        params.put("version", "1.8.5");
        params.put("proxyid", "303");
        params.put("usertoken", UserSession.userToken);
        params.put("payid", payId);
        params.put("payAmount", usdamount);
        params.put("factAmount", money);
        params.put("fundterminal", "1");
        // The client IP falls back in steps: first the session value, then the device address from
        // AndroidUtils, then an empty string. For example, a null session value and a null device
        // address give ip set to "".
        String localIp = AppSessionManager.getClientIp();
        if (TextUtils.isEmpty(localIp)) {
            localIp = AndroidUtils.getIPAddress(App.getInstance().getApplicationContext());
        }
        localIp = TextUtils.isEmpty(localIp) ? "" : localIp;
        params.put("ip", localIp);

        params.put("successUrl", "https://www.trading.example/memberMT5/user-funding");
        params.put("failUrl", "https://www.trading.example/memberMT5/success");
        // The full URL built from params and payUrl is the first start argument.
        start(what, ApiManager.getUrl(params, payUrl), null, null,
                null);
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
