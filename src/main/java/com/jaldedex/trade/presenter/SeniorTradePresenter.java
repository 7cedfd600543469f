/*
 * Drives one SeniorTradeActivity by turning each public request method into a numbered start call,
 * which onCreate maps to a private factory that builds an RxJava chain. Most factories call an API
 * from ApiClient.getInstance3() on the io scheduler, pass the result through deliverFirst, and
 * return to the main thread, where split routes either the entity or the error to a view callback.
 * Some chains repeat through HttpHelper.rxPoll, and the two order chains wrap the request in a
 * loading dialog. The two WebSocketObservable factories parse each socket message with Gson and
 * forward it to the activity. The activity field is set in onTakeView and is read by the error
 * handlers, the loading dialog and the socket callbacks, so they need the view to have been taken
 * first.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;

import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.config.ApiHosts;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.entity.BuyPageEntity;
import com.jaldedex.trade.mvp.entity.CandleLinesEntitiy;
import com.jaldedex.trade.mvp.entity.KlineWebSocketEntitiy;
import com.jaldedex.trade.mvp.entity.TickDataEntity;
import com.jaldedex.trade.mvp.ui.activity.SeniorTradeActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.RetryWithDelay;
import com.module.common.http.HttpHelper;
import com.module.common.websocket.WebSocketObservable;
import com.module.mvp.presenter.RxPresenter;
import com.module.mvp.presenter.delivery.Delivery;
import com.module.common.util.ToastUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

/**
 * The generic view type is SeniorTradeActivity, so the view handed to every split lambda can call
 * that activity's own callbacks without a cast.
 */
public class SeniorTradePresenter extends RxPresenter<SeniorTradeActivity> {

    /**
     * Set only in onTakeView. The error handlers, the loading dialog and the socket callbacks use
     * this field rather than the view that split supplies, so it is null until a view has been
     * taken.
     */
    private SeniorTradeActivity activity;

    @Override
    protected void onTakeView(SeniorTradeActivity seniorTradeActivity) {
        super.onTakeView(seniorTradeActivity);
        // Kept after the super call so the base presenter has done its own view handling before
        // this copy exists.
        activity = seniorTradeActivity;
    }
    /**
     * Encrypted request, id 14, which runs fetchContractDetail. That factory posts the body to
     * tradeApi.getBuyPage and hands the result to onBuyPageLoaded.
     */
    public void requestContractDetail(String id){
        Map<String,Object> json=new HashMap<>();
        json.put("usertoken",UserSession.userToken);
        json.put("contractid", id);
        // The map is turned into a string by ApiManager.urlString and encrypted with
        // DesCipher.encryptString. The whole ciphertext then becomes the request body, so the
        // server gets no separate form fields.
        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        // The same form-urlencoded UTF-8 media type is used by every encrypted request in this
        // class.
        RequestBody body =  RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        start(14,body,null,null,null);
    }

    /**
     * The interval is also passed as start's second argument, so pollCandleLines receives it as
     * its own parameter and not only inside the map.
     */
    public void requestKlines(String symbol, String interval) {
        Map<String,String> params=new HashMap<>();
        params.put("symbol",symbol);
        params.put("interval",interval);
        // Count is sent as the string "1000" because the map holds String values.
        params.put("count","1000");
        start(94,params,interval,null,null);
    }


    /**
     * Same query as requestKlines plus an endtime key, run once under id 192.
     * fetchCandleLinesBefore captures the interval and passes it to onMoreCandleLinesLoaded, so
     * the view knows which series the older candles belong to.
     */
    public void requestKlinesBefore(String symbol, String interval,String endTime) {
        Map<String,String> params=new HashMap<>();
        params.put("symbol",symbol);
        params.put("interval",interval);
        params.put("endtime",endTime);
        params.put("count","1000");
        start(192,params,interval,null,null);
    }

    /**
     * Id 10 runs fetchContractList, which delivers the result to onContractListLoaded.
     */
    public void requestContractsByType(String typeid) {
        Map<String,String> params=new HashMap<>();
        params.put("contracttypeid",typeid);
        start(10,params,null,null,null);
    }

