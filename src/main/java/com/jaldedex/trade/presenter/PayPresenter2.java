/*
 * Supports a recharge fragment with two requests and one navigation. requestPayOrder fetches
 * channel tips for a pay id (id 121), loadExchangeRate fetches the rate for a currency (id 17),
 * and openPayWeb builds a payment URL and opens it in WebActivity. The rate request shows a
 * loading dialog unless silentRefresh has been turned on through setSilentRefresh. Results and
 * errors return through split to RechargeFragment2 callbacks.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.AppSessionManager;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.fragment.RechargeFragment2;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.util.AndroidUtils;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PayPresenter2 extends RxPresenter<RechargeFragment2> {

    /**
     * When true, the exchange-rate request runs without a loading dialog. The flag is read at
     * subscription time and stays set until changed, so it applies to every later rate request.
     */
    private boolean silentRefresh = false;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(121, (Map observableParams, Object view, Object finishAction, Object errorAction) -> loadChannelTips(observableParams, view, finishAction, errorAction));
        restartable(17, (Map observableParams, Object view, Object finishAction, Object errorAction) -> loadExchangeRateResult(observableParams, view, finishAction, errorAction));
    }

    /**
     * doFinally hides the dialog even when silentRefresh kept it from being shown. On error,
     * stopRefreshing is called before the trace is printed.
     */
    private Disposable loadExchangeRateResult(Map<String, Object> map, Object obj, Object o, Object obj2) throws Exception {
        return ApiClient.getInstance3().authApi.getExchangeRate(map).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingIfNeeded(disposable))
                .doFinally(() -> LoadingUtil.hideLoadingDialog())
                .subscribe(split(RechargeFragment2::onExchangeRateLoaded, (fragment, throwable) -> {
                    fragment.stopRefreshing();
                    throwable.printStackTrace();
                }));
    }

    /**
     * The disposable argument is not read; it exists only so the method matches what doOnSubscribe
     * expects.
     */
    private void showLoadingIfNeeded(Disposable disposable) throws Exception {
        if(!silentRefresh) {
            LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity());
        }
    }

    /**
     * 获取支付信息
     */
    public void requestPayOrder(String payId) {
        Map map = new HashMap();
        map.put("payId", payId);
        // Id 121 runs loadChannelTips, so this fetches getChannelTips and answers through
        // onChannelTipsLoaded.
        start(121, map, null, null, null);
    }

    private Disposable loadChannelTips(Map map, Object obj, Object o, Object obj2) throws Exception {
        return ApiClient.getInstance3().userApi.getChannelTips(map).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(RechargeFragment2::onChannelTipsLoaded, (fragment, throwable) -> throwable.printStackTrace()));
    }

    /**
     * 加载某个币种的汇率
     */
    public void loadExchangeRate(String curreny) {
        Map map = new HashMap();
        // bstype is a fixed string; symbol is the currency passed in.
        map.put("bstype", "1");
        map.put("symbol", curreny);
        start(17, map, null, null, null);
    }


    /**
     * 打开支付网页
     */
    public void openPayWeb(AppCompatActivity appCompatActivity, String payId, String payAmount, String usdamount, String payUrl) {
        // The parameters are collected in an ArrayMap and combined with payUrl by
        // ApiManager.getUrl. The token is read from UserSession at call time.
        Map<String, String>  paraMap= new ArrayMap();
        paraMap.put("lang","cn");
        paraMap.put("packtype", "4");
        paraMap.put("version", "1.8.5");
        paraMap.put("proxyid", "303");
        paraMap.put("usertoken", UserSession.userToken);
        // payAmount takes the usdamount argument, which matches the fixed payCurrency of USD.
        paraMap.put("payAmount", usdamount);
        paraMap.put("payCurrency", "USD");
        paraMap.put("fundterminal", "1");
        paraMap.put("payid", payId);
        // The client IP is taken from AppSessionManager first and from the device through
        // AndroidUtils second. If both are empty, the empty string is sent, so the ip key is
        // always present.
        String cached = AppSessionManager.getClientIp();
        if(TextUtils.isEmpty(cached)) {
            cached = AndroidUtils.getIPAddress(App.getInstance2().getApplicationContext());
        }
        // TextUtils.isEmpty also covers a null result here, so a null IP becomes "".
        if(TextUtils.isEmpty(cached)){
            cached = "";
        }
        paraMap.put("ip", cached);
        String finalURL = ApiManager.getUrl(paraMap, payUrl);
        WebActivity.startWebActivity(appCompatActivity, finalURL, "");
    }

    /**
     * Set this before loadExchangeRate to choose whether that call shows a dialog.
     */
    public  void setSilentRefresh(boolean silentRefresh) {
        this.silentRefresh = silentRefresh;
    }
}
