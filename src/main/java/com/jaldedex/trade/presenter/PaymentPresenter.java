/*
 * Loads channel tips and exchange rates for QrcodeRechargeFragment and submits a payment to obtain
 * a pay jump URL. onCreate registers factories under 121, 17 and 190, which are started by
 * loadPayment, loadExchangeRate and submitPayment. The refresh flag, set through setRefresh,
 * decides whether the rate request shows a loading dialog, while the pay request always shows one.
 * Results reach the fragment on the main thread through split callbacks.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.AppSessionManager;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.ui.fragment.QrcodeRechargeFragment;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.util.AndroidUtils;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PaymentPresenter extends RxPresenter<QrcodeRechargeFragment> {

    /**
     * showLoading reads this flag when the rate request is subscribed. setRefresh therefore has to
     * be called before loadExchangeRate for the flag to apply to that request.
     */
    private boolean refresh = false;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(121, this::requestPayment);
        restartable(17, this::requestRate);
        restartable(190, this::requestPayResult);
    }

    private Disposable requestPayment(Map data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getChannelTips(data)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(QrcodeRechargeFragment::onChannelTipsLoaded, (fragment, throwable) -> {
                    throwable.printStackTrace();
                }));
    }

    private Disposable requestRate(Map<String, Object> data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .authApi
                .getExchangeRate(data)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split(QrcodeRechargeFragment::onExchangeRateLoaded, (fragment, throwable) -> {
                    // On a rate failure, the fragment's refresh indicator is hidden before the
                    // error is printed.
                    fragment.hideRefresh();
                    throwable.printStackTrace();
                }));
    }

    private Disposable requestPayResult(String data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .ipApi
                .getPayJumpUrl(data)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .doFinally(() -> LoadingUtil.hideLoadingDialog())
                .subscribe(split(QrcodeRechargeFragment::onPayJumpUrlLoaded, (rechargeFragment, throwable) -> {
                    throwable.printStackTrace();
                    // A failed pay request is reported to the fragment through onRechargeFailed,
                    // after the loading dialog setup that doFinally later hides.
                    rechargeFragment.onRechargeFailed();
                }));
    }

    // 刷新时不弹出加载框
    private void showLoading(Disposable disposable) throws Exception {
        if (!refresh) {
            LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity());
        }
    }

    public void loadPayment(String payId) {
        Map<String, String> map = new HashMap<>();
        map.put("payId", payId);
        start(121, map, null, null, null);
    }

    /**
     * bstype is always "1", and symbol is the argument exactly as given.
     */
    public void loadExchangeRate(String curreny2Usd) {
        Map<String, String> map = new HashMap<>();
        map.put("bstype", "1");
        map.put("symbol", curreny2Usd);
        start(17, map, null, null, null);
    }

    /**
     * Builds fixed request fields plus the user token, the USD amount and the pay id.
     * ApiManager.getUrl then combines them with fullUrl into the string that requestPayResult
     * sends to getPayJumpUrl.
     */
    public void submitPayment(String payId, String money, String usdamount, String fullUrl) {
        Map<String, String> dataMap = new ArrayMap<>();
        dataMap.put("lang", "cn");
        dataMap.put("packtype", "4");
        dataMap.put("version", "1.8.5");
        dataMap.put("proxyid", "303");
        dataMap.put("usertoken", UserSession.userToken);
        dataMap.put("payAmount", usdamount);// 单位美元
        dataMap.put("payCurrency", "USD");
        dataMap.put("fundterminal", "1");
        dataMap.put("payid", payId);
        // The client IP comes from the session first and falls back to the device address. If both
        // are empty, for example both null, ip is sent as an empty string rather than null.
        String clientIp = AppSessionManager.getClientIp();
        if (TextUtils.isEmpty(clientIp)) {
            clientIp = AndroidUtils.getIPAddress(App.getInstance2().getApplicationContext());
        }
        dataMap.put("ip", TextUtils.isEmpty(clientIp) ? "" : clientIp);

        start(190, ApiManager.getUrl(dataMap, fullUrl), null, null, null);
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