    /**
     * The empty map is still passed on as the argument of quoteApi.getContractTypes.
     */
    public void requestContractTypes() {
        Map<String,String> params=new HashMap<>();
        start(9,params,null,null,null);

    }

    /**
     * Id 124 calls tradeApi.getSymbolPrice once and delivers to onMarginRateLoaded.
     * requestExchangePrice hits the same endpoint but polls and calls a different callback.
     */
    public void requestSymbolPrice(String symbol){
        Map<String,String> params=new HashMap<>();
        params.put("symbol",symbol);
        start(124,params,null,null,null);
    }

    public void placeOrder(Map<String,Object> json){
        // A null map sends nothing and shows no loading dialog.
        if(json==null)
            return;
        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        RequestBody body =  RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        // Id 15 runs sendOrderWithLoading, which shows a dialog while tradeApi.submitTrade is in
        // flight.
        start(15,body,null,null,null);
    }

    /**
     * Unlike the encrypted requests, the password goes as a plain map to userApi.setTradePassword
     * through id 25.
     */
    public void setTradePassword(String password){
        Map<String,Object> params=new HashMap<>();
        params.put("tradePwd",password);
        start(25,params,null,null,null);
    }

    /**
     * Id 123 wraps tradeApi.getSymbolPrice in HttpHelper.rxPoll(1L) and calls
     * onExchangePriceLoaded. For example, requestExchangePrice("X") and requestSymbolPrice("X")
     * build the same map but reach different view methods.
     */
    public void requestExchangePrice(String symbol){
        Map<String,String> json=new HashMap<>();
        json.put("symbol", symbol);
        start(123,json,null,null,null);
    }

    /**
     * Simulated counterpart of requestContractDetail. Id 131 sends the encrypted body to
     * marketApi.queryOrderDetail and still ends in onBuyPageLoaded.
     */
    public void requestSimulatedContractDetail(String contractId){
        Map<String,Object> json=new HashMap<>();
        json.put("usertoken",UserSession.userToken);
        json.put("contractid", contractId);
        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        RequestBody body =  RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        start(131,body,null,null,null);
    }

    /**
     * Id 134 calls marketApi.getSymbolPrice once, feeding onMarginRateLoaded just as the tradeApi
     * version does.
     */
    public void requestSimulatedSymbolPrice(String symbol){
        Map<String,String> params=new HashMap<>();
        params.put("symbol",symbol);
        start(134,params,null,null,null);
    }

    /**
     * The same null guard and encryption as placeOrder, sent under id 132.
     */
    public void placeSimulatedOrder(Map<String,Object> json){
        if(json==null)
            return;
        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        RequestBody body =  RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        start(132,body,null,null,null);
    }


    /**
     * Id 133 polls marketApi.getSymbolPrice with rxPoll(1L) and shares onExchangePriceLoaded with
     * the trade variant.
     */
    public void requestSimulatedExchangePrice(String symbol){
        Map<String,String> json=new HashMap<>();
        json.put("symbol", symbol);
        start(133,json,null,null,null);
    }


    /**
     * The listener travels as start's second argument into checkTradePwd, which passes it with the
     * result to onTradePwdCheckResult. On failure the error is only printed, so the listener is
     * handed nothing.
     */
    public void checkTradePasswordWithCallback(String password, SeniorTradeActivity.OnTradePwdCheckListener listener) {

        Map<String,Object> params=new HashMap<>();
        params.put("tradePwd",password);
        start(24,params,listener,null,null);
    }

    /**
     * Id 160 runs fetchQuoteStatus, which ignores all four arguments, so nulls are enough.
     */
    public void requestQuoteStatus() {
        start(160,null,null,null,null);
    }


