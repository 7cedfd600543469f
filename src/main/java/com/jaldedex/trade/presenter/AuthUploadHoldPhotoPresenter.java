/*
 * Handles the single hand-held photo upload and the account status check for
 * AuthUploadHoldPhotoActivity. compressPhoto compresses one path, and uploadPhoto wraps the single
 * result in a multipart form and starts HOLD_PHOTO_REQ. That id is registered with
 * restartableFirst, so its observable, success handler and error handler are given separately
 * rather than through split. The status request passes null to handleAccountStatus on failure.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.AuthUploadHoldPhotoActivity;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.util.AppUtils;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

public class AuthUploadHoldPhotoPresenter extends RxPresenter<AuthUploadHoldPhotoActivity> {
    private static final int HOLD_PHOTO_REQ = 125;
    private static final int STATUS_REQ_ID = 5;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory takes the multipart body as o1. Success calls onUploadResult with the
        // response; failure prints the trace and calls onUploadFailed. Because doOnSubscribe sits
        // above subscribeOn(mainThread), the loading dialog appears on the main thread while the
        // request runs on io.
        restartableFirst(HOLD_PHOTO_REQ, (MultipartBody o1, Object o2, Object o3, Object o4) -> ApiClient.getInstance3().userApi.setHoldPhoto(o1)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(LoadingUtil::hideLoadingDialog),
                (activity, data) -> activity.onUploadResult(data),
                (activity, throwable1) -> {
                    throwable1.printStackTrace();
                    activity.onUploadFailed();
        });
        restartable(STATUS_REQ_ID, this::loadHoldInfo);
    }

    /**
     * All four arguments are ignored; reload starts this with nulls.
     */
    private Disposable loadHoldInfo(Object o, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().userApi.getAccountStatus()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split(AuthUploadHoldPhotoActivity::handleAccountStatus, (activity, throwable) -> {
                    throwable.printStackTrace();
                    // A null status tells the activity that the request failed.
                    activity.handleAccountStatus(null);
                }));
    }

    public void reload() {
        // Re-runs the status request by id; the restartable registered in onCreate builds a fresh
        // subscription.
        start(STATUS_REQ_ID, null, null, null, null);
    }

    public void compressPhoto(String photo) {
        // Flowable.just emits the single path. Luban compresses it on io, skipping files of 100 KB
        // or less, and get() returns a list that uploadPhoto then checks.
        add(Flowable.just(photo).observeOn(Schedulers.io())
                .map(photos -> Luban.with(AppUtils.getAppContext())
                        .load(photos)
                        .ignoreBy(100)
                        .get())
                .toObservable()
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((activity, files) -> uploadPhoto(files), (activity, throwable) -> {
                    throwable.printStackTrace();
                    // Compression failures reach the view as onUploadFailed, like upload failures.
                    activity.onUploadFailed();
                })));
    }

    private void uploadPhoto(List<File> files) throws Exception {
        // Any list size other than one returns without starting a request and without notifying
        // the view.
        if (files.size() == 1) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The single file goes in a part named files, under its own file name and with no
            // media type.
            builder.addFormDataPart("files", files.get(0).getName(), RequestBody.create(null, files.get(0)))
                    .build();
            // HOLD_PHOTO_REQ's factory receives this body as o1.
            start(HOLD_PHOTO_REQ, builder.build(), null, null, null);
        }
    }
}
