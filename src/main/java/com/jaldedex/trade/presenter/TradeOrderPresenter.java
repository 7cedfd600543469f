/*
 * Drives the trade screen: positions, entry orders, history and share tips, plus close, cancel and
 * reverse actions. Each request exists as a tradeApi version and a "Simulated" marketApi version.
 * Every public method except requestShareTips fills a map with UserSession tokens and its own
 * fields, turns it into a query string with ApiManager.urlString, DES-encrypts that string and
 * calls start with an id that onCreate binds to a private request method. Those methods run the
 * call on an io thread, observe on the main thread and route the result to TradeFragment through
 * split. Errors that reach the outer subscriber go to small handlers that print them and dismiss
 * the dialog through tradeView, which takeView sets.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.fragment.TradeFragment;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class TradeOrderPresenter extends RxPresenter<TradeFragment> {

    /**
     * Set in takeView and read by every on...Error handler. Those handlers get no view argument,
     * so they depend on takeView having run; a null tradeView would throw NullPointerException
     * inside the error consumer.
     */
    private TradeFragment tradeView;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Each id registered here is the one a public method passes to start. The pairs 6/135,
        // 7/136, 8/137, 29/142, 30/143 and 164/165 are the tradeApi and marketApi versions of the
        // same request, and the three extra arguments are always null.
        restartable(6, (RequestBody params, Object o2, Object o3, Object o4) ->
          fetchPositions(params, o2, o3, o4));

        restartable(135, (RequestBody params, Object o2, Object o3, Object o4) ->
          fetchSimulatedPositions(params, o2, o3, o4));

        restartable(7, (RequestBody params, Object o2, Object o3, Object o4) -> fetchEntryOrders(params, o2, o3, o4));

        restartable(136, (RequestBody params, Object o2, Object o3, Object o4) -> fetchSimulatedEntryOrders(params, o2, o3, o4));

        restartable(8, (RequestBody params, Object o2, Object o3, Object o4) -> fetchHistory(params, o2, o3, o4));

        restartable(137, (RequestBody params, Object o2, Object o3, Object o4) -> fetchSimulatedHistory(params, o2, o3, o4));

        restartable(165, (RequestBody params, Object o2, Object o3, Object o4) -> reverseSimulatedPositionRequest(params, o2, o3, o4));

        restartable(164, (RequestBody params, Object o2, Object o3, Object o4) -> reversePositionRequest(params, o2, o3, o4));

        restartable(29, (RequestBody params, Object o2, Object o3, Object o4) -> closePositionRequest(params, o2, o3, o4));

        restartable(142, (RequestBody params, Object o2, Object o3, Object o4) -> closeSimulatedPositionRequest(params, o2, o3, o4));

        restartable(30, (RequestBody params, Object o2, Object o3, Object o4) -> cancelOrderRequest(params, o2, o3, o4));

        restartable(143, (RequestBody params, Object o2, Object o3, Object o4) -> cancelSimulatedOrderRequest(params, o2, o3, o4));

        // Id 166 has untyped parameters because requestShareTips passes null and queryShareOrders
        // takes no body.
        restartable(166, (params, o2, o3, o4) -> fetchShareOrders(params, o2, o3, o4));
    }

    public void requestShareTips() {
        start(166, null, null, null, null);
    }

    /**
     * Share tips come from reportApi with no body and no loading dialog; an error is only printed.
     */
    private Disposable fetchShareOrders(Object p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().reportApi.queryShareOrders()
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onShareTipsLoaded(baseEntity),
            (fragment, throwable) -> throwable.printStackTrace()));
    }

    /**
     * Loads one history page. The split error callback dismisses the dialog through the fragment
     * it is given, while onHistoryError handles errors that reach the subscriber itself and uses
     * tradeView instead.
     */
    private Disposable fetchHistory(RequestBody p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().tradeApi.queryTransactionHistory(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onCloseHistoryLoaded(baseEntity),
            (fragment, throwable) -> {
              throwable.printStackTrace();
              fragment.dismissLoadingDialog();
            }), throwable -> onHistoryError(throwable));
    }

    /**
     * The dialog is shown on subscribe, but this pipeline has no doFinally, so the method itself
     * dismisses it only on the error paths.
     */
    private Disposable closeSimulatedPositionRequest(RequestBody p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().marketApi.closePosition(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onClosePositionResult(baseEntity),
            (fragment, throwable) -> {
              throwable.printStackTrace();
              fragment.dismissLoadingDialog();
            }), throwable -> onPositionQueryError(throwable));
    }

    /**
     * Positions are passed through HttpHelper.rxPoll(1L) after deliverFirst, wired the same way as
     * fetchSimulatedPositions. Both feed onPositionsLoaded, so the fragment gets the same callback
     * for either version.
     */
    private Disposable fetchPositions(RequestBody p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().tradeApi.queryPositions(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .compose(HttpHelper.rxPoll(1L))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onPositionsLoaded(baseEntity),
            (fragment, throwable) -> {
              throwable.printStackTrace();
              fragment.dismissLoadingDialog();
            }), throwable -> onPositionPollError(throwable));
    }

    /**
     * Cancels a simulated order through marketApi.queryOrderStatus and reports through
     * onCancelOrderResult. Unlike cancelOrderRequest, it hides the dialog in doFinally, so a
     * success clears the dialog as well.
     */
    private Disposable cancelSimulatedOrderRequest(RequestBody p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().marketApi.queryOrderStatus(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(LoadingUtil::hideLoadingDialog)
          .subscribe(split((fragment, baseEntity) -> fragment.onCancelOrderResult(baseEntity),
            (fragment, throwable) -> {
              throwable.printStackTrace();
              fragment.dismissLoadingDialog();
            }), throwable -> onOrderStatusError(throwable));
    }

    /**
     * Entry orders use rxPoll(2L) where positions use rxPoll(1L). fetchSimulatedEntryOrders uses
     * the same argument and the same onOrdersLoaded callback.
     */
    private Disposable fetchEntryOrders(RequestBody p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().tradeApi.queryEntryOrders(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .compose(HttpHelper.rxPoll(2L))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onOrdersLoaded(baseEntity),
            (fragment, throwable) -> {
              throwable.printStackTrace();
              fragment.dismissLoadingDialog();
            }), throwable -> onEntryOrdersPollError(throwable));
    }

    /**
     * Simulated entry orders come from queryTransactionHistoryByTime, using the search window set
     * by querySimulatedEntryOrders.
     */
    private Disposable fetchSimulatedEntryOrders(RequestBody p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().marketApi.queryTransactionHistoryByTime(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .compose(HttpHelper.rxPoll(2L))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onOrdersLoaded(baseEntity),
            (fragment, throwable) -> {
              throwable.printStackTrace();
              fragment.dismissLoadingDialog();
            }), throwable -> onTransactionPollError(throwable));
    }

    /**
     * Simulated history pages reach the same onCloseHistoryLoaded as fetchHistory, so the callback
     * alone does not show which version answered.
     */
    private Disposable fetchSimulatedHistory(RequestBody p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().marketApi.queryTransactionHistory(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onCloseHistoryLoaded(baseEntity),
            (fragment, throwable) -> {
              throwable.printStackTrace();
              fragment.dismissLoadingDialog();
            }), throwable -> onSimulatedHistoryError(throwable));
    }


    /**
     * Simulated positions come from marketApi.queryShareEntries, and errors on the outer
     * subscriber go to onShareEntriesPollError.
     */
    private Disposable fetchSimulatedPositions(RequestBody p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().marketApi.queryShareEntries(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .compose(HttpHelper.rxPoll(1L))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onPositionsLoaded(baseEntity),
            (fragment, throwable) -> {
              throwable.printStackTrace();
              fragment.dismissLoadingDialog();
            }), throwable -> onShareEntriesPollError(throwable));
    }

    /**
     * Sends posid and quantity with only the user token, while closePosition also sends
     * tradetoken. count is passed through unchanged as a string, so "5" goes out as quantity=5.
     */
    public void reversePosition(String posid, String count) {
        Map<String, Object> parameter = new ArrayMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("posid", posid);
        parameter.put("quantity", count);

        // The ciphertext of the whole query string becomes the form body. ArrayMap and HashMap
        // serve alike as the source map here.
        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(164, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    /**
     * Builds the same body as reversePosition but posts it under id 165, which runs
     * marketApi.sellPosition.
     */
    public void reverseSimulatedPosition(String posid, String count) {
        Map<String, Object> parameter = new ArrayMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("posid", posid);
        parameter.put("quantity", count);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(165, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    /**
     * The entrustno argument is sent under the key orderno, and no tradetoken is included.
     */
    public void cancelSimulatedOrder(String entrustno) {
        Map<String, Object> parameter = new ArrayMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("orderno", entrustno);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(143, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    /**
     * Sends the same fields as reverseSimulatedPosition, posted under id 142 for
     * marketApi.closePosition.
     */
    public void closeSimulatedPosition(String posid, String count) {
        Map<String, Object> parameter = new ArrayMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("posid", posid);
        parameter.put("quantity", count);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(142, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    /**
     * Keeps its own reference after the superclass takes the fragment, because the outer error
     * handlers get no view argument and need tradeView to dismiss the dialog.
     */
    @Override
    public void takeView(TradeFragment tradeFragment) {
        super.takeView(tradeFragment);
        tradeView = tradeFragment;
    }

    /**
     * Both session tokens are read when this method runs, so a token that changes later does not
     * alter a body that is already encrypted.
     */
    public void cancelOrder(String orderno) {
        Map<String, Object> parameters = new ArrayMap<>();
        parameters.put("usertoken", UserSession.userToken);
        parameters.put("tradetoken", UserSession.tradeToken);
        parameters.put("orderno", orderno);

        String result = DesCipher.encryptString(ApiManager.urlString(parameters));
        start(30, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    /**
     * Posted under id 29, whose factory calls tradeApi.submitOrder and reports through
     * onClosePositionResult.
     */
    public void closePosition(String posid, String quantity) {
        Map<String, Object> parameters = new ArrayMap<>();
        parameters.put("usertoken", UserSession.userToken);
        parameters.put("tradetoken", UserSession.tradeToken);
        parameters.put("posid", posid);
        parameters.put("quantity", quantity);

        String result = DesCipher.encryptString(ApiManager.urlString(parameters));
        start(29, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    /**
     * pagesize is fixed at 10 in both history queries, and page goes into the map as an Integer
     * before ApiManager.urlString serialises it.
     */
    public void queryHistory(int page, String startDate, String endDate) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("page", page);
        parameter.put("pagesize", 10);
        parameter.put("startdate", startDate);
        parameter.put("enddate", endDate);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(8, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    /**
     * rankdir and ranktype are fixed at 0, action at "down" and endTime at an empty string; only
     * count and the date range vary. querySimulatedPositions sends the same fields without
     * tradetoken.
     */
    public void queryPositions(int count, String startDate, String endDate) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("tradetoken", UserSession.tradeToken);
        parameter.put("rankdir", 0);
        parameter.put("ranktype", 0);
        parameter.put("count", count);
        parameter.put("action", "down");
        parameter.put("searchStartDate", startDate);
        parameter.put("searchEndDate", endDate);
        parameter.put("endTime", "");

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(6, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    /**
     * The dates are sent as searchStartTime and searchEndTime, while the position queries name
     * them searchStartDate and searchEndDate.
     */
    public void queryEntryOrders(String startDate, String endDate) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("tradetoken", UserSession.tradeToken);
        parameter.put("searchStartTime", startDate);
        parameter.put("searchEndTime", endDate);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(7, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    /**
     * Builds the same body as queryHistory, posted under id 137 for
     * marketApi.queryTransactionHistory.
     */
    public void querySimulatedHistory(int page, String startDate, String endDate) {
        Map<String, Object> parameter = new ArrayMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("page", page);
        parameter.put("pagesize", 10);
        parameter.put("startdate", startDate);
        parameter.put("enddate", endDate);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(137, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    public void querySimulatedPositions(int count, String startDate, String endDate) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("rankdir", 0);
        parameter.put("ranktype", 0);
        parameter.put("count", count);
        parameter.put("action", "down");
        parameter.put("searchStartDate", startDate);
        parameter.put("searchEndDate", endDate);
        parameter.put("endTime", "");

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(135, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    /**
     * The same as queryEntryOrders without tradetoken, posted under id 136.
     */
    public void querySimulatedEntryOrders(String startDate, String endDate) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("searchStartTime", startDate);
        parameter.put("searchEndTime", endDate);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(136, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    /**
     * Each of these handlers prints the error and dismisses the dialog through tradeView. They are
     * separate methods, one or two per request method, so editing one leaves the others unchanged.
     */
    private void onPositionPollError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

    private void onEntryOrdersPollError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

    private void onOrderStatusError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

    private void onOrderCancelError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

    private void onPositionQueryError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

    private void onOrderSubmitError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

    private void onShareEntriesPollError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

    private void onSimulatedHistoryError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }


    private void onTransactionPollError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

    private void onHistoryError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

    /**
     * Closing a position posts to tradeApi.submitOrder. The dialog is shown on subscribe and, as
     * in closeSimulatedPositionRequest, this method dismisses it only on error.
     */
    private Disposable closePositionRequest(RequestBody p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().tradeApi.submitOrder(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onClosePositionResult(baseEntity),
            (fragment, throwable) -> {
              throwable.printStackTrace();
              fragment.dismissLoadingDialog();
            }), throwable -> onOrderSubmitError(throwable));
    }

    /**
     * Cancelling goes through tradeApi.cancelOrder, with the same dialog handling as
     * closePositionRequest.
     */
    private Disposable cancelOrderRequest(RequestBody p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().tradeApi.cancelOrder(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onCancelOrderResult(baseEntity),
            (fragment, throwable) -> {
              throwable.printStackTrace();
              fragment.dismissLoadingDialog();
            }), throwable -> onOrderCancelError(throwable));
    }

    /**
     * Reversal uses tradeApi.buyPosition and hides the dialog in doFinally. The null check keeps
     * getStatus from being called on null. A null entity or any other status goes to
     * onClosePositionResult, so only a non-null entity whose status equals "310" reaches
     * onRechargeRequired.
     */
    private Disposable reversePositionRequest(RequestBody p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().tradeApi.buyPosition(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(LoadingUtil::hideLoadingDialog)
          .subscribe(split((fragment, baseEntity) -> {
              // status 310: margin short, offer a recharge
              if (baseEntity != null && "310".equals(baseEntity.getStatus())) fragment.onRechargeRequired(baseEntity);
              else fragment.onClosePositionResult(baseEntity);
            },
            (fragment, throwable) -> {
              throwable.printStackTrace();
              fragment.dismissLoadingDialog();
            }), throwable -> onBuyOrderError(throwable));
    }

    /**
     * Simulated reversal uses marketApi.sellPosition, with the same status branching and dialog
     * handling as reversePositionRequest.
     */
    private Disposable reverseSimulatedPositionRequest(RequestBody p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().marketApi.sellPosition(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(LoadingUtil::hideLoadingDialog)
          .subscribe(split((fragment, baseEntity) -> {
              // status 310: margin short, offer a recharge
              if (baseEntity != null && "310".equals(baseEntity.getStatus())) fragment.onRechargeRequired(baseEntity);
              else fragment.onClosePositionResult(baseEntity);
            },
            (fragment, throwable) -> {
              throwable.printStackTrace();
              fragment.dismissLoadingDialog();
            }), throwable -> onSellOrderError(throwable));
    }

    /**
     * These are the outer error handlers for the two reversal requests. Those pipelines also hide
     * the dialog through LoadingUtil in doFinally, while these handlers dismiss it through the
     * fragment.
     */
    private void onBuyOrderError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

    private void onSellOrderError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

}