    /**
     * Id 147 posts the encrypted token to marketApi.getUserAsset and polls it with rxPoll(1L). It
     * shares onBalanceLoaded with requestUserBalance.
     */
    public void requestSimulatedBalance(){
        ArrayMap<String, Object> json=new ArrayMap<>();
        json.put("usertoken",UserSession.userToken);
        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        RequestBody body =  RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        start(147,body,null,null,null);
    }
    /**
     * Id 146 uses tradeApi.getUserBalance with the same body shape and polling as the simulated
     * balance.
     */
    public void requestUserBalance(){
        ArrayMap<String, Object> json=new ArrayMap<>();
        json.put("usertoken",UserSession.userToken);
        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        RequestBody body =  RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        start(146,body,null,null,null);
    }


    /**
     * The encrypted body carries only clientType, with no usertoken key. Id 4 sends it to
     * userApi.getUserInfo.
     */
    public void requestUserInfo() {
        Map<String,Object> json=new HashMap<>();
        json.put("clientType","app");

        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        RequestBody body =  RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        start(4,body,null,null,null);
    }

    /**
     * Id 5 calls userApi.getAccountStatus with no body; all arguments are ignored.
     */
    public void requestAccountStatus() {
        start(5,null,null,null,null);
    }


    // Registers the request factories that start() launches by id
    @Override
    protected void onCreate( Bundle savedState) {
        // Registration happens here, so any request method called before onCreate has no factory
        // to start.
        super.onCreate(savedState);

        // Id 94 is the only factory that both retries and polls, using rxPoll(120L) rather than
        // the 1L used elsewhere.
        restartable(94, this::pollCandleLines);

        restartable(192, this::fetchCandleLinesBefore);

        restartable(9, this::fetchContractTypes);

        restartable(10, this::fetchContractList);

        restartable(133, this::pollSimulatedExchangePrice);

        restartable(124, this::fetchSymbolPrice);

        restartable(5, this::fetchAccountStatus);
        
        restartable(134, this::fetchSimulatedSymbolPrice);

        restartable(4, this::fetchUserDetail);

        restartable(146, this::pollUserBalance);

        restartable(147, this::pollSimulatedBalance);

        // Ids 57 and 95 open socket streams. Their factories read the first argument of start as
        // the symbol; the kline stream also reads the second and third as interval and priceType.
        restartable(57, this::subscribeKline);

        restartable(95, this::subscribeTickData);

        restartable(123, this::pollExchangePrice);

        restartable(131 ,this::fetchSimulatedBuyPage);

        // Ids 15 and 132 are the only chains that show and hide LoadingUtil's dialog around the
        // request.
        restartable(15,this::sendOrderWithLoading);

        restartable(14,this::fetchContractDetail);

        restartable(132,this::sendSimulatedOrderWithLoading);


        // The OnTradePwdCheckListener passed to start reaches this factory as its second
        // parameter.
        restartable(24,this::checkTradePwd);

        restartable(25,this::setTradePwd);

        restartable(160,this::fetchQuoteStatus);

    }

    /**
     * Kline socket errors are dropped without logging; only activity.noop is called.
     */
    private void onKlineSocketError(Throwable throwable) throws Exception {
        activity.noop();
    }

    private void onTickData(TickDataEntity entity) throws Exception {
        activity.onTickData(entity);
    }

