/*
 * Loads master-account data for InformationFragment through ids passed to start. onCreate
 * registers id 188 with requestMaster, so loadTradeStrategySummary triggers the getMasterAccount
 * call. The entity from that call goes to the fragment's showTradeStrategy.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.InformationFragment;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.MultipartBody;

public class MasterAccountPresenter extends RxPresenter<InformationFragment> {
    public void loadRecords() {
        start(171, null, null, null, null);
    }

    private void loadBalance() {
        start(127);
    }

    public void loadAccountInfo() {
        start(176, null, null, null, null);
    }

    private void loadWallet() {
        start(126);
    }

    /**
     * Takes no input, and its four parameters are unused. The fragment is reached through split,
     * and errors are only printed.
     */
    private Disposable requestMaster(Object T, Object restart, Object from, Object view) throws Exception {
        return ApiClient.getInstance3().reportApi.getMasterAccount()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((fragment, masterAccountEntity) -> {
                    fragment.showTradeStrategy(masterAccountEntity);
                }, (fragment, throwable1) -> {
                    throwable1.printStackTrace();
                }));
    }

    public void loadTradeStrategySummary() {
        // The four nulls match requestMaster's unused parameters.
        start(188, null, null, null, null);
    }

    public void submitMaster(String account) {
        // multipart form body carrying the "master" field
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("master", account).build();
        // The account travels twice: inside the multipart form and as the second start argument.
        start(172, builder.build(), account, null, null);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(188, this::requestMaster);
    }
}
