/*
 * Fetches contract types, guide status and quote status for QuotationFragment, and marks a setting
 * as done. onCreate registers factories under 9, 62, 119 and 160, and each public method calls
 * start with its id and a small map or null. The factories call quoteApi or userApi on an io
 * thread, pass through deliverFirst and deliver successes to fragment callbacks on the main
 * thread. Every failure is only printed.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.QuotationFragment;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class QuotePresenter extends RxPresenter<QuotationFragment> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(9, this::requestContractTypes);
        restartable(62, this::requestGuideStatus);
        restartable(119, this::requestSetSettingDone);
        restartable(160, this::requestQuoteStatus);
    }

    public void loadContractTypes() {
        Map<String, String> map = new HashMap<>();
        // An empty map is sent, so the contract type request carries no parameters.
        start(9, map, null, null, null);
    }

    public void loadGuideStatus() {
        Map<String, String> map = new HashMap<>();
        // The guide status query always asks for type "1".
        map.put("type", "1");
        start(62, map, null, null, null);
    }

    /**
     * The type is passed as given. The success handler in requestSetSettingDone does nothing, so
     * the fragment is never told when the update succeeds.
     */
    public void setSettingDone(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        start(119, map, null, null, null);
    }

    /**
     * No data is passed, and requestQuoteStatus ignores its arguments and calls getQuoteStatus
     * with none.
     */
    public void loadQuoteStatus() {
        start(160, null, null, null, null);
    }

    /**
     * Unlike the other factories, this one subscribes with its own two lambdas. The first splits
     * the delivery into onContractTypesLoaded or a printed error, and the second prints errors
     * that reach the subscriber directly.
     */
    private Disposable requestContractTypes(Map<String, String> data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .quoteApi
                .getContractTypes(data)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback -> callback.split(QuotationFragment::onContractTypesLoaded, ((quotationFragment, throwable) -> {
                    throwable.printStackTrace();
                })), throwable -> {
                    throwable.printStackTrace();
                });
    }

    private Disposable requestGuideStatus(Map data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getSettingDone(data)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(QuotationFragment::onGuideStatusLoaded, (quotationFragment, throwable) -> throwable.printStackTrace()));
    }

    private Disposable requestSetSettingDone(Map data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .setSettingDone(data)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((quotationFragment, result) -> {
                }, (quotationFragment, throwable) -> {
                    throwable.printStackTrace();
                }));
    }

    private Disposable requestQuoteStatus(Object ignoreId, Object data, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getQuoteStatus()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(QuotationFragment::onQuoteStatusLoaded, (quotationFragment, throwable) -> {
                    throwable.printStackTrace();
                }));
    }
}
