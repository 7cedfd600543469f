package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import c.e.a.f_2;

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

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.g0;
import f.z;

import java.util.HashMap;
import java.util.Map;

public class SeniorTradePresenter extends RxPresenter<SeniorTradeActivity> {

    private SeniorTradeActivity activity;

    @Override
    protected void onTakeView(SeniorTradeActivity seniorTradeActivity) {
        super.onTakeView(seniorTradeActivity);
        activity = seniorTradeActivity;
    }
    public void requestContractDetail(String id){
        Map<String,Object> json=new HashMap<>();
        json.put("usertoken",UserSession.userToken);
        json.put("contractid", id);
        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        g0 body =  g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        start(14,body,null,null,null);
    }

    public void requestKlines(String symbol, String interval) {
        Map<String,String> params=new HashMap<>();
        params.put("symbol",symbol);
        params.put("interval",interval);
        params.put("count","1000");
        start(94,params,interval,null,null);
    }


    public void requestKlinesBefore(String symbol, String interval,String endTime) {
        Map<String,String> params=new HashMap<>();
        params.put("symbol",symbol);
        params.put("interval",interval);
        params.put("endtime",endTime);
        params.put("count","1000");
        start(192,params,interval,null,null);
    }

    public void requestContractsByType(String typeid) {
        Map<String,String> params=new HashMap<>();
        params.put("contracttypeid",typeid);
        start(10,params,null,null,null);
    }

    public void requestContractTypes() {
        Map<String,String> params=new HashMap<>();
        start(9,params,null,null,null);

    }

    public void requestSymbolPrice(String symbol){
        Map<String,String> params=new HashMap<>();
        params.put("symbol",symbol);
        start(124,params,null,null,null);
    }

    public void placeOrder(Map<String,Object> json){
        if(json==null)
            return;
        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        g0 body =  g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        start(15,body,null,null,null);
    }

    public void verifyTradePassword(String password){
        Map<String,Object> params=new HashMap<>();
        params.put("tradePwd",password);
        start(25,params,null,null,null);
    }

    public void requestQuoteStatus(String symbol){
        Map<String,String> json=new HashMap<>();
        json.put("symbol", symbol);
        start(123,json,null,null,null);
    }

    public void requestCancelOrder(String orderId){
        Map<String,Object> json=new HashMap<>();
        json.put("usertoken",UserSession.userToken);
        json.put("contractid", orderId);
        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        g0 body =  g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        start(131,body,null,null,null);
    }

    public void requestLastPrice(String symbol){
        Map<String,String> params=new HashMap<>();
        params.put("symbol",symbol);
        start(134,params,null,null,null);
    }

    public void cancelOrder(Map<String,Object> json){
        if(json==null)
            return;
        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        g0 body =  g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        start(132,body,null,null,null);
    }


    public void requestPositionList(String symbol){
        Map<String,String> json=new HashMap<>();
        json.put("symbol", symbol);
        start(133,json,null,null,null);
    }


    public void checkTradePasswordWithCallback(String password, SeniorTradeActivity.TradePwdCheckListener listener) {

        Map<String,Object> params=new HashMap<>();
        params.put("tradePwd",password);
        start(24,params,listener,null,null);
    }

    public void requestUserInfo() {
        start(160,null,null,null,null);
    }


    public void requestUserBalance(){
        ArrayMap<String, Object> json=new ArrayMap<>();
        json.put("usertoken",UserSession.userToken);
        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        g0 body =  g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        start(147,body,null,null,null);
    }
    public void requestAccountStatus(){
        ArrayMap<String, Object> json=new ArrayMap<>();
        json.put("usertoken",UserSession.userToken);
        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        g0 body =  g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        start(146,body,null,null,null);
    }


