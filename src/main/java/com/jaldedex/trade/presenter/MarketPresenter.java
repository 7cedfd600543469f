/*
 * Drives MarketOptionalFragment's watch list, contract list and live tick stream. onCreate
 * registers three restartables, and the public methods start or stop them by id. HTTP results
 * reach the fragment through deliverFirst deliveries. Tick messages are parsed from JSON and
 * pushed straight to the fragment saved by onTakeView. HTTP error paths hide the fragment's
 * loading indicator; tick stream errors are only printed.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.google.gson.Gson;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.config.ApiHosts;
import com.jaldedex.trade.fragment.MarketOptionalFragment;
import com.jaldedex.trade.mvp.entity.TickDataEntity;
import com.jaldedex.trade.util.RetryWithDelay;
import com.module.common.websocket.WebSocketObservable;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MarketPresenter extends RxPresenter<MarketOptionalFragment> {
    /**
     * Saved by onTakeView so that onError, the market list's outer error consumer and updateTick
     * can call the fragment directly; these paths need a view to have been attached.
     */
    private MarketOptionalFragment fragment;

    private static final int MARKET_REQ = 1;
    private static final int TICK_REQ = 95;
    private static final int REQ_CONTRACTS = 10;

    public void stopTickData() {
        // Disposes the running tick subscription; startTickData can start a new one.
        stop(TICK_REQ);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(MARKET_REQ, this::loadMarketData);
        restartable(TICK_REQ, this::subscribeTickData);
        restartable(REQ_CONTRACTS, this::loadContracts);
    }

    @Override
    protected void onTakeView(MarketOptionalFragment fragment) {
        super.onTakeView(fragment);
        this.fragment = fragment;
    }

    public void loadContractsByType(String typeid) {
        Map<String, Object> params = new HashMap<>();
        // typeid is put as it is, even when null or empty, so the key is always present.
        params.put("contracttypeid", typeid);
        start(REQ_CONTRACTS, params, null, null, null);
    }

    private Disposable loadContracts(Map<String, Object> params, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().quoteApi.getContractDataList(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> delivery.split((v, data) -> v.onContractDataLoaded(data),
                        (v, throwable) -> v.hideLoading()), e -> onError(e));
    }

    private void onError(Throwable e) throws Exception {
        // Uses the saved fragment field rather than a delivered view.
        fragment.hideLoading();
    }

    public void loadMarketList() {
        // No arguments are needed, because loadMarketData ignores all four.
        start(MARKET_REQ, null, null, null, null);
    }

    private Disposable loadMarketData(Object o, Object o1, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().quoteApi.getOptionalList()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((activity, data) -> activity.onMarketListLoaded(data),
                        (activity, throwable) -> {
                            throwable.printStackTrace();
                            activity.hideLoading();
                        }), new Consumer<Throwable>() {//数据加载异常统一处理
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Hides loading through the saved field, as onError does.
                        fragment.hideLoading();
                    }
                });
    }

    public void startTickData(String symbol) {
        // The symbol becomes the first argument of subscribeTickData.
        start(TICK_REQ, symbol, null, null, null);
    }

    private Disposable subscribeTickData(String symbol, String s2, String s3, Object o3) throws Exception {
        // The URL is pushSocketUrl followed by tickdata?symbol=X, with the symbol appended
        // unencoded. retryWhen with RetryWithDelay resubscribes after failures under that class's
        // rules. Each message is decoded into a TickDataEntity by a new Gson instance. There is no
        // deliverFirst, so updates go to the saved fragment, and a stream that ends in error is
        // only logged.
        return WebSocketObservable.getInstance()
                .getWebSocket("com.jaldedex.trade", ApiHosts.pushSocketUrl + "tickdata?symbol=" + symbol)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .map(message -> new Gson().fromJson(message, TickDataEntity.class))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> updateTick(entity),
                        e -> e.printStackTrace());
    }

    private void updateTick(TickDataEntity entity) throws Exception {
        // Requires onTakeView to have set the fragment before the first tick arrives.
        fragment.onTickUpdate(entity);
    }
}
