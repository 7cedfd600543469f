package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.AboutActivity;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

public class AboutPresenter extends RxPresenter<AboutActivity> {



    public void loadAboutInfo() {
        start(66,null,null,null,null);
    }

    private c_2 requestAboutInfo(Object T, Object restart, Object from, Object view) throws Exception {
        return ApiClient.getInstance3().reportApi.getBaseInfo()
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split((omnivore, baseInfoEntity) -> {

                    omnivore.showAboutUs(baseInfoEntity);
                }, (omnivore, throwable) -> {

                    throwable.printStackTrace();
                }));
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(66,this::requestAboutInfo);
    }
}
