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

    private TradeFragment tradeView;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartable(6, (RequestBody params, Object requestId, Object code, Object error) ->
          fetchPositionPoll(params, requestId, code, error));

        restartable(135, (RequestBody params, Object requestId, Object code, Object error) ->
          fetchShareEntries(params, requestId, code, error));

        restartable(7, (RequestBody params, Object requestId, Object code, Object error) -> fetchHistoryPoll(params, requestId, code, error));

        restartable(136, (RequestBody params, Object requestId, Object code, Object error) -> fetchTransactionHistoryByTime(params, requestId, code, error));

        restartable(8, (RequestBody params, Object requestId, Object code, Object error) -> fetchEntryOrders(params, requestId, code, error));

        restartable(137, (RequestBody params, Object requestId, Object code, Object error) -> fetchTransactionHistory(params, requestId, code, error));

        restartable(165, (RequestBody params, Object requestId, Object code, Object error) -> sellOrderRequest(params, requestId, code, error));

        restartable(164, (RequestBody params, Object requestId, Object code, Object error) -> buyOrderRequest(params, requestId, code, error));

        restartable(29, (RequestBody params, Object requestId, Object code, Object error) -> submitOrderRequest(params, requestId, code, error));

        restartable(142, (RequestBody params, Object requestId, Object code, Object error) -> fetchPositionList(params, requestId, code, error));

        restartable(30, (RequestBody params, Object requestId, Object code, Object error) -> cancelOrderRequest(params, requestId, code, error));

        restartable(143, (RequestBody params, Object requestId, Object code, Object error) -> fetchOrderStatus(params, requestId, code, error));

        restartable(166, (params, requestId, code, error) -> fetchShareOrders(params, requestId, code, error));
    }

    public void requestShareTips() {
        start(166, null, null, null, null);
    }

    private Disposable fetchShareOrders(Object p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().reportApi.queryShareOrders()
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onShareTipsLoaded(baseEntity),
            (ctct, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchEntryOrders(RequestBody p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().tradeApi.queryTransactionHistory(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onCloseHistoryLoaded(baseEntity),
            (ctct, throwable) -> {
              throwable.printStackTrace();
              ctct.dismissLoadingDialog();
            }), throwable -> onEntryOrdersError(throwable));
    }

    private Disposable fetchPositionList(RequestBody p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().marketApi.closePosition(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onClosePositionResult(baseEntity),
            (ctct, throwable) -> {
              throwable.printStackTrace();
              ctct.dismissLoadingDialog();
            }), throwable -> onPositionQueryError(throwable));
    }

    private Disposable fetchPositionPoll(RequestBody p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().tradeApi.queryPositions(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .compose(HttpHelper.rxPoll(1L))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onPositionsLoaded(baseEntity),
            (ctct, throwable) -> {
              throwable.printStackTrace();
              ctct.dismissLoadingDialog();
            }), throwable -> onPositionPollError(throwable));
    }

    private Disposable fetchOrderStatus(RequestBody p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().marketApi.queryOrderStatus(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(LoadingUtil::hideLoadingDialog)
          .subscribe(split((ctct, baseEntity) -> ctct.onCancelOrderResult(baseEntity),
            (ctct, throwable) -> {
              throwable.printStackTrace();
              ctct.dismissLoadingDialog();
            }), throwable -> onOrderStatusError(throwable));
    }

    private Disposable fetchHistoryPoll(RequestBody p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().tradeApi.queryEntryOrders(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .compose(HttpHelper.rxPoll(2L))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onOrdersLoaded(baseEntity),
            (ctct, throwable) -> {
              throwable.printStackTrace();
              ctct.dismissLoadingDialog();
            }), throwable -> onEntryOrdersPollError(throwable));
    }

    private Disposable fetchTransactionHistoryByTime(RequestBody p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().marketApi.queryTransactionHistoryByTime(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .compose(HttpHelper.rxPoll(2L))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onOrdersLoaded(baseEntity),
            (ctct, throwable) -> {
              throwable.printStackTrace();
              ctct.dismissLoadingDialog();
            }), throwable -> onTransactionPollError(throwable));
    }

    private Disposable fetchTransactionHistory(RequestBody p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().marketApi.queryTransactionHistory(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onCloseHistoryLoaded(baseEntity),
            (ctct, throwable) -> {
              throwable.printStackTrace();
              ctct.dismissLoadingDialog();
            }), throwable -> onTransactionHistoryError(throwable));
    }


    private Disposable fetchShareEntries(RequestBody p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().marketApi.queryShareEntries(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .compose(HttpHelper.rxPoll(1L))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onPositionsLoaded(baseEntity),
            (ctct, throwable) -> {
              throwable.printStackTrace();
              ctct.dismissLoadingDialog();
            }), throwable -> onShareEntriesPollError(throwable));
    }

    public void reversePosition(String posid, String count) {
        Map<String, Object> parameter = new ArrayMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("posid", posid);
        parameter.put("quantity", count);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(164, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    public void reverseSimulatedPosition(String posid, String count) {
        Map<String, Object> parameter = new ArrayMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("posid", posid);
        parameter.put("quantity", count);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(165, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    public void cancelSimulatedOrder(String entrustno) {
        Map<String, Object> parameter = new ArrayMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("orderno", entrustno);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(143, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    public void closeSimulatedPosition(String posid, String count) {
        Map<String, Object> parameter = new ArrayMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("posid", posid);
        parameter.put("quantity", count);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(142, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    @Override
    public void takeView(TradeFragment tradeFragment) {
        super.takeView(tradeFragment);
        tradeView = tradeFragment;
    }

    public void cancelOrder(String orderno) {
        Map<String, Object> parameters = new ArrayMap<>();
        parameters.put("usertoken", UserSession.userToken);
        parameters.put("tradetoken", UserSession.tradeToken);
        parameters.put("orderno", orderno);

        String result = DesCipher.encryptString(ApiManager.urlString(parameters));
        start(30, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    public void closePosition(String posid, String remark) {
        Map<String, Object> parameters = new ArrayMap<>();
        parameters.put("usertoken", UserSession.userToken);
        parameters.put("tradetoken", UserSession.tradeToken);
        parameters.put("posid", posid);
        parameters.put("quantity", remark);

        String result = DesCipher.encryptString(ApiManager.urlString(parameters));
        start(29, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    public void queryHistory(int currentTab, String startDate, String endDate) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("page", currentTab);
        parameter.put("pagesize", 10);
        parameter.put("startdate", startDate);
        parameter.put("enddate", endDate);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(8, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    public void queryPositions(int currentTab, String startDate, String endDate) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("tradetoken", UserSession.tradeToken);
        parameter.put("rankdir", 0);
        parameter.put("ranktype", 0);
        parameter.put("count", currentTab);
        parameter.put("action", "down");
        parameter.put("searchStartDate", startDate);
        parameter.put("searchEndDate", endDate);
        parameter.put("endTime", "");

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(6, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    public void queryEntryOrders(String startDate, String endDate) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("tradetoken", UserSession.tradeToken);
        parameter.put("searchStartTime", startDate);
        parameter.put("searchEndTime", endDate);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(7, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    public void querySimulatedHistory(int currentTab, String startDate, String endDate) {
        Map<String, Object> parameter = new ArrayMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("page", currentTab);
        parameter.put("pagesize", 10);
        parameter.put("startdate", startDate);
        parameter.put("enddate", endDate);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(137, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    public void querySimulatedPositions(int currentTab, String startDate, String endDate) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("rankdir", 0);
        parameter.put("ranktype", 0);
        parameter.put("count", currentTab);
        parameter.put("action", "down");
        parameter.put("searchStartDate", startDate);
        parameter.put("searchEndDate", endDate);
        parameter.put("endTime", "");

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(135, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    public void querySimulatedEntryOrders(String startDate, String endDate) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("usertoken", UserSession.userToken);
        parameter.put("searchStartTime", startDate);
        parameter.put("searchEndTime", endDate);

        String result = DesCipher.encryptString(ApiManager.urlString(parameter));
        start(136, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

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

    private void onTransactionHistoryError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }


    private void onTransactionPollError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

    private void onEntryOrdersError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

    private Disposable submitOrderRequest(RequestBody p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().tradeApi.submitOrder(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onClosePositionResult(baseEntity),
            (ctct, throwable) -> {
              throwable.printStackTrace();
              ctct.dismissLoadingDialog();
            }), throwable -> onOrderSubmitError(throwable));
    }

    private Disposable cancelOrderRequest(RequestBody p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().tradeApi.cancelOrder(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onCancelOrderResult(baseEntity),
            (ctct, throwable) -> {
              throwable.printStackTrace();
              ctct.dismissLoadingDialog();
            }), throwable -> onOrderCancelError(throwable));
    }

    private Disposable buyOrderRequest(RequestBody p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().tradeApi.buyPosition(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(LoadingUtil::hideLoadingDialog)
          .subscribe(split((ctct, baseEntity) -> {
              // status 310: margin short, offer a recharge
              if (baseEntity != null && "310".equals(baseEntity.getStatus())) ctct.onRechargeRequired(baseEntity);
              else ctct.onClosePositionResult(baseEntity);
            },
            (ctct, throwable) -> {
              throwable.printStackTrace();
              ctct.dismissLoadingDialog();
            }), throwable -> onBuyOrderError(throwable));
    }

    private Disposable sellOrderRequest(RequestBody p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().marketApi.sellPosition(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(LoadingUtil::hideLoadingDialog)
          .subscribe(split((ctct, baseEntity) -> {
              // status 310: margin short, offer a recharge
              if (baseEntity != null && "310".equals(baseEntity.getStatus())) ctct.onRechargeRequired(baseEntity);
              else ctct.onClosePositionResult(baseEntity);
            },
            (ctct, throwable) -> {
              throwable.printStackTrace();
              ctct.dismissLoadingDialog();
            }), throwable -> onSellOrderError(throwable));
    }

    private void onBuyOrderError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

    private void onSellOrderError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        tradeView.dismissLoadingDialog();
    }

}
