package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import c.e.a.f_2;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.config.ApiHosts;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.entity.KlineWebSocketEntitiy;
import com.jaldedex.trade.mvp.entity.TickDataEntity;
import com.jaldedex.trade.mvp.ui.activity.SetStopProfitLossActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.RetryWithDelay;
import com.module.common.websocket.WebSocketObservable;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.g0;
import f.z;

import java.util.HashMap;
import java.util.Map;

public class StopProfitLossPresenter extends RxPresenter<SetStopProfitLossActivity> {

    private SetStopProfitLossActivity activity;

    public void loadPositionDetail(final String posId) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("usertoken", UserSession.userToken);
        map.put("posid", posId);
        final String url = ApiManager.urlString(map);
        final String encryUrl = DesCipher.encryptString(url);
        start(31, g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), encryUrl), null, null, null);
    }

    public void loadPositionInfo(final String posId) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("usertoken", UserSession.userToken);
        map.put("posid", posId);
        final String url = ApiManager.urlString(map);
        final String encryUrl = DesCipher.encryptString(url);
        start(144, g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), encryUrl), null, null, null);
    }

    public void loadCandleLines(String symbol, String timeInterval) {
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        params.put("interval", timeInterval);
        params.put("count", "1000");
        start(94, params, timeInterval, null, null);
    }

    public void loadCandleLinesBefore(String symbol, String timeInterval, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        params.put("interval", timeInterval);
        params.put("endtime", endTime);
        params.put("count", "1000");
        start(192, params, timeInterval, null, null);
    }

    public void loadSymbolDetail(String symbol) {
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        start(124, params, null, null, null);
    }

    public void saveStopProfitLoss(final String posid, final String stopProfit, final String stopLoss) {
        final Map<String, Object> map = new HashMap<>();
        map.put("usertoken", UserSession.userToken);
        map.put("posid", posid);
        map.put("stopprofit", TextUtils.isEmpty(stopProfit) ? "--": stopProfit);
        map.put("stoploss", TextUtils.isEmpty(stopLoss) ? "--" : stopLoss);
        final String url = ApiManager.urlString(map);
        final String encryUrl = DesCipher.encryptString(url);
        start(145, g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), encryUrl), null, null, null);
    }

    public void updateStopProfitLoss(final String posid, final String stopProfit, final String stopLoss) {
        final Map<String, Object> map = new HashMap<>();
        map.put("usertoken", UserSession.userToken);
        map.put("posid", posid);
        map.put("stopprofit", TextUtils.isEmpty(stopProfit) ? "--": stopProfit);
        map.put("stoploss", TextUtils.isEmpty(stopLoss) ? "--" : stopLoss);
        final String url = ApiManager.urlString(map);
        final String encryUrl = DesCipher.encryptString(url);
        start(32, g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), encryUrl), null, null, null);
    }

    /*获取币种当前价格*/
    public void loadSymbolPrice(String symbol) {
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        start(134, params, null, null, null);
    }

    //查询持仓明细
    private c_2 fetchPositionDetail(g0 reqBody, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().tradeApi.getPositionDetail(reqBody)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(SetStopProfitLossActivity::onSettingsLoaded, (view, e) -> e.printStackTrace()));
    }

    private c_2 sendStopProfitLoss(g0 reqBody, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().marketApi.setStopProfitLoss(reqBody)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(SetStopProfitLossActivity::onSubmitResult, (view, e) -> e.printStackTrace()));
    }

    private c_2 sendUpdateStopProfitLoss(g0 reqBody, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().tradeApi.modifyStopProfitLoss(reqBody)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(SetStopProfitLossActivity::onSubmitResult, (view, e) -> e.printStackTrace()));
    }

    //查询持仓设置
    private c_2 fetchPositionInfo(g0 reqBody, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().marketApi.getShowSettings(reqBody)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(SetStopProfitLossActivity::onSettingsLoaded, (view, e) -> e.printStackTrace()));
    }

    private c_2 fetchSymbolPrice(Map<String, String> params, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().marketApi.getSymbolPrice(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(delivery -> delivery.split((view, entity) -> view.onMarginRateLoaded(entity), (view, e) -> e.printStackTrace()), e -> e.printStackTrace());
    }

    private c_2 fetchSymbolDetail(Map<String, String> params, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().tradeApi.getMarginRate(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(delivery -> delivery.split((view, entity) -> view.onMarginRateLoaded(entity), (view, e) -> e.printStackTrace()), e -> e.printStackTrace());
    }

    private c_2 openTickSocket(String symbol, String period, String time, Object obj) throws Exception {
        return WebSocketObservable.getInstance().getWebSocket("com.jaldedex.trade",
                ApiHosts.pushSocketUrl + "tickdata?symbol=" + symbol)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .map(json -> (TickDataEntity) new f_2().n(json, TickDataEntity.class))
                .subscribeOn(a_2.c())
                .observeOn(a_2.c())
                .subscribe(result -> onTickReceived(result), e -> {});
    }

    private void onTickReceived(TickDataEntity result) throws Exception {
        this.activity.onTickUpdate(result);
    }

    private c_2 openKlineSocket(String symbol, String period, String time, Object obj) throws Exception {
        return WebSocketObservable.getInstance().getWebSocket("com.jaldedex.trade",
                ApiHosts.pushSocketUrl + "kline?symbol=" + symbol + "&interval=" + period + "&priceType=" + time)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .map(json -> (KlineWebSocketEntitiy) new f_2().n(json, KlineWebSocketEntitiy.class))
                .subscribeOn(a_2.c())
                .observeOn(a_2.c())
                .subscribe(result -> onKlineReceived(result), e -> {});
    }

    private void onKlineReceived(KlineWebSocketEntitiy result) throws Exception {
        this.activity.onKlineSocketUpdate(result);
    }

    private c_2 fetchCandleLinesBefore(Map<String, String> params, String timeInterval, Object obj1, Object obj2) throws Exception {
        return ApiClient.getInstance3().quoteApi.getCandleLines(params)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split((view, result) -> view.onHistoryLoaded(result, timeInterval), (view, e) -> {e.printStackTrace(); view.onLoadFinished();}), e -> onCandleLinesError(e));
    }

    private void onCandleLinesError(Throwable e) throws Exception {
        e.printStackTrace();
        activity.onLoadFinished();
    }

    private c_2 fetchCandleLines(Map<String, String> params, String timeInterval, Object obj1, Object obj2) throws Exception {
        return ApiClient.getInstance3().quoteApi.getCandleLines(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(result -> {
                    result.split((view, entity) -> view.onPriceDataLoaded(entity), (view, e) -> e.printStackTrace());
                }, e -> e.printStackTrace());
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        //条目详情
        restartable(31, (g0 reqBody, Object obj1, Object obj2, Object obj3) -> this.fetchPositionDetail(reqBody, obj1, obj2, obj3));
        //查询持仓设置
        restartable(144, (g0 reqBody, Object obj1, Object obj2, Object obj3) -> this.fetchPositionInfo(reqBody, obj1, obj2, obj3));
        //修改止盈止损
        restartable(32, (g0 reqBody, Object obj1, Object obj2, Object obj3) -> this.sendUpdateStopProfitLoss(reqBody, obj1, obj2, obj3));
        //新增止盈止损
        restartable(145, (g0 reqBody, Object obj1, Object obj2, Object obj3) -> this.sendStopProfitLoss(reqBody, obj1, obj2, obj3));
        //查询币种保证金率
        restartable(124, (params, obj1, obj2, obj3) -> this.fetchSymbolDetail(params, obj1, obj2, obj3));
        //查询币种价格
        restartable(134, (params, obj1, obj2, obj3) -> this.fetchSymbolPrice(params, obj1, obj2, obj3));
        //开启报价推送
        restartable(95, (String symbol, String period, String time, Object obj) -> this.openTickSocket(symbol, period, time, obj));
        //蜡烛线
        restartable(94, (params, timeInterval, obj1, obj2) -> fetchCandleLines(params, timeInterval, obj1, obj2));
        //历史蜡烛线
        restartable(192, (params, timeInterval, obj1, obj2) -> fetchCandleLinesBefore(params, timeInterval, obj1, obj2));
        //开启K线推送
        restartable(57, (String symbol, String timeline, String timeInterval, Object obj) -> this.openKlineSocket(symbol, timeline, timeInterval, obj));
    }

    @Override
    public void takeView(SetStopProfitLossActivity view) {
        super.takeView(view);
        this.activity = view;
    }
}