    public void requestClientConfig() {
        Map<String,Object> json=new HashMap<>();
        json.put("clientType","app");

        String encrypted = DesCipher.encryptString(ApiManager.urlString(json));
        g0 body =  g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), encrypted);
        start(4,body,null,null,null);
    }

    public void requestTradeData() {
        start(5,null,null,null,null);
    }


    // Registers the request factories that start() launches by id
    @Override
    protected void onCreate( Bundle savedState) {
        super.onCreate(savedState);

        restartable(94, this::pollCandleLines);

        restartable(192, this::pollQuoteData);

        restartable(9, this::queryTradeRecords);

        restartable(10, this::queryDeals);

        restartable(133, this::requestDepth);

        restartable(124, this::queryMargin);

        restartable(5, this::fetchQuoteStatus);
        
        restartable(134, this::queryPositionList);

        restartable(4, this::fetchOrderStatus);

        restartable(146, this::pollGetRequest);

        restartable(147, this::pollPostRequest);

        restartable(57, this::subscribeKline);

        restartable(95, this::subscribeTickData);

        restartable(123, this::pollQuoteStatus);

        restartable(131 ,this::sendTradeRequest);

        restartable(15,this::sendOrderWithLoading);

        restartable(14,this::fetchContractDetail);

        restartable(132,this::loadWithDialog);


        restartable(24,this::submitOrder);

        restartable(25,this::setTradePwd);

        restartable(160,this::fetchUserBalance);

    }

    private void onKlineSocketError(Throwable throwable) throws Exception {
        activity.onEmptyHook();
    }

    private void onTickData(TickDataEntity entity) throws Exception {
        activity.showTickData(entity);
    }

    private void handleKlineLoadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.hideLoadingView();
    }
    private void handleTradeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.hideLoadingView();
    }

    private void handleRequestError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.hideLoadingView();
    }

    private void handleContractDetailError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.hideLoadingView();
    }

    private void handleBuyPageError(SeniorTradeActivity activity, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        this.activity.hideLoadingView();
    }

    private void handleCandleError(SeniorTradeActivity activity, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        this.activity.hideLoadingView();
    }

    private void handleBuyError(SeniorTradeActivity activity, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        this.activity.hideLoadingView();
    }

    private void onKlineUpdate(KlineWebSocketEntitiy entity) throws Exception {
        activity.showKlineUpdate(entity);
    }

    private c_2 pollCandleLines(Map<String, String> params, String interval, Object extra1, Object extra2) throws Exception {

        return ApiClient.getInstance3().quoteApi.a(params)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(120L))
                .observeOn(a_2.c())
                .subscribe(delivery->dispatchCandles(delivery),this::handleKlineLoadError);
    }

    private void dispatchCandles(Delivery delivery) throws Exception {
        delivery.split(
                (d.a.x0.b_2<SeniorTradeActivity, CandleLinesEntitiy>) (view, entitiy) -> {
                    view.showCandleLines(entitiy);
                },
                (d.a.x0.b_2<SeniorTradeActivity, Throwable>) this::handleCandleError
        );
    }

    private c_2 pollQuoteData(Map<String, String> params, String interval, Object extra1, Object extra2) throws Exception {
        return ApiClient.getInstance3().quoteApi.a(params)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split((view,entity)->{
                    view.showMoreCandleLines(entity,interval);
                },(view,throwable)->{
                    throwable.printStackTrace();
                    view.hideLoadingView();
                }),this::handleRequestError);
    }


    private c_2 queryTradeRecords(Map<String,String> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().quoteApi.b(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.showContractTypes(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                            }
                    );
                },e->{
                    e.printStackTrace();
                });
    }

    private c_2 queryDeals(Map<String,String> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().quoteApi.g(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.showContractList(entity);
                            },
                            (view,e)->{
                            }
                    );
                },e->{
                });
    }

    private c_2 queryMargin(Map<String,String> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().tradeApi.g(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.showSymbolPrice(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                            }
                    );
                },e->{
                    e.printStackTrace();
                });
    }

    private c_2 pollQuoteStatus(Map<String,String> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().tradeApi.g(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(a_2.c())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.showQuoteStatus(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                            }
                    );
                },e->{
                    e.printStackTrace();
                });
    }

    private c_2 requestDepth(Map<String,String> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().marketApi.f(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(a_2.c())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.showQuoteStatus(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                            }
                    );
                },e->{
                    e.printStackTrace();
                });
    }

    private c_2 queryPositionList(Map<String,String> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().marketApi.f(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.showSymbolPrice(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                            }
                    );
                },e->{
                    e.printStackTrace();
                });
    }

    private void dispatchBuyPage(Delivery delivery) throws Exception {
        delivery.split(
                (d.a.x0.b_2<SeniorTradeActivity, BuyPageEntity>) (view, entity) -> {
                    view.showBuyPage(entity);
                },
                (d.a.x0.b_2<SeniorTradeActivity, Throwable>) this::handleBuyPageError
        );
    }
    private void dispatchBuyPageResult(Delivery delivery) throws Exception {
        delivery.split(
                (d.a.x0.b_2<SeniorTradeActivity, BuyPageEntity>) (view, entity) -> {
                    view.showBuyPage(entity);
                },
                (d.a.x0.b_2<SeniorTradeActivity, Throwable>) this::handleBuyError
        );
    }

    private c_2 fetchQuoteStatus(Object params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().userApi.i()
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split((view, quoteStatusentity)->{
                    view.showTradeData(quoteStatusentity);
                },(view,e)->{
                    e.printStackTrace();
                }));
    }

    private c_2 sendOrderWithLoading(g0 params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().tradeApi.j(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .doOnSubscribe(this::showTradeLoading)
                .subscribeOn(a_2.c())
                .observeOn(a_2.c())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.showOrderResult(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                            }
                    );
                },e->{
                    e.printStackTrace();
                });
    }

    private c_2 pollGetRequest(g0 params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().tradeApi.h(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(a_2.c())
                .subscribe(split((view,entity)->{
                    view.showAccountInfo(entity);
                },(view,throwable)->{
                    throwable.printStackTrace();
                }));
    }
    private c_2 pollPostRequest(g0 params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().marketApi.e(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(a_2.c())
                .subscribe(split((view,entity)->{
                    view.showAccountInfo(entity);
                },(view,throwable)->{
                    throwable.printStackTrace();
                }));
    }

    private c_2 fetchOrderStatus(g0 params, Object extra1, Object extra2, Object extra3) throws Exception {

        return ApiClient.getInstance3().userApi.a(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())

                .subscribe(split((view, entity)->{
                    view.showClientConfig(entity);
                },(view,throwable)->{
                    throwable.printStackTrace();
                }));
    }



    private c_2 sendTradeRequest(g0 params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().marketApi.g(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(this::dispatchBuyPageResult,this::handleTradeError);
    }

    private c_2 fetchContractDetail(g0 params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().tradeApi.b(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(this::dispatchBuyPage,this::handleContractDetailError);
    }

    private c_2 setTradePwd(Map<String,Object> params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().userApi.N(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split((view,entity)->{
                    view.onTradePasswordVerified(entity);
                },(view,e)->{
                    e.printStackTrace();
                }));
    }

    private void showTradeLoading(c_2 disposable) throws Exception {
        LoadingUtil.showLoadingDialog(activity);
    }
    private void showBuyLoading(c_2 disposable) throws Exception {
        LoadingUtil.showLoadingDialog(activity);
    }

    private c_2 subscribeTickData(String symbol, String rate, String scoreType, Object tag) throws Exception {
        return WebSocketObservable.getInstance()
                .getWebSocket("com.jaldedex.trade",
                     ApiHosts.pushSocketUrl+ "tickdata"+"?symbol="+symbol)

                .retryWhen(new RetryWithDelay(-3, 2000))
                .map(json->{
                    return new f_2().n(json,TickDataEntity.class);
                }).subscribeOn(a_2.c())
                .observeOn(a_2.c())
                .subscribe(this::onTickData,e->{
                });
    }

    private c_2 subscribeKline(String symbol, String interval, String offset,Object tag) throws Exception {

        return   WebSocketObservable.getInstance()
                .getWebSocket("com.jaldedex.trade",
                     ApiHosts.pushSocketUrl+ "kline"+"?symbol="+symbol+"&interval="+interval+"&priceType="+offset)

                .retryWhen(new RetryWithDelay(-3, 2000))
                .map(json->{
                    return new f_2().n(json,KlineWebSocketEntitiy.class);
                }).subscribeOn(a_2.c())
                .observeOn(a_2.c())
                .subscribe(this::onKlineUpdate,this::onKlineSocketError);

    }

    private c_2 loadWithDialog(g0 params, Object extra1, Object extra2, Object extra3) throws Exception {
        return ApiClient.getInstance3().marketApi.c(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .doOnSubscribe(this::showBuyLoading)
                .subscribeOn(a_2.c())
                .observeOn(a_2.c())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.showOrderResult(entity);
                            },
                            (view,e)->{
                                e.printStackTrace();
                            }
                    );
                },e->{
                    e.printStackTrace();
                });

    }

    private c_2 submitOrder(Map<String,Object> params, SeniorTradeActivity.TradePwdCheckListener listener, String extra1, String extra2) throws Exception {
        return ApiClient.getInstance3().userApi.I(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(d->{
                    d.split(
                            (view,entity)->{
                                view.onTradePasswordChecked(entity,listener);
                            },
                            (view,throwable)->{
                                throwable.printStackTrace();
                            }
                    );
                },throwable -> {
                    throwable.printStackTrace();
                });
    }

    private c_2 fetchUserBalance(Object extra1, Object extra2, Object extra3, Object extra4) throws Exception {
        return ApiClient.getInstance3().userApi.Z()
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split((view, entity)->{
                    view.showUserInfo(entity);
                },(view, throwable)->{
                    throwable.printStackTrace();
                }));
    }

}
