package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.InformationFragment;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.a0;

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

    private c_2 requestMaster(Object T, Object restart, Object from, Object view) throws Exception {
        return ApiClient.getInstance3().reportApi.getMasterAccount()
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split((omnivore, masterAccountEntity) -> {
                    omnivore.onMasterAccountLoaded(masterAccountEntity);
                }, (omnivore, throwable1) -> {
                    throwable1.printStackTrace();
                }));
    }

    public void loadMaster() {
        start(188, null, null, null, null);
    }

    public void submitMaster(String account) {
        // multipart form body carrying the "master" field
        a0.a_2 builder = new a0.a_2().g(a0.e);
        builder.a("master", account).f();
        start(172, builder.f(), account, null, null);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(188, this::requestMaster);
    }
}
