/*
 * Drives the fast trade screen: contracts and contract types, buy-page account data, real and
 * simulated orders, trade passwords, the watchlist, prices, balances, candle history, and tick and
 * kline websocket feeds. Each public method builds parameters and calls start with a request id.
 * onCreate binds every id to a private factory through restartable, and the factory runs the API
 * call on the io scheduler and delivers to the view on the main thread. Some requests URL-encode,
 * encrypt and post their map as a form body, while others pass the map directly. The activity
 * field mirrors the attached view for helpers that run outside split.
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
import com.jaldedex.trade.mvp.ui.activity.FastTradeActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.RetryWithDelay;
import com.module.common.http.HttpHelper;
import com.module.common.websocket.WebSocketObservable;
import com.module.mvp.presenter.RxPresenter;
import com.module.mvp.presenter.delivery.Delivery;
import com.module.common.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class FastTradePresenter extends RxPresenter<FastTradeActivity> {
    /**
     * Request ids passed to start by the public methods and bound to factories in onCreate. All
     * values in this class are distinct, so any new id must avoid them.
     */
    public static final int REQUEST_QUERY_CONTRACT_ACCOUNT = 14;
    public static final int REQUEST_SUBMIT_TRADE = 15;
    public static final int REQUEST_CHECK_TRADE_PWD = 24;
    public static final int REQUEST_SET_TRADE_PWD = 25;
    public static final int REQUEST_CHECK_IN_OPTIONAL = 13;
    public static final int REQUEST_QUERY_SYMBOL_PRICE = 123;
    public static final int REQUEST_ADD_OPTIONAL = 12;
    public static final int REQUEST_REMOVE_OPTIONAL = 11;
    public static final int REQUEST_QUERY_ACCOUNT_STATUS = 5;
    public static final int REQUEST_QUERY_CONTRACTS_BY_TYPE = 10;
    public static final int REQUEST_QUERY_USER_DETAIL = 4;
    public static final int REQUEST_QUERY_CONTRACT_TYPE = 9;
    public static final int REQUEST_QUERY_SYMBOL_KLINE = 94;
    public static final int REQUEST_QUERY_SYMBOL_KLINE_BY_TIMESTAMP = 192;
    public static final int REQUEST_SUBMIT_SIMULATED_TRADE = 132;

    public static final int REQUEST_SUBSCRIBE_KLINE_HISPTORY_DATA = 57;
    public static final int REQUEST_SUBSCRIBE_TICK_DATA = 95;
    public static final int REQUEST_QUERY_SIMULATED_BUY_PAGE = 131;
    public static final int REQUEST_QUERY_SIMULATED_SYMBOL_PRICE = 133;
    public static final int REQUEST_QUERY_USER_BALANCE = 146;
    public static final int REQUEST_QUERY_SIMULATED_BALANCE = 147;
    /**
     * Set in onTakeView and cleared in onDropView, and null before the first attach. Every helper
     * here that reads it checks for null first.
     */
    private FastTradeActivity activity;


    // 查询选中合约的账户详细信息。
    public void queryContractAccount(String contractid) {
        // The map is turned into a query string by ApiManager.urlString and then encrypted. The
        // request carries only that encrypted string as its form-urlencoded body.
        Map<String, Object> map = new HashMap<>();
        map.put("usertoken", UserSession.userToken);
        map.put("contractid",contractid);

        String queryString = DesCipher.encryptString(ApiManager.urlString(map));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), queryString);
        start(REQUEST_QUERY_CONTRACT_ACCOUNT, requestBody, null, null, null);
    }

    // 查询K线图
    public void queryKlineData(String symbol, String period) {
        // The count is fixed at 1000 candles. The period is also passed as the second start
        // argument, but queryCandleLines hands its result to onQuoteLoaded without it.
        Map map = new HashMap();
        map.put("symbol", symbol);
        map.put("interval", period);
        map.put("count", "1000");
        start(REQUEST_QUERY_SYMBOL_KLINE, map, period, null, null);
    }

    // 查询K线图
    public void queryKlineDataByEndTime(String symbol, String period,String endtime) {
        // Same as queryKlineData plus endtime. Here the period reaches queryKlineHistory, which
        // passes it to onKlineLoaded along with the candles.
        Map map = new HashMap();
        map.put("symbol", symbol);
        map.put("interval", period);
        map.put("endtime", endtime);
        map.put("count", "1000");
        start(REQUEST_QUERY_SYMBOL_KLINE_BY_TIMESTAMP, map, period, null, null);
    }

    public void queryOptionalState(String symbol) {
        // Sent as a plain map holding the user token and symbol. fetchOptionalState passes it
        // straight to checkInOptional.
        Map map = new HashMap();
        map.put("usertoken", UserSession.userToken);
        map.put("symbol", symbol);

        start(REQUEST_CHECK_IN_OPTIONAL, map, null, null, null);
    }

    public void queryContractsByType(String typeid) {
        Map map = new HashMap();
        map.put("contracttypeid", typeid);
        start(REQUEST_QUERY_CONTRACTS_BY_TYPE, map, null, null, null);
    }

    public void queryContractTypes() {
        // An empty map goes to getContractTypes through fetchContractTypes.
        Map map = new HashMap();
        start(REQUEST_QUERY_CONTRACT_TYPE, map, null, null, null);
    }

    // 提交快速下单信息。
    public void submitTrade(Map<String, Object> map) {
        // A null map returns early, so no request starts and, because the loading dialog is shown
        // on subscribe, no dialog appears.
        if (map == null) return;

        // Encoded and encrypted the same way as queryContractAccount. The caller's map must
        // already hold every field the order needs.
        String queryString = DesCipher.encryptString(ApiManager.urlString(map));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), queryString);
        start(REQUEST_SUBMIT_TRADE, requestBody, null, null, null);
    }

    public void setTradePwd(String tradePwd) {
        Map map = new HashMap();
        map.put("tradePwd", tradePwd);
        start(REQUEST_SET_TRADE_PWD, map, null, null, null);
    }

    public void querySymbolPrice(String symbol) {
        // Builds the same map as querySimulatedSymbolPrice. Only the id differs, so tradeApi
        // serves this price and marketApi serves the simulated one.
        Map map = new HashMap();
        map.put("symbol", symbol);
        start(REQUEST_QUERY_SYMBOL_PRICE, map, null, null, null);
    }

    public void querySimulatedBuyPage(String contractid) {
        // The same user token and contract id as queryContractAccount, but routed to
        // fetchSimulatedBuyPage.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("usertoken", UserSession.userToken);
        params.put("contractid",contractid);

        String queryString = DesCipher.encryptString(ApiManager.urlString(params));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), queryString);
        start(REQUEST_QUERY_SIMULATED_BUY_PAGE, requestBody, null, null, null);
    }

    public void submitSimulatedTrade(Map<String, Object> map) {
        // Mirrors submitTrade, including the null check, but starts
        // REQUEST_SUBMIT_SIMULATED_TRADE.
        if (map == null) return;

        String queryString = DesCipher.encryptString(ApiManager.urlString(map));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), queryString);
        start(REQUEST_SUBMIT_SIMULATED_TRADE, requestBody, null, null, null);
    }

    public void querySimulatedSymbolPrice(String symbol) {
        Map param = new HashMap();
        param.put("symbol", symbol);
        start(REQUEST_QUERY_SIMULATED_SYMBOL_PRICE, param, null, null, null);
    }

    public void addOptional(String symbol) {
        // The symbol goes both into the encrypted body and into the second start argument.
        // requestAddOptional receives it there but reports only the result with
        // REQUEST_ADD_OPTIONAL.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("symbol", symbol);

        String queryString = DesCipher.encryptString(ApiManager.urlString(params));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), queryString);
        start(REQUEST_ADD_OPTIONAL, requestBody, symbol, null, null);
    }

    /*
     * 验证交易密码
     */
    public void verifyTradePwd(String tradepwd,FastTradeActivity.TradePwdCallback tradePwdCallback) {
        // The callback travels as the second start argument and returns in validateTradePwd, which
        // hands it to onCheckTradePwd together with the server's answer.
        Map params = new HashMap();

        params.put("tradePwd", tradepwd);
        start(REQUEST_CHECK_TRADE_PWD, params, tradePwdCallback, null, null);
    }

    /**
     * 移出自选
     */
    public void removeOptional(String symbol) {
        // Mirror of addOptional, so the shared onOptionalResult callback tells the two apart by
        // the id passed from requestRemoveOptional.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("symbol", symbol);

        String queryString = DesCipher.encryptString(ApiManager.urlString(params));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), queryString);
        start(REQUEST_REMOVE_OPTIONAL, requestBody, symbol, null, null);
    }

    public void querySimulatedBalance() {
        // Holds the same single user token entry as queryUserBalance. The two methods differ only
        // in the id, and so in the endpoint that answers.
        ArrayMap<String, Object> params = new ArrayMap<String, Object>();
        params.put("usertoken", UserSession.userToken);

        String queryString = DesCipher.encryptString(ApiManager.urlString(params));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), queryString);
        start(REQUEST_QUERY_SIMULATED_BALANCE, requestBody, null, null, null);
    }

    public void queryUserBalance() {
        ArrayMap<String, Object> params = new ArrayMap<String, Object>();
        params.put("usertoken", UserSession.userToken);

        String queryString = DesCipher.encryptString(ApiManager.urlString(params));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), queryString);
        start(REQUEST_QUERY_USER_BALANCE, requestBody, null, null, null);
    }

    public void queryUserDetail() {
        Map<String, Object> params = new HashMap<String, Object>();
        // clientType is fixed to app, and no user token is added to this body.
        params.put("clientType", "app");

        String queryString = DesCipher.encryptString(ApiManager.urlString(params));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), queryString);
        start(REQUEST_QUERY_USER_DETAIL, requestBody, null, null, null);
    }

    public void queryAccountStatus() {

        // All arguments are null. fetchAccountStatus ignores them and calls getAccountStatus with
        // none.
        start(REQUEST_QUERY_ACCOUNT_STATUS, null, null, null, null);
    }

    @Override
    protected void onTakeView(FastTradeActivity fastTradeActivity) {
        super.onTakeView(fastTradeActivity);
        // Captured so that code running outside split, such as the loading dialogs, websocket
        // updates and outer stream errors, can reach the view.
        this.activity = fastTradeActivity;
    }

    @Override
    protected void onDropView() {
        super.onDropView();
        // Once this is null, those helpers skip the view instead of calling a detached activity.
        this.activity = null;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Each of the 21 ids declared above is registered here exactly once, including the two
        // websocket ids 57 and 95.
        restartable(REQUEST_ADD_OPTIONAL, this::requestAddOptional);
        restartable(REQUEST_REMOVE_OPTIONAL, this::requestRemoveOptional);
        restartable(REQUEST_CHECK_IN_OPTIONAL, this::fetchOptionalState);
        restartable(REQUEST_QUERY_CONTRACT_ACCOUNT, this::fetchBuyPage);
        restartable(REQUEST_QUERY_SIMULATED_BUY_PAGE, this::fetchSimulatedBuyPage);
        restartable(REQUEST_SUBMIT_TRADE, this::submitOrderWithLoading);
        restartable(REQUEST_SUBMIT_SIMULATED_TRADE, this::submitSimulatedOrderWithLoading);
        restartable(REQUEST_CHECK_TRADE_PWD, this::validateTradePwd);
        restartable(REQUEST_QUERY_ACCOUNT_STATUS, this::fetchAccountStatus);
        restartable(REQUEST_SET_TRADE_PWD, this::sendTradePwd);
        restartable(REQUEST_QUERY_CONTRACT_TYPE, this::fetchContractTypes);
        restartable(REQUEST_QUERY_CONTRACTS_BY_TYPE, this::fetchContractList);
        restartable(REQUEST_QUERY_SYMBOL_KLINE, this::queryCandleLines);
        restartable(REQUEST_QUERY_SYMBOL_KLINE_BY_TIMESTAMP, this::queryKlineHistory);
        restartable(REQUEST_SUBSCRIBE_KLINE_HISPTORY_DATA, this::subscribeKline);
        restartable(REQUEST_SUBSCRIBE_TICK_DATA, this::subscribeTickData);
        restartable(REQUEST_QUERY_SYMBOL_PRICE, this::pollSymbolPrice);
        restartable(REQUEST_QUERY_SIMULATED_SYMBOL_PRICE, this::pollSimulatedSymbolPrice);
        restartable(REQUEST_QUERY_USER_DETAIL, this::fetchUserDetail);
        restartable(REQUEST_QUERY_USER_BALANCE, this::pollUserBalance);
        restartable(REQUEST_QUERY_SIMULATED_BALANCE, this::pollSimulatedBalance);
    }

    /**
     * Errors are only printed. The view is not told, and no loading state is changed.
     */
    private Disposable fetchUserDetail(RequestBody requestBody, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().userApi.getUserInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((activity, entity) -> activity.onUserDetailLoaded(entity), (activity, throwable) -> {
                    throwable.printStackTrace();
                }));
    }

    /**
     * Failures carried inside the delivery reach the inner handler with the view, while errors the
     * stream itself signals reach the outer handler. Both only print here.
     */
    private Disposable requestRemoveOptional(RequestBody requestBody, Object map, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().quoteApi.removeOptional(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    // REQUEST_REMOVE_OPTIONAL tells the shared onOptionalResult callback which
                    // action produced this result.
                    delivery.split((activity, result) -> activity.onOptionalResult(result, REQUEST_REMOVE_OPTIONAL), (activity, throwable) -> throwable.printStackTrace());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private Disposable fetchOptionalState(Map<String, Object> map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().quoteApi.checkInOptional(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    delivery.split((activity, symbolAndPriceEntity) -> activity.updateOptionalState(symbolAndPriceEntity), (activity, throwable) -> throwable.printStackTrace());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Backs REQUEST_QUERY_CONTRACT_ACCOUNT and delivers the buy page to updateTradeInfo. Both
     * failure paths hide loading, the outer one through the null-checked field.
     */
    private Disposable fetchBuyPage(RequestBody requestBody, Object map, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().tradeApi.getBuyPage(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    delivery.split((activity, entity) -> activity.updateTradeInfo(entity), (activity, throwable) -> {
                        throwable.printStackTrace();
                        activity.hideLoading();
                    });
                }, throwable -> {
                    onBalanceError(throwable);
                });
    }

    /**
     * Called from the outer error handler, which has no view argument, so it goes through the
     * field.
     */
    private void onBalanceError(Throwable th) throws Exception {
        th.printStackTrace();
        if (activity != null) activity.hideLoading();
    }

    /**
     * Composed with HttpHelper.rxPoll(1L) after deliverFirst. Errors inside the delivery also hide
     * loading.
     */
    private Disposable pollUserBalance(RequestBody map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().tradeApi.getUserBalance(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((activity, entity) -> activity.onBalanceLoaded(entity), (activity, throwable) -> {
                    throwable.printStackTrace();
                    activity.hideLoading();
                }));
    }

    /**
     * Simulated counterpart of pollUserBalance. It uses the same onBalanceLoaded callback but
     * reads from marketApi.getUserAsset, and its errors are printed without hiding loading.
     */
    private Disposable pollSimulatedBalance(RequestBody map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().marketApi.getUserAsset(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((activity, entity) -> activity.onBalanceLoaded(entity), (activity, throwable) -> throwable.printStackTrace()));
    }

    /**
     * Shares onSymbolPriceLoaded with pollSymbolPrice, so the callback carries no marker of which
     * source answered.
     */
    private Disposable pollSimulatedSymbolPrice(Map<String, String> map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().marketApi.getSymbolPrice(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    delivery.split((activity, symbolAndPriceEntity) -> activity.onSymbolPriceLoaded(symbolAndPriceEntity), (activity, throwable) -> throwable.printStackTrace());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private Disposable pollSymbolPrice(Map<String, String> map, Object symbol, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().tradeApi.getSymbolPrice(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(1L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    delivery.split((activity, symbolAndPriceEntity) -> activity.onSymbolPriceLoaded(symbolAndPriceEntity), (activity, throwable) -> throwable.printStackTrace());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * The result goes to onSetPwdResult, and failures are only printed.
     */
    private Disposable sendTradePwd(Map<String, String> map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().userApi.setTradePassword(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((activity, entity) -> activity.onSetPwdResult(entity), (activity, throwable) -> throwable.printStackTrace()));
    }

    /**
     * All four arguments are ignored, because getAccountStatus takes no parameters.
     */
    private Disposable fetchAccountStatus(Object map, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().userApi.getAccountStatus()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((activity, result) -> activity.onAccountStatusLoaded(result),
                        (activity, throwable) -> throwable.printStackTrace()));
    }


    /**
     * Receives the empty map from queryContractTypes. The requestId argument is not read.
     */
    private Disposable fetchContractTypes(Map<String, String> map, Object requestId, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().quoteApi.getContractTypes(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    delivery.split((activity, entity) -> activity.onContractTypeLoaded(entity), (activity, throwable) -> throwable.printStackTrace());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    // 按类型查询合约列表，失败时不做处理
    private Disposable fetchContractList(Map<String, Object> map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().quoteApi.getContractDataList(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    delivery.split((activity, entity) -> activity.onContractListLoaded(entity), (activity, throwable) -> {
                    });
                }, throwable -> {
                });
    }

    /**
     * The second parameter is typed as the callback that verifyTradePwd supplies. The last two
     * arrive as nulls.
     */
    private Disposable validateTradePwd(Map<String, Object> params, FastTradeActivity.TradePwdCallback callback, String o2, String o3) throws Exception {
        return ApiClient.getInstance3().userApi.validTradePwd(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    delivery.split((activity, entity) -> activity.onCheckTradePwd(entity, callback), (activity, throwable) -> throwable.printStackTrace());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * showLoadingTask runs on subscribe. Because subscribeOn(mainThread) sits below doOnSubscribe,
     * that subscription step, and so the dialog call, runs on the main thread, while
     * subscribeOn(io) upstream still runs the network call on io.
     */
    private Disposable submitSimulatedOrderWithLoading(RequestBody requestBody, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().marketApi.cancelOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> showLoadingTask(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, after an error or on disposal, so the
                    // dialog is dismissed even when the request is cancelled.
                    LoadingUtil.hideLoadingDialog();
                })
                .subscribe(delivery -> {
                    delivery.split((activity, orderEntity) -> activity.onOrderResult(orderEntity), (activity, throwable) -> {
                        throwable.printStackTrace();
                        // A failed order shows a network error toast as well as printing the
                        // trace.
                        ToastUtils.showSingleToast(R.string.s_network_error);
                    });
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    // 提交订单
    private Disposable submitOrderWithLoading(RequestBody requestBody, Object map, Object o2, Object o3) throws Exception {


        // showLoading runs in doOnSubscribe. With no subscribeOn below it, that call runs on the
        // thread that subscribes, and doFinally dismisses the dialog afterwards.
        return ApiClient.getInstance3().tradeApi.submitTrade(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    LoadingUtil.hideLoadingDialog();
                })
                .subscribe(delivery -> {
                    // Real and simulated orders both end in onOrderResult.
                    delivery.split((activity, orderEntity) -> activity.onOrderResult(orderEntity), (activity, throwable) -> {
                        throwable.printStackTrace();
                        ToastUtils.showSingleToast(R.string.s_network_error);
                    });
                }, throwable -> {
                    throwable.printStackTrace();

                });

    }

    private Disposable fetchSimulatedBuyPage(RequestBody requestBody, Object map, Object o2, Object o3) throws Exception {

        // The result goes through dispatchBuyPage, so this path also ends in updateTradeInfo.
        return ApiClient.getInstance3().marketApi.queryOrderDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    dispatchBuyPage(delivery);
                }, throwable -> {
                    onError(throwable);
                });


    }

    /**
     * The Disposable is only there to match doOnSubscribe's consumer. The dialog needs an attached
     * activity, so nothing is shown while the view is detached.
     */
    private void showLoadingTask(Disposable disposable) throws Exception {

        if (activity != null) LoadingUtil.showLoadingDialog(activity);
    }

    private void showLoading(Disposable disposable) throws Exception {

        if (activity != null) LoadingUtil.showLoadingDialog(activity);
    }

    /**
     * Handles errors from fetchSimulatedBuyPage's outer handler, which has no view argument.
     */
    private void onError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (activity != null) activity.hideLoading();
    }

    private void dispatchBuyPage(Delivery<FastTradeActivity, BuyPageEntity> delivery) throws Exception {
        // The explicit casts fix the target types of both lambdas passed to split.
        delivery.split((BiConsumer<FastTradeActivity, BuyPageEntity>) (activity, buyPageEntity) -> activity.updateTradeInfo(buyPageEntity),
                (BiConsumer<FastTradeActivity, Throwable>) (activity, throwable) -> onActivityError(activity, throwable));
    }

    /**
     * The view comes from the delivery rather than the field, so no null check is made.
     */
    private void onActivityError(FastTradeActivity activity, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.hideLoading();
    }


    /**
     * Opens the tick websocket for symbolCode under pushSocketUrl, and only the first argument
     * builds the URL. retryWhen sits before map, so socket errors pass through RetryWithDelay, but
     * a message Gson cannot parse ends the subscription in the outer error handler.
     */
    private Disposable subscribeTickData(String symbolCode, String period, String prefix, Object o) throws Exception {
        String url = ApiHosts.pushSocketUrl + "tickdata?symbol=" + symbolCode;

        return WebSocketObservable.getInstance()
                .getWebSocket("com.jaldedex.trade", url)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .map(new Function<String, TickDataEntity>() {
                    @Override
                    public TickDataEntity apply(String s) throws Exception {
                        // A new Gson instance is created for every message.
                        Gson gson = new Gson();
                        TickDataEntity entity = gson.fromJson(s, TickDataEntity.class);
                        return entity;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TickDataEntity>() {
                    @Override
                    public void accept(TickDataEntity entity) throws Exception {

                        // Delivered outside split, so it reaches the view through the null-checked
                        // field.
                        onTickUpdate(entity);

                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void onTickUpdate(TickDataEntity entity) throws Exception {
        if (activity != null) activity.onTickUpdate(entity);
    }

    // 监听K线数据
    private Disposable subscribeKline(String symbol, String interval, String priceType, Object args) throws Exception {
        String url = ApiHosts.pushSocketUrl + "kline" + "?symbol=" + symbol + "&interval=" + interval + "&priceType=" + priceType;

        return WebSocketObservable.getInstance()
                .getWebSocket("com.jaldedex.trade", url)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .map(new Function<String, KlineWebSocketEntitiy>() {
                    @Override
                    public KlineWebSocketEntitiy apply(String  jsonString) throws Exception {
                        Gson gson = new Gson();
                        KlineWebSocketEntitiy entitiy = gson.fromJson(jsonString, KlineWebSocketEntitiy.class);
                        return entitiy;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KlineWebSocketEntitiy>() {
                    @Override
                    public void accept(KlineWebSocketEntitiy entitiy) throws Exception {
                        // Routed through the field with a null check, since no view comes with the
                        // message.
                        onKlineUpdate(entitiy);

                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void onKlineUpdate(KlineWebSocketEntitiy entitiy) throws Exception {
        if (activity != null) activity.onKlineWebSocket(entitiy);
    }


    private Disposable requestAddOptional(RequestBody map, Object requestId, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().quoteApi.addOptional(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    delivery.split((activity, result) -> activity.onOptionalResult(result, REQUEST_ADD_OPTIONAL), (activity, throwable) -> throwable.printStackTrace());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private Disposable queryCandleLines(Map<String, String> params, String period, Object requestId, Object extraArg) throws Exception {

        // retryWhen wraps only the getCandleLines call, and the result is composed with
        // HttpHelper.rxPoll(2 * 60L), which is 120 compared with 1L for the price and balance
        // queries. The period argument is not used here.
        return ApiClient.getInstance3().quoteApi.getCandleLines(params)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(2 * 60L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> {
                    dispatchCandleLines(delivery);
                }, throwable -> {
                    onCandleError(throwable);
                });
    }

    /**
     * Outer stream errors have no view argument, so the field is checked for null before loading
     * is hidden.
     */
    private void onCandleError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (activity != null) activity.hideLoading();
    }

    // 查询历史数据
    private Disposable queryKlineHistory(Map<String, String> params, String period, Object requestId, Object extraArg) throws Exception {

        // Same source and retry as queryCandleLines but without rxPoll. The candles go to
        // onKlineLoaded together with the period from queryKlineDataByEndTime.
        return ApiClient.getInstance3().quoteApi.getCandleLines(params)
                .retryWhen(new RetryWithDelay(-3, 2000))
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(new BiConsumer<FastTradeActivity, CandleLinesEntitiy>() {
                    @Override
                    public void accept(FastTradeActivity fastTradeActivity, CandleLinesEntitiy entitiy) throws Exception {
                        fastTradeActivity.onKlineLoaded(entitiy, period);
                    }
                }, (activity, throwable) -> onCandleLinesError(activity, throwable)), throwable -> {
                    onQueryError(throwable);
                });
    }

    /**
     * Outer-handler counterpart to onCandleLinesError for the history request.
     */
    private void onQueryError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (activity != null) activity.hideLoading();
    }


    private void dispatchCandleLines(Delivery<FastTradeActivity, CandleLinesEntitiy> delivery) throws Exception {
        // Success goes to onQuoteLoaded without the period. Errors go to onBuyPageError, which
        // prints and hides loading.
        delivery.split((BiConsumer<FastTradeActivity, CandleLinesEntitiy>) (activity, entitiy) -> activity.onQuoteLoaded(entitiy),
                (BiConsumer<FastTradeActivity, Throwable>) (activity, throwable) -> onBuyPageError(activity, throwable));
    }

    private void onBuyPageError(FastTradeActivity activity, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.hideLoading();
    }

    /**
     * Gets the view from split, so it hides loading without a null check.
     */
    private void onCandleLinesError(FastTradeActivity activity, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.hideLoading();
    }

}
