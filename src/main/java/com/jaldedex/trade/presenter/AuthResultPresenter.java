/*
 * Fetches the account status for AuthResultActivity: loadAccountStatus starts request id 5, which
 * onCreate ties to fetchAccountStatus, and the reply is delivered to handleAccountStatus on the
 * main thread.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.AuthResultActivity;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AuthResultPresenter extends RxPresenter<AuthResultActivity> {

    public void loadAccountStatus() {
        start(5, null, null, null, null);
    }

    private Disposable fetchAccountStatus(Object obj1, Object o1, Object o2, Object o3) throws Exception {
        // All four arguments arrive as null from loadAccountStatus and are unused; the call runs
        // on the io scheduler, and an error is only printed, so the view gets no failure callback.
        return ApiClient.getInstance3().userApi.getAccountStatus()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(AuthResultActivity::handleAccountStatus, (view, e) -> e.printStackTrace()));
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartable(5, (params, obj1, obj2, obj3) -> fetchAccountStatus(params, obj1, obj2, obj3));
    }
}