    /**
     * Used for stream-level errors of the first candle load, after the retries are exhausted.
     */
    private void handleKlineLoadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.hideLoading();
    }
    /**
     * The outer error handler for the simulated buy-page chain; delivery errors go to
     * handleBuyError instead.
     */
    private void handleTradeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.hideLoading();
    }

    /**
     * Outer error handler of fetchCandleLinesBefore, separate from the inline split error lambda
     * there.
     */
    private void handleRequestError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.hideLoading();
    }

    /**
     * Outer error handler of fetchContractDetail.
     */
    private void handleContractDetailError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.hideLoading();
    }

    /**
     * The parameter named activity shadows the field, so this.activity is needed to reach the
     * field. The view that split passes in is ignored.
     */
    private void handleBuyPageError(SeniorTradeActivity activity, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        this.activity.hideLoading();
    }

    /**
     * The delivery-error half of dispatchCandles. Like the other split handlers taking a view, it
     * hides loading through the field.
     */
    private void handleCandleError(SeniorTradeActivity activity, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        this.activity.hideLoading();
    }

    /**
     * Paired with dispatchBuyPageResult for the simulated buy page.
     */
    private void handleBuyError(SeniorTradeActivity activity, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        this.activity.hideLoading();
    }

    /**
     * Each parsed kline socket message goes straight to onKlineSocketData on the field's activity.
     */
    private void onKlineUpdate(KlineWebSocketEntitiy entity) throws Exception {
        activity.onKlineSocketData(entity);
    }

    /**
     * The interval parameter comes from start but is not used here; the request map already
     * carries it.
     */
    private Disposable pollCandleLines(Map<String, String> params, String interval, Object extra1, Object extra2) throws Exception {

        // RetryWithDelay resubscribes to the API call before deliverFirst sees a result. rxPoll is
        // composed after deliverFirst, so it wraps the delivery stream rather than the raw
        // request.
        return ApiClient.getInstance3().quoteApi.getCandleLines(params)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(120L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery->dispatchCandles(delivery),this::handleKlineLoadError);
    }

    /**
     * The casts give the two lambdas explicit BiConsumer types, so split knows the entity is
     * CandleLinesEntitiy and the error half matches handleCandleError.
     */
    private void dispatchCandles(Delivery delivery) throws Exception {
        delivery.split(
                (io.reactivex.functions.BiConsumer<SeniorTradeActivity, CandleLinesEntitiy>) (view, entitiy) -> {
                    view.onCandleLinesLoaded(entitiy);
                },
                (io.reactivex.functions.BiConsumer<SeniorTradeActivity, Throwable>) this::handleCandleError
        );
    }

    /**
     * The same request path as pollCandleLines but with no rxPoll, so older candles load once. The
     * captured interval is passed on to onMoreCandleLinesLoaded.
     */
    private Disposable fetchCandleLinesBefore(Map<String, String> params, String interval, Object extra1, Object extra2) throws Exception {
        return ApiClient.getInstance3().quoteApi.getCandleLines(params)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((view,entity)->{
                    // The entity from split and the interval captured from the factory's parameter
                    // reach the view together.
                    view.onMoreCandleLinesLoaded(entity,interval);
                },(view,throwable)->{
                    throwable.printStackTrace();
                    view.hideLoading();
                }),this::handleRequestError);
    }


    /**
     * Both error paths only print, so a failed type list leaves any loading indicator as it is.
     */
    private Disposable fetchContractTypes(Map<String,String> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().quoteApi.getContractTypes(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.onContractTypesLoaded(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                            }
                    );
                },e->{
                    e.printStackTrace();
                });
    }

    /**
     * A delivery error also calls hideLoading on the view, while a stream-level error is only
     * printed.
     */
    private Disposable fetchContractList(Map<String,Object> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().quoteApi.getContractDataList(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.onContractListLoaded(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                                view.hideLoading();
                            }
                    );
                },e->{
                    e.printStackTrace();
                });
    }

    /**
     * A one-shot tradeApi price request whose result feeds onMarginRateLoaded.
     */
    private Disposable fetchSymbolPrice(Map<String,String> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().tradeApi.getSymbolPrice(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.onMarginRateLoaded(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                            }
                    );
                },e->{
                    e.printStackTrace();
                });
    }

    /**
     * Identical to fetchSymbolPrice except for rxPoll(1L) after deliverFirst and the
     * onExchangePriceLoaded callback.
     */
    private Disposable pollExchangePrice(Map<String,String> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().tradeApi.getSymbolPrice(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.onExchangePriceLoaded(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                            }
                    );
                },e->{
                    e.printStackTrace();
                });
    }

    /**
     * The marketApi twin of pollExchangePrice, ending in the same view method.
     */
    private Disposable pollSimulatedExchangePrice(Map<String,String> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().marketApi.getSymbolPrice(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.onExchangePriceLoaded(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                            }
                    );
                },e->{
                    e.printStackTrace();
                });
    }

    /**
     * The marketApi twin of fetchSymbolPrice.
     */
    private Disposable fetchSimulatedSymbolPrice(Map<String,String> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().marketApi.getSymbolPrice(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.onMarginRateLoaded(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                            }
                    );
                },e->{
                    e.printStackTrace();
                });
    }

    /**
     * Routes a buy-page delivery to onBuyPageLoaded and sends errors to handleBuyPageError. This
     * is used by fetchContractDetail.
     */
    private void dispatchBuyPage(Delivery delivery) throws Exception {
        delivery.split(
                (io.reactivex.functions.BiConsumer<SeniorTradeActivity, BuyPageEntity>) (view, entity) -> {
                    view.onBuyPageLoaded(entity);
                },
                (io.reactivex.functions.BiConsumer<SeniorTradeActivity, Throwable>) this::handleBuyPageError
        );
    }
    /**
     * Same routing as dispatchBuyPage but with handleBuyError, used by fetchSimulatedBuyPage.
     */
    private void dispatchBuyPageResult(Delivery delivery) throws Exception {
        delivery.split(
                (io.reactivex.functions.BiConsumer<SeniorTradeActivity, BuyPageEntity>) (view, entity) -> {
                    view.onBuyPageLoaded(entity);
                },
                (io.reactivex.functions.BiConsumer<SeniorTradeActivity, Throwable>) this::handleBuyError
        );
    }

    /**
     * Subscribed only with the split consumer, so all handling happens inside the delivery.
     */
    private Disposable fetchAccountStatus(Object params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().userApi.getAccountStatus()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((view, accountStatus)->{
                    view.onAccountStatusLoaded(accountStatus);
                },(view,e)->{
                    e.printStackTrace();
                }));
    }

    /**
     * The order of steps matters here. subscribeOn(io) sits closest to the source, so the request
     * runs on io. The later subscribeOn(mainThread) makes doOnSubscribe, and so the dialog, run on
     * the main thread. doFinally hides the dialog on completion, error or disposal.
     */
    private Disposable sendOrderWithLoading(RequestBody params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().tradeApi.submitTrade(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(this::showTradeLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.onOrderResult(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                                // A delivery error shows the network-error toast; the outer error
                                // consumer only prints.
                                ToastUtils.showSingleToast(R.string.s_network_error);
                            }
                    );
                },e->{
                    e.printStackTrace();
                });
    }

    /**
     * Polls the trade balance with rxPoll(1L). Errors inside a delivery are printed and nothing
     * else happens.
     */
    private Disposable pollUserBalance(RequestBody params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().tradeApi.getUserBalance(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((view,entity)->{
                    view.onBalanceLoaded(entity);
                },(view,throwable)->{
                    throwable.printStackTrace();
                }));
    }
    /**
     * The marketApi getUserAsset twin of pollUserBalance, sharing onBalanceLoaded.
     */
    private Disposable pollSimulatedBalance(RequestBody params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().marketApi.getUserAsset(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((view,entity)->{
                    view.onBalanceLoaded(entity);
                },(view,throwable)->{
                    throwable.printStackTrace();
                }));
    }

    /**
     * The user detail comes from the encrypted clientType body built in requestUserInfo.
     */
    private Disposable fetchUserDetail(RequestBody params, Object extra1, Object extra2, Object extra3) throws Exception {

        return ApiClient.getInstance3().userApi.getUserInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(split((view, entity)->{
                    view.onUserDetailLoaded(entity);
                },(view,throwable)->{
                    throwable.printStackTrace();
                }));
    }



    /**
     * Posts the encrypted token and contract id to marketApi.queryOrderDetail. Deliveries go
     * through dispatchBuyPageResult.
     */
    private Disposable fetchSimulatedBuyPage(RequestBody params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().marketApi.queryOrderDetail(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchBuyPageResult,this::handleTradeError);
    }

    /**
     * Despite the factory name, the call is tradeApi.getBuyPage; the result arrives through
     * dispatchBuyPage in onBuyPageLoaded.
     */
    private Disposable fetchContractDetail(RequestBody params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().tradeApi.getBuyPage(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchBuyPage,this::handleContractDetailError);
    }

    /**
     * The result goes to onSetTradePwdResult; errors are only printed.
     */
    private Disposable setTradePwd(Map<String,String> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().userApi.setTradePassword(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((view,entity)->{
                    view.onSetTradePwdResult(entity);
                },(view,e)->{
                    e.printStackTrace();
                }));
    }

    /**
     * The Disposable is ignored. The dialog uses the activity field as its context, so it needs a
     * taken view.
     */
    private void showTradeLoading(Disposable disposable) throws Exception {
        LoadingUtil.showLoadingDialog(activity);
    }
    /**
     * Same body as showTradeLoading; it is the doOnSubscribe hook of the simulated order chain.
     */
    private void showBuyLoading(Disposable disposable) throws Exception {
        LoadingUtil.showLoadingDialog(activity);
    }

    /**
     * Only the first argument, the symbol, is used, appended as a query to pushSocketUrl plus
     * "tickdata". Each message gets a new Gson instance. A socket error prints the trace and hides
     * loading on the field's activity.
     */
    private Disposable subscribeTickData(String symbol, String rate, String scoreType, Object tag) throws Exception {
        return WebSocketObservable.getInstance()
                .getWebSocket("com.jaldedex.trade",
                     ApiHosts.pushSocketUrl+ "tickdata"+"?symbol="+symbol)

                .retryWhen(new RetryWithDelay(-3, 2000))
                .map(json->{
                    return new Gson().fromJson(json,TickDataEntity.class);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTickData,e->{
                    e.printStackTrace();
                    activity.hideLoading();
                });
    }

    /**
     * The symbol, interval and priceType become query parameters on pushSocketUrl plus "kline";
     * the tag is unused. Retries use the same RetryWithDelay arguments as the candle loads.
     */
    private Disposable subscribeKline(String symbol, String interval, String priceType,Object tag) throws Exception {

        return   WebSocketObservable.getInstance()
                .getWebSocket("com.jaldedex.trade",
                     ApiHosts.pushSocketUrl+ "kline"+"?symbol="+symbol+"&interval="+interval+"&priceType="+priceType)

                .retryWhen(new RetryWithDelay(-3, 2000))
                .map(json->{
                    return new Gson().fromJson(json,KlineWebSocketEntitiy.class);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onKlineUpdate,this::onKlineSocketError);

    }

    /**
     * Mirrors sendOrderWithLoading's loading-dialog order, with showBuyLoading on subscribe, but
     * posts the body to marketApi.cancelOrder. Results still go to onOrderResult.
     */
    private Disposable sendSimulatedOrderWithLoading(RequestBody params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().marketApi.cancelOrder(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(this::showBuyLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.onOrderResult(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                                ToastUtils.showSingleToast(R.string.s_network_error);
                            }
                    );
                },e->{
                    e.printStackTrace();
                });

    }

    /**
     * The extra1 and extra2 strings are unused. Only the listener is forwarded, together with the
     * entity, to the view.
     */
    private Disposable checkTradePwd(Map<String,Object> params, SeniorTradeActivity.OnTradePwdCheckListener listener, String extra1, String extra2) throws Exception {
        return ApiClient.getInstance3().userApi.validTradePwd(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.onTradePwdCheckResult(entity,listener);
                            },
                            (view,throwable)->{
                                throwable.printStackTrace();
                            }
                    );
                },throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * All four parameters are ignored, because userApi.getQuoteStatus takes no input.
     */
    private Disposable fetchQuoteStatus(Object extra1, Object extra2, Object extra3, Object extra4) throws Exception {
        return ApiClient.getInstance3().userApi.getQuoteStatus()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((view, entity)->{
                    view.onQuoteStatusLoaded(entity);
                },(view, throwable)->{
                    throwable.printStackTrace();
                }));
    }

}
