package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.google.gson.Gson;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.callback.ResultCallback;
import com.jaldedex.trade.config.ApiHosts;
import com.jaldedex.trade.fragment.HomeFragment;
import com.jaldedex.trade.mvp.entity.TickDataEntity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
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

/**
 * Home screen requests. Each public load method starts one request id, and the factory registered
 * under that id in onCreate calls the endpoint and the view callback.
 */
public class HomePresenter2 extends RxPresenter<HomeFragment> {

    /**
     * Set only in takeView. The tick stream reads it directly, so takeView must have run before
     * ticks arrive.
     */
    private HomeFragment homeView;
    private static final int REQUEST_ACCOUNT_STATUS = 5;
    private static final int REQUEST_USER_DETAIL = 4;
    private static final int REQUEST_TICK_DATA = 95;
    private static final int REQUEST_BANNERS = 40;
    private static final int REQUEST_RECHARGE_ACTIVITY = 139;
    private static final int REQUEST_TRADE_VIDEOS = 162;
    private static final int REQUEST_DEFAULT_SYMBOLS = 140;
    private static final int REQUEST_NEWS_LIST = 35;
    private static final int REQUEST_NEWS_FLASH = 175;
    private static final int REQUEST_ACTIVITY_REWARD = 156;
    private static final int REQUEST_POPUPS = 185;
    private static final int REQUEST_SUBMIT_GUESS = 148;
    private static final int REQUEST_GUESS = 182;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each factory's first parameter type must accept what start passes. For example,
        // fetchBanners and fetchNewsFlash take HashMap and receive the HashMap built in loadBanners
        // and loadNewsFlash.
        restartable(REQUEST_RECHARGE_ACTIVITY, this::fetchRechargeActivity);
        restartable(REQUEST_DEFAULT_SYMBOLS, this::fetchDefaultSymbols);
        restartable(REQUEST_SUBMIT_GUESS, this::sendGuessDirection);
        restartable(REQUEST_POPUPS, this::fetchPopUps);
        restartable(REQUEST_ACTIVITY_REWARD, this::fetchActivityReward);
        restartable(REQUEST_USER_DETAIL, this::fetchUserDetail);
        restartable(REQUEST_NEWS_LIST, this::loadNewsList);
        restartable(REQUEST_TRADE_VIDEOS, this::fetchTradeVideos);
        restartable(REQUEST_GUESS, this::fetchGuess);
        restartable(REQUEST_ACCOUNT_STATUS, this::fetchAccountStatus);
        restartable(REQUEST_BANNERS, this::fetchBanners);
        restartable(REQUEST_NEWS_FLASH, this::fetchNewsFlash);
        restartable(REQUEST_TICK_DATA, this::subscribeTickData);

    }

    /**
     * Runs fetchPopUps, which fetches getPopUps and reports to onPopUpLoaded.
     */
    public void loadPopUps(){
        start(REQUEST_POPUPS,null,null,null,null);
    }

    /**
     * Started by loadDefaultSymbols. retryWhen comes before deliverFirst, as in RechargePresenter2,
     * so that it sees the request's errors and retries until the symbols arrive.
     */
    private Disposable fetchDefaultSymbols(Object o, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().userApi.getDefaultSymbol()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(-3, 1000))
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    delivery.split((v, defaultSymbolEntity) -> v.onDefaultSymbolsLoaded(defaultSymbolEntity),
                            (currentView, throwable) -> throwable.printStackTrace());
                },throwable -> throwable.printStackTrace());
    }

    /**
     * Results go to the caller's ResultCallback, not to the fragment. Every path calls cb, so
     * submitGuessDirection must pass a non-null one.
     */
    private Disposable sendGuessDirection(Map<String, Object> map, ResultCallback cb, Object o, Object o2) throws Exception {

        return ApiClient.getInstance3().quoteApi.submitGuessDirection(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(delivery -> {
                    delivery.split((v, baseModle) -> {
                        cb.onSuccess(baseModle);
                    }, (currentView, throwable) -> {
                        cb.onFailure(throwable);
                    });
                }, throwable -> {
                    cb.onFailure(throwable);
                });
    }

    /**
     * Registered under REQUEST_POPUPS; loads getPopUps for onPopUpLoaded.
     */
    private Disposable fetchPopUps(Object o, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().quoteApi.getPopUps()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(HomeFragment::onPopUpLoaded,
                        (HomeFragment v, Throwable throwable) -> throwable.printStackTrace()),
                        throwable -> throwable.printStackTrace());
    }

    /**
     * Runs fetchActivityReward, which sends {"id": id} to getActivityReward behind the loading
     * dialog.
     */
    public void receiveActivityReward(String id){
        Map map=new HashMap();
        map.put("id", id);
        start(REQUEST_ACTIVITY_REWARD,map,null,null,null);
    }

    public void loadAccountStatus(){
        // Runs fetchAccountStatus, which fetches getAccountStatus for onAccountStatusLoaded.
        start(REQUEST_ACCOUNT_STATUS, null, null, null, null);
    }


    private Disposable fetchActivityReward(Map<String, Object> map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().quoteApi.getActivityReward(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(delivery -> {
                    delivery.split((homeView, activityRewardEntity) ->
                                    homeView.onActivityRewardLoaded(activityRewardEntity),
                            (v, throwable) -> throwable.printStackTrace());
                },throwable -> throwable.printStackTrace());
    }


    /**
     * Runs sendGuessDirection: {"id": id, "type": type} goes to quoteApi.submitGuessDirection and
     * the result goes to cb. type stays an Integer in the map.
     */
    public void submitGuessDirection(String id, int type, ResultCallback cb){
        Map map=new HashMap();
        map.put("id", id);
        map.put("type", type);
        start(REQUEST_SUBMIT_GUESS, map, cb, null, null);
    }


    public void loadGuess(){
        // Runs fetchGuess, which sends getGuess results to onGuessLoaded.
        start(REQUEST_GUESS,null,null,null,null);
    }


    /**
     * Posts popUpType as a form body through postPopUpShown. The reply is not passed to the view.
     */
    public void reportPopUpShown(String popUpType) {

        Map<String,Object> params = new HashMap<>();
        params.put("popUpType", popUpType);

        String str = ApiManager.urlString(params);

        final RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), str);
        // Each pop-up reports on its own: restarting one request id would cancel the report before.
        add(postPopUpShown(body, null, null, null));
    }

    /**
     * The success branch does nothing, and there is no separate error consumer outside the
     * delivery.
     */
    private Disposable postPopUpShown(RequestBody body, Object o, Object o2, Object o3) {
        return ApiClient.getInstance3().quoteApi.postPopUp(body)
        .subscribeOn(Schedulers.io())
        .compose(deliverFirst())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(split((v, entity) -> {},
                (HomeFragment v, Throwable throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchGuess(Object o, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().quoteApi.getGuess()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(HomeFragment::onGuessLoaded,
                        (HomeFragment v, Throwable throwable) -> throwable.printStackTrace()));
    }

    @Override
    public void takeView(HomeFragment v){
        super.takeView(v);
        this.homeView = v;
    }

    public void loadGuessActivity(){
        // Runs fetchRechargeActivity, which reports to onRechargeActivityLoaded, and fetchGuess,
        // which reloads the guess card.
        start(REQUEST_RECHARGE_ACTIVITY, null, null, null, null);
        start(REQUEST_GUESS, null, null, null, null);
    }

    private Disposable fetchAccountStatus(Object o, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().userApi.getAccountStatus()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(HomeFragment::onAccountStatusLoaded,
                        (HomeFragment v, Throwable throwable) -> throwable.printStackTrace()));
    }

    public void loadBanners(){
        Map map=new HashMap();
        // bannerType 0 is put as an Integer. fetchBanners receives this map under REQUEST_BANNERS.
        map.put("bannerType", 0);
        start(REQUEST_BANNERS, map, null, null, null);
    }

    private Disposable fetchBanners(HashMap<String, Object> map, Object o, Object o2, Object o3) throws Exception {

        return ApiClient.getInstance3().reportApi.getBanners(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    delivery.split((currentView, baseList) ->
                            currentView.onBannerLoaded(baseList), (currentView, throwable)
                            -> throwable.printStackTrace());
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * urlString runs first and DesCipher then covers the whole form string, so the body is the
     * encrypted text rather than key=value pairs. It is sent to getUserInfo via
     * fetchUserDetail.
     */
    public void loadUserDetail() {
        Map<String,Object> params = new HashMap<>();
        params.put("clientType", "app");

        // the form body is encrypted before it is sent
        String str = ApiManager.urlString(params);
        str = DesCipher.encryptString(str);

        final RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), str);
        start(REQUEST_USER_DETAIL,body,null,null,null);
    }

    private Disposable fetchUserDetail(RequestBody body, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().userApi.getUserInfo(body)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(HomeFragment::onUserDetailLoaded,
                        (HomeFragment v, Throwable throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchRechargeActivity(Object o, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().quoteApi.getRechargeActivity()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                            delivery.split((v, rechargeActivity) ->
                                            v.onRechargeActivityLoaded(rechargeActivity),
                                    (currentView, throwable) -> throwable.printStackTrace());
                        },
                        throwable -> throwable.printStackTrace()
                );
    }

    public void loadTradeVideos(){
        // Runs fetchTradeVideos, which fetches getTradeVideos for onVideoLoaded.
        start(REQUEST_TRADE_VIDEOS,null,null,null,null);
    }

    /**
     * Registered under REQUEST_NEWS_FLASH; the HashMap parameter matches what loadNewsFlash
     * passes.
     */
    private Disposable fetchNewsFlash(HashMap<String, Object> map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().reportApi.getNewsFlash(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    delivery.split((v, newsFlash) ->
                                    v.onNewsFlashLoaded(newsFlash),
                            (currentView, throwable) -> throwable.printStackTrace());
                }, throwable -> throwable.printStackTrace());
    }

    public void loadDefaultSymbols(){
        // Runs fetchDefaultSymbols, which loads getDefaultSymbol.
        start(REQUEST_DEFAULT_SYMBOLS,null,null, null,null);
    }

    private Disposable fetchTradeVideos(Object o, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().reportApi.getTradeVideos()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(HomeFragment::onVideoLoaded,
                        (HomeFragment v, Throwable throwable) -> throwable.printStackTrace()));
    }

    /**
     * Asks for a fixed first page of five, {"pageIndex": 1, "pageSize": 5}, from getNewsFlash via
     * fetchNewsFlash.
     */
    public void loadNewsFlash(){
        Map map = new HashMap();
        map.put("pageIndex", 1);
        map.put("pageSize", 5);
        start(REQUEST_NEWS_FLASH, map, null, null, null);
    }

    /**
     * Adds newsType "0" as a string. Page values pass as given; for example, (2, 10) sends
     * {pageIndex=2, pageSize=10, newsType="0"}.
     */
    public void loadNewsPage(int page, int pageSize){
        Map map = new HashMap();
        map.put("pageIndex", page);
        map.put("pageSize", pageSize);
        map.put("newsType", "0");
        start(REQUEST_NEWS_LIST, map, null, null, null);
    }

    private Disposable loadNewsList(Map map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().reportApi.getNewsList(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(HomeFragment::onNewsListLoaded,
                        (HomeFragment v, Throwable throwable) -> throwable.printStackTrace()));
    }

    // Streams tick data for the given symbol over the push socket
    private Disposable subscribeTickData(String symbol, String o1, String o2, Object o3) throws Exception {
        // With symbol "EURUSD" this opens pushSocketUrl + "tickdata?symbol=EURUSD". The symbol is
        // appended as is, so it must already be URL-safe. Each message is parsed as a
        // TickDataEntity.
        return WebSocketObservable.getInstance()
                .getWebSocket("com.jaldedex.trade", ApiHosts.pushSocketUrl + "tickdata" + "?symbol=" + symbol)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .map(json -> new Gson().fromJson(json, TickDataEntity.class))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tickDataEntity -> handleTickData(tickDataEntity),
                        throwable -> throwable.printStackTrace());
    }

    /**
     * Skips the view delivery and calls homeView directly.
     */
    private void handleTickData(TickDataEntity entity) throws Exception {
        homeView.onTickUpdate(entity);
    }
}
