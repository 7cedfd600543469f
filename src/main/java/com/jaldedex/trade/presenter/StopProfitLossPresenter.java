/*
 * Backs SetStopProfitLossActivity, which sends stop-profit and stop-loss values for a position
 * alongside price data. The public load and save methods build parameters and start numbered
 * requests, and onCreate binds ten ids to factories that call tradeApi, marketApi, quoteApi or a
 * push WebSocket. REST replies are routed through split to view callbacks on the main thread,
 * while the socket handlers and onCandleLinesError call the activity stored by takeView directly.
 * Position requests carry the user token in DesCipher-encrypted form bodies; market and candle
 * requests send plain maps.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;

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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class StopProfitLossPresenter extends RxPresenter<SetStopProfitLossActivity> {

    /**
     * Set in takeView and read by the socket and candle-error handlers, which do not go through
     * split; it is null until takeView has run.
     */
    private SetStopProfitLossActivity activity;

    public void loadPositionDetail(final String posId) {
        // An ArrayMap with the user token from UserSession and the position id becomes a query
        // string and is encrypted; id 31 sends it to getPositionDetail.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("usertoken", UserSession.userToken);
        map.put("posid", posId);
        final String url = ApiManager.urlString(map);
        final String encryUrl = DesCipher.encryptString(url);
        start(31, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encryUrl), null, null, null);
    }

    public void loadPositionInfo(final String posId) {
        // This builds the same body as loadPositionDetail, but id 144 sends it to
        // marketApi.getShowSettings; both replies land in onSettingsLoaded.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("usertoken", UserSession.userToken);
        map.put("posid", posId);
        final String url = ApiManager.urlString(map);
        final String encryUrl = DesCipher.encryptString(url);
        start(144, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encryUrl), null, null, null);
    }

    public void loadCandleLines(String symbol, String timeInterval) {
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        params.put("interval", timeInterval);
        // count is fixed at 1000, and timeInterval also travels as the second start argument,
        // which fetchCandleLines receives but does not use.
        params.put("count", "1000");
        start(94, params, timeInterval, null, null);
    }

    public void loadCandleLinesBefore(String symbol, String timeInterval, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        params.put("interval", timeInterval);
        params.put("endtime", endTime);
        // timeInterval is passed through start so that fetchCandleLinesBefore can hand it to
        // onHistoryLoaded together with the result.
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
        // An empty or null level is sent as "--"; for example, stopProfit "" and stopLoss "95"
        // send "--" for stopprofit and "95" for stoploss.
        map.put("stopprofit", TextUtils.isEmpty(stopProfit) ? "--": stopProfit);
        map.put("stoploss", TextUtils.isEmpty(stopLoss) ? "--" : stopLoss);
        final String url = ApiManager.urlString(map);
        final String encryUrl = DesCipher.encryptString(url);
        // Id 145 goes to marketApi.setStopProfitLoss, while updateStopProfitLoss builds the
        // identical body and uses id 32 for tradeApi.modifyStopProfitLoss; both report through
        // onSubmitResult.
        start(145, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encryUrl), null, null, null);
    }

    public void updateStopProfitLoss(final String posid, final String stopProfit, final String stopLoss) {
        final Map<String, Object> map = new HashMap<>();
        map.put("usertoken", UserSession.userToken);
        map.put("posid", posid);
        map.put("stopprofit", TextUtils.isEmpty(stopProfit) ? "--": stopProfit);
        map.put("stoploss", TextUtils.isEmpty(stopLoss) ? "--" : stopLoss);
        final String url = ApiManager.urlString(map);
        final String encryUrl = DesCipher.encryptString(url);
        start(32, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encryUrl), null, null, null);
    }

    /*获取币种当前价格*/
    public void loadSymbolPrice(String symbol) {
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        // Id 134 calls marketApi.getSymbolPrice, and loadSymbolDetail's id 124 calls
        // tradeApi.getSymbolPrice; both replies reach onMarginRateLoaded.
        start(134, params, null, null, null);
    }

    //查询持仓明细
    private Disposable fetchPositionDetail(RequestBody reqBody, Object obj1, Object obj2, Object obj3) throws Exception {
        // The other three arguments are unused; errors are printed, and the view gets no failure
        // callback.
        return ApiClient.getInstance3().tradeApi.getPositionDetail(reqBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(SetStopProfitLossActivity::onSettingsLoaded, (view, e) -> e.printStackTrace()));
    }

    private Disposable sendStopProfitLoss(RequestBody reqBody, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().marketApi.setStopProfitLoss(reqBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(SetStopProfitLossActivity::onSubmitResult, (view, e) -> e.printStackTrace()));
    }

    private Disposable sendUpdateStopProfitLoss(RequestBody reqBody, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().tradeApi.modifyStopProfitLoss(reqBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(SetStopProfitLossActivity::onSubmitResult, (view, e) -> e.printStackTrace()));
    }

    //查询持仓设置
    private Disposable fetchPositionInfo(RequestBody reqBody, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().marketApi.getShowSettings(reqBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(SetStopProfitLossActivity::onSettingsLoaded, (view, e) -> e.printStackTrace()));
    }

    private Disposable fetchSymbolPrice(Map<String, String> params, Object obj1, Object obj2, Object obj3) throws Exception {
        // Instead of calling split directly, the subscriber unpacks each delivery itself, so an
        // error inside the delivery and an error of the stream are printed by separate handlers.
        return ApiClient.getInstance3().marketApi.getSymbolPrice(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> delivery.split((view, entity) -> view.onMarginRateLoaded(entity), (view, e) -> e.printStackTrace()), e -> e.printStackTrace());
    }

    private Disposable fetchSymbolDetail(Map<String, String> params, Object obj1, Object obj2, Object obj3) throws Exception {
        return ApiClient.getInstance3().tradeApi.getSymbolPrice(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> delivery.split((view, entity) -> view.onMarginRateLoaded(entity), (view, e) -> e.printStackTrace()), e -> e.printStackTrace());
    }

    private Disposable openTickSocket(String symbol, String period, String time, Object obj) throws Exception {
        // Only symbol goes into the tickdata URL, and the other arguments are ignored. Failed
        // connections are retried through RetryWithDelay, each message is parsed by a new Gson
        // into TickDataEntity, and an error that still reaches subscribe is dropped without
        // notice.
        return WebSocketObservable.getInstance().getWebSocket("com.jaldedex.trade",
                ApiHosts.pushSocketUrl + "tickdata?symbol=" + symbol)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .map(json -> new Gson().fromJson(json, TickDataEntity.class))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onTickReceived(result), e -> {});
    }

    private void onTickReceived(TickDataEntity result) throws Exception {
        // Delivers straight to the stored activity rather than through split.
        this.activity.onTickUpdate(result);
    }

    private Disposable openKlineSocket(String symbol, String period, String time, Object obj) throws Exception {
        // The URL carries symbol, then period as interval and time as priceType, appended without
        // encoding. onCreate's id 57 passes its timeline and timeInterval into period and time, so
        // symbol S, period 1min and time t give kline?symbol=S&interval=1min&priceType=t after
        // pushSocketUrl.
        return WebSocketObservable.getInstance().getWebSocket("com.jaldedex.trade",
                ApiHosts.pushSocketUrl + "kline?symbol=" + symbol + "&interval=" + period + "&priceType=" + time)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .map(json -> new Gson().fromJson(json, KlineWebSocketEntitiy.class))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onKlineReceived(result), e -> {});
    }

    private void onKlineReceived(KlineWebSocketEntitiy result) throws Exception {
        // Like onTickReceived, this calls the stored activity directly.
        this.activity.onKlineSocketUpdate(result);
    }

    private Disposable fetchCandleLinesBefore(Map<String, String> params, String timeInterval, Object obj1, Object obj2) throws Exception {
        // History requests are retried through RetryWithDelay; a delivered error and a stream
        // error both end in onHistoryLoadFailed, the latter through onCandleLinesError.
        return ApiClient.getInstance3().quoteApi.getCandleLines(params)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((view, result) -> view.onHistoryLoaded(result, timeInterval), (view, e) -> {e.printStackTrace(); view.onHistoryLoadFailed();}), e -> onCandleLinesError(e));
    }

    private void onCandleLinesError(Throwable e) throws Exception {
        e.printStackTrace();
        // Uses the stored activity because the stream-level error handler receives no view.
        activity.onHistoryLoadFailed();
    }

    private Disposable fetchCandleLines(Map<String, String> params, String timeInterval, Object obj1, Object obj2) throws Exception {
        // Unlike the history variant, this has no retry, leaves the timeInterval argument unused
        // and only prints failures, so the view is not told of them.
        return ApiClient.getInstance3().quoteApi.getCandleLines(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    result.split((view, entity) -> view.onPriceDataLoaded(entity), (view, e) -> e.printStackTrace());
                }, e -> e.printStackTrace());
    }

    @Override
    protected void onCreate(Bundle savedState) {
        // Each id below pairs with the first argument of the start call that runs it; ids 94 and
        // 192 take the interval as their second argument, and the socket ids 95 and 57 take three
        // strings.
        super.onCreate(savedState);
        //条目详情
        restartable(31, (RequestBody reqBody, Object obj1, Object obj2, Object obj3) -> this.fetchPositionDetail(reqBody, obj1, obj2, obj3));
        //查询持仓设置
        restartable(144, (RequestBody reqBody, Object obj1, Object obj2, Object obj3) -> this.fetchPositionInfo(reqBody, obj1, obj2, obj3));
        //修改止盈止损
        restartable(32, (RequestBody reqBody, Object obj1, Object obj2, Object obj3) -> this.sendUpdateStopProfitLoss(reqBody, obj1, obj2, obj3));
        //新增止盈止损
        restartable(145, (RequestBody reqBody, Object obj1, Object obj2, Object obj3) -> this.sendStopProfitLoss(reqBody, obj1, obj2, obj3));
        //查询币种保证金率
        restartable(124, (Map<String, String> params, Object obj1, Object obj2, Object obj3) -> this.fetchSymbolDetail(params, obj1, obj2, obj3));
        //查询币种价格
        restartable(134, (Map<String, String> params, Object obj1, Object obj2, Object obj3) -> this.fetchSymbolPrice(params, obj1, obj2, obj3));
        //开启报价推送
        restartable(95, (String symbol, String period, String time, Object obj) -> this.openTickSocket(symbol, period, time, obj));
        //蜡烛线
        restartable(94, (Map<String, String> params, String timeInterval, Object obj1, Object obj2) -> fetchCandleLines(params, timeInterval, obj1, obj2));
        //历史蜡烛线
        restartable(192, (Map<String, String> params, String timeInterval, Object obj1, Object obj2) -> fetchCandleLinesBefore(params, timeInterval, obj1, obj2));
        //开启K线推送
        restartable(57, (String symbol, String timeline, String timeInterval, Object obj) -> this.openKlineSocket(symbol, timeline, timeInterval, obj));
    }

    @Override
    public void takeView(SetStopProfitLossActivity view) {
        // super.takeView runs first, and then the view is kept for the handlers that do not go
        // through split.
        super.takeView(view);
        this.activity = view;
    }
}
