package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.mvp.ui.activity.EditOptionalActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.g0;
import f.z;

import java.util.HashMap;
import java.util.Map;

/**
 * The ids are 9 for contract types, 1 for optional groups, 10 for all contracts and 157 for
 * optional symbol details. Each query method passes the matching id to start.
 */
public class OptionalPresenter extends RxPresenter<EditOptionalActivity> {

    /**
     * This is set in onTakeView. showLoading shows the dialog on this view rather than on the
     * app's current activity.
     */
    private EditOptionalActivity activity;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        //品种类型
        restartable(9, (data, url, type, total) -> {
            return requestOptionalAdd(data, url, type, total);
        });
        //查询自选分组
        restartable(1, (data1, data2, data3, data4) -> requestOptionalList(data1, data2, data3, data4));

        restartable(157, (g0 data, Object url, Object type, Object total) -> {
            return requestContractData(data, url, type, total);
        });
        restartable(10, (data, url, type, total) -> {
            return requestOptionalSearch(data, url, type, total);
        });
    }


    private c_2 requestContractData(g0 requestBody, Object data2, Object data3, Object data4) throws Exception {
        // The dialog is shown on subscribe and hidden in doFinally once the request ends.
        return ApiClient.getInstance().quoteApi.getOptionalSymbol(requestBody).subscribeOn(b_2.c()).compose(deliverFirst()).doOnSubscribe(disposable -> {
            showLoading(disposable);
        }).observeOn(a_2.c())
                .doFinally(() -> LoadingUtil.hideLoadingDialog())
                .subscribe(delivery -> delivery.
                                split((activity, optionalSavedEntityResponseEntity) -> activity.onOptionalSaved(optionalSavedEntityResponseEntity),
                                        (activity, e) -> {
                                            // Errors carried inside a delivery are logged here,
                                            // and the second handler logs errors that reach the
                                            // subscriber itself. Neither handler notifies the
                                            // view.
                                            e.printStackTrace();
                                        }),
                        throwable -> {
                            throwable.printStackTrace();
                        });
    }

    private void showLoading(c_2 disposable) throws Exception {
        LoadingUtil.showLoadingDialog(activity);
    }

    private c_2 requestOptionalList(Object data1, Object data2, Object data3, Object data4) throws
            Exception {
        return ApiClient.getInstance().quoteApi.getOptionalList().subscribeOn(b_2.c()).
                compose(deliverFirst()).observeOn(a_2.c()).
                subscribe(delivery -> delivery.split((editOptionalActivity, optionalEntityResponseEntity) ->
                        editOptionalActivity.onOptionalLoaded(optionalEntityResponseEntity), (tradeCalendarActivity, e) -> {
                    e.printStackTrace();
                }), throwable -> {
                    throwable.printStackTrace();
                });
    }

    private c_2 requestOptionalSearch(Map data, Object url, Object type, Object total) throws
            Exception {
        return ApiClient.getInstance().quoteApi.getContracts(data).subscribeOn(b_2.c()).
                compose(deliverFirst()).observeOn(a_2.c()).
                subscribe(delivery -> delivery.split((editOptionalActivity, accountLevelModel) ->
                        editOptionalActivity.onContractsLoaded(accountLevelModel), (tradeCalendarActivity, e) -> {
                    e.printStackTrace();
                }), throwable -> {
                    throwable.printStackTrace();
                });
    }

    private c_2 requestOptionalAdd(Map data, Object url, Object type, Object total) throws
            Exception {
        return ApiClient.getInstance().quoteApi.getContractTypes(data).subscribeOn(b_2.c()).
                compose(deliverFirst()).observeOn(a_2.c()).
                subscribe(delivery -> delivery.split((editOptionalActivity, contractTypeResponseEntity) -> {
                    // The contract types build the view pager. This is the request started by
                    // queryContractTypes with an empty map.
                    editOptionalActivity.setupViewPager(contractTypeResponseEntity);
                }, (tradeCalendarActivity, e) -> {
                }), throwable -> {
                });
    }


    @Override
    protected void onTakeView(EditOptionalActivity editOptionalActivity) {
        // The stored view is replaced each time a view is taken, and showLoading uses it.
        super.onTakeView(editOptionalActivity);
        this.activity = editOptionalActivity;

    }

    // 查询品种类型
    public void queryContractTypes() {
        start(9, new HashMap(), null, null,
                null);
    }

    //查询所有品种
    public void queryMarketTypes() {
        start(10, new HashMap(), null, null,
                null);
    }

    // 查询自选分组
    public void queryOptionalGroups() {
        // The group list takes no parameters, so null is passed for every start argument.
        start(1, null, null, null,
                null);
    }

    /**
     * query optional symbol details
     */
    public void queryOptionalSymbol(String symbolStr) {
        int what = 157;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("symbol", symbolStr);
        // The symbol is encrypted like the other request bodies, and the response reaches
        // onOptionalSaved.
        String urlString = ApiManager.urlString(map);
        String requestStr = DesCipher.encryptString(urlString);
        g0 requestBody = g0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"), requestStr);
        start(what, requestBody, null, null,
                null);
    }
}
