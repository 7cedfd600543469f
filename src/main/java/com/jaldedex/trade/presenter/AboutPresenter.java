/*
 * Fetches base info for the About screen and hands it to AboutActivity.showAboutUs. loadAboutInfo
 * starts request 66, and onCreate registers requestAboutInfo as the factory for that id, so
 * onCreate must run before a load.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.AboutActivity;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AboutPresenter extends RxPresenter<AboutActivity> {



    public void loadAboutInfo() {
        // All four start arguments are null because requestAboutInfo uses none of its parameters
        // and getBaseInfo takes no input.
        start(66,null,null,null,null);
    }

    private Disposable requestAboutInfo(Object T, Object restart, Object from, Object view) throws Exception {
        return ApiClient.getInstance3().reportApi.getBaseInfo()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((activity, baseInfoEntity) -> {

                    activity.showAboutUs(baseInfoEntity);
                }, (activity, throwable) -> {

                    // A failure is only printed, and the activity gets no callback.
                    throwable.printStackTrace();
                }));
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(66,this::requestAboutInfo);
    }
}
