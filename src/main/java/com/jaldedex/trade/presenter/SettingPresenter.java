/*
 * Loads base info and signs the user out for SetActivity. loadSettings starts id 66 and signOut
 * starts id 186. onCreate maps them to requestSettings, which calls reportApi.getBaseInfo and
 * delivers to onBaseInfoLoaded. It maps 186 to requestSignOut, which calls userApi.signOut and
 * delivers to onEmptyResult.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.SetActivity;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SettingPresenter extends RxPresenter<SetActivity> {

    public void loadSettings(){
        start(66,null,null,null,null);
    }

    /**
     * Same call as AboutPresenter's request, but the result goes to onBaseInfoLoaded. No loading
     * dialog is shown, and errors are only printed.
     */
    private Disposable requestSettings(Object T, Object restart, Object from, Object view) throws Exception{
        return ApiClient.getInstance3().reportApi.getBaseInfo()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((activity, baseInfoEntity) -> {

                  activity.onBaseInfoLoaded(baseInfoEntity);
                }, (activity, throwable) -> {

                    throwable.printStackTrace();
                }));
    }

    private Disposable requestSignOut(Object T, Object restart, Object from, Object view) throws Exception {
        // Sign-out sends no body and shows no dialog. On failure the trace is printed and
        // onEmptyResult is not called, so the activity gets no signal.
        return ApiClient.getInstance3().userApi.signOut()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((activity, result) -> {

                    activity.onEmptyResult(result);
                }, (activity, throwable) -> {

                    throwable.printStackTrace();
                }));
    }

    public void signOut() {
        start(186, null, null, null, null);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Each id here must match the one used by loadSettings and signOut.
        restartable(66,this::requestSettings);
        restartable(186,this::requestSignOut);
    }
}
