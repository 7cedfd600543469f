/*
 * Drives the edit-watchlist screen: it loads contract types, saved optional groups and the full
 * contract list, and saves a new symbol list, delivering each result to a callback on
 * EditOptionalActivity. onCreate registers a factory per id, and each public method starts it. The
 * activity field mirrors the attached view: it is set in onTakeView, cleared in onDropView, and
 * used only as the context for the loading dialog while saving.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.mvp.ui.activity.EditOptionalActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

/**
 * The ids are 9 for contract types, 1 for optional groups, 10 for all contracts and 157 for
 * saving the optional list. Each public method passes the matching id to start.
 */
public class OptionalPresenter extends RxPresenter<EditOptionalActivity> {

    /**
     * The attached view, used as the dialog's context. It is null before a view is taken and after
     * it is dropped.
     */
    private EditOptionalActivity activity;

    @Override
    protected void onCreate(Bundle savedState) {
        // Each lambda's first parameter type must match what the query methods pass: a HashMap for
        // the type and contract lookups, null for the group lookup, and a RequestBody for the
        // save.
        super.onCreate(savedState);
        //品种类型
        restartable(9, (Map data, Object url, Object type, Object total) -> {
            return requestContractTypes(data, url, type, total);
        });
        //查询自选分组
        restartable(1, (data1, data2, data3, data4) -> requestOptionalList(data1, data2, data3, data4));

        restartable(157, (RequestBody data, Object url, Object type, Object total) -> {
            return requestSaveOptional(data, url, type, total);
        });
        restartable(10, (Map data, Object url, Object type, Object total) -> {
            return requestAllContracts(data, url, type, total);
        });
    }


    /**
     * Posts the encrypted symbol list and delivers the response to onOptionalSaved. The dialog is
     * shown on subscribe and hidden in doFinally on success, error or disposal. Request errors are
     * printed by the split handler, and anything thrown outside it is printed by the second
     * subscribe handler.
     */
    private Disposable requestSaveOptional(RequestBody requestBody, Object data2, Object data3, Object data4) throws Exception {
        return ApiClient.getInstance().quoteApi.saveOptionalSymbol(requestBody).subscribeOn(Schedulers.io()).compose(deliverFirst()).doOnSubscribe(disposable -> {
            showLoading(disposable);
        }).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> LoadingUtil.hideLoadingDialog())
                .subscribe(delivery -> delivery.
                                split((activity, optionalSavedEntityResponseEntity) -> activity.onOptionalSaved(optionalSavedEntityResponseEntity),
                                        (activity, e) -> {
                                            e.printStackTrace();
                                        }),
                        throwable -> {
                            throwable.printStackTrace();
                        });
    }

    /**
     * Passes the stored activity, which is null when no view is attached; the disposable is
     * unused.
     */
    private void showLoading(Disposable disposable) throws Exception {
        LoadingUtil.showLoadingDialog(activity);
    }

    /**
     * Takes no parameters; the result goes to onOptionalLoaded, and failures are only printed.
     */
    private Disposable requestOptionalList(Object data1, Object data2, Object data3, Object data4) throws
            Exception {
        return ApiClient.getInstance().quoteApi.getOptionalList().subscribeOn(Schedulers.io()).
                compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(delivery -> delivery.split((editOptionalActivity, optionalEntityResponseEntity) ->
                        editOptionalActivity.onOptionalLoaded(optionalEntityResponseEntity), (activity, e) -> {
                    e.printStackTrace();
                }), throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Passes the map from queryAllContracts to getContractDataList and delivers the list to
     * onContractsLoaded.
     */
    private Disposable requestAllContracts(Map<String, Object> data, Object url, Object type, Object total) throws
            Exception {
        return ApiClient.getInstance().quoteApi.getContractDataList(data).subscribeOn(Schedulers.io()).
                compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(delivery -> delivery.split((editOptionalActivity, contracts) ->
                        editOptionalActivity.onContractsLoaded(contracts), (activity, e) -> {
                    e.printStackTrace();
                }), throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Delivers contract types to setupViewPager; on failure that method is not called.
     */
    private Disposable requestContractTypes(Map<String, String> data, Object url, Object type, Object total) throws
            Exception {
        return ApiClient.getInstance().quoteApi.getContractTypes(data).subscribeOn(Schedulers.io()).
                compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(delivery -> delivery.split((editOptionalActivity, contractTypeResponseEntity) -> {
                    editOptionalActivity.setupViewPager(contractTypeResponseEntity);
                }, (activity, e) -> {
                    e.printStackTrace();
                }), throwable -> {
                    throwable.printStackTrace();
                });
    }


    @Override
    protected void onTakeView(EditOptionalActivity editOptionalActivity) {
        super.onTakeView(editOptionalActivity);
        // Stored so showLoading can reach the view.
        this.activity = editOptionalActivity;

    }

    @Override
    protected void onDropView() {
        super.onDropView();
        // Cleared on detach so the presenter no longer holds the activity.
        this.activity = null;
    }

    // 查询品种类型
    public void queryContractTypes() {
        // Sends an empty map, which the factory forwards unchanged to getContractTypes.
        start(9, new HashMap(), null, null,
                null);
    }

    //查询所有品种
    public void queryAllContracts() {
        start(10, new HashMap(), null, null,
                null);
    }

    // 查询自选分组
    public void queryOptionalGroups() {
        // All arguments are null because getOptionalList takes none.
        start(1, null, null, null,
                null);
    }

    /**
     * saves the optional list
     */
    public void saveOptionalSymbols(String symbols) {
        // The whole symbols string goes under the single key symbol. ApiManager.urlString turns
        // the map into a string, DesCipher.encryptString encrypts it, and the result is wrapped as
        // a form-urlencoded UTF-8 body.
        int what = 157;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("symbol", symbols);
        String urlString = ApiManager.urlString(map);
        String requestStr = DesCipher.encryptString(urlString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), requestStr);
        start(what, requestBody, null, null,
                null);
    }
}
