/*
 * Loads the contract list for EditOptionalFragment, optionally filtered by contract type.
 * loadContractsByType builds the query and starts REQ_CONTRACTS. loadContracts fetches the list
 * and calls showContracts. Every error path ends in dismissLoading.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.EditOptionalFragment;
import com.module.base.presenter.BaseFragmentPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MarketEditListPresenter extends BaseFragmentPresenter<EditOptionalFragment> {
    /**
     * This field is set on each view attach; the methods shown reach the view through deliveries
     * or getView() instead.
     */
    private EditOptionalFragment fragment;

    private static final int REQ_CONTRACTS = 10;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(REQ_CONTRACTS, this::loadContracts);

    }

    @Override
    protected void onTakeView(EditOptionalFragment fragment) {
        super.onTakeView(fragment);
        this.fragment = fragment;
    }

    public void loadContractsByType(String typeid) {
        Map<String, Object> params = new HashMap<>();
        // A null or empty typeid leaves params empty, so no contracttypeid filter is sent. For
        // example, "3" gives {contracttypeid=3}.
        if (!TextUtils.isEmpty(typeid)) {
            params.put("contracttypeid", typeid);
        }
        start(REQ_CONTRACTS, params, null, null, null);
    }

    /**
     * On success showContracts receives the data; a delivered error only dismisses the loading
     * indicator, with no message.
     */
    private Disposable loadContracts(Map<String, Object> params, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().quoteApi.getContractDataList(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery -> delivery.split((v, data) -> v.showContracts(data),
                        (v, throwable) -> v.dismissLoading()), e -> onError(e));
    }

    /**
     * Handles errors that reach subscribe outside the delivery, using whichever view is attached
     * at that moment.
     */
    private void onError(Throwable e) throws Exception {
        getView().dismissLoading();
    }
}
