package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.QuotationFragment;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import java.util.HashMap;
import java.util.Map;

public class QuotePresenter extends RxPresenter<QuotationFragment> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(9, this::requestQuoteList);
        restartable(62, this::requestQuoteStatus);
        restartable(119, this::requestQuoteByType);
        restartable(160, this::requestContractTypes);
    }

    public void loadQuoteList() {
        Map<String, String> map = new HashMap<>();
        start(9, map, null, null, null);
    }

    public void loadQuoteStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        start(62, map, null, null, null);
    }

    public void loadQuoteByType(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        start(119, map, null, null, null);
    }

    public void loadContractTypes() {
        start(160, null, null, null, null);
    }

    private c_2 requestQuoteList(Map data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .quoteApi
                .getQuoteList(data)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(callback -> callback.split(QuotationFragment::onContractTypesLoaded, ((quotationFragment, throwable) -> {
                })), throwable -> {
                });
    }

    private c_2 requestQuoteStatus(Map data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getQuoteStatus(data)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(QuotationFragment::onGuideStatusLoaded, (quotationFragment, throwable) -> throwable.printStackTrace()));
    }

    private c_2 requestQuoteByType(Map data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getQuoteByType(data)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split((quotationFragment, contracttypeResponse) -> {
                }, (quotationFragment, throwable) -> {
                    throwable.printStackTrace();
                }));
    }

    private c_2 requestContractTypes(Object ignoreId, Object data, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getContractTypes()
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(QuotationFragment::onQuoteStatusLoaded, (quotationFragment, throwable) -> {
                    throwable.printStackTrace();
                }));
    }
}
