/*
 * Runs the ID card upload and the account status check for AuthUploadCardActivity. compressPhotos
 * shrinks the chosen images off the main thread. uploadPhotos packs exactly two results into a
 * multipart form and starts UPLOAD_REQ_ID, whose factory posts it and reports to onUploadResult or
 * onUploadFailed. reload starts the status request, whose result, or null on error, goes to
 * handleAccountStatus. Both requests keep a loading dialog on the current activity while they run.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.AuthUploadCardActivity;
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

public class AuthUploadCardPresenter extends RxPresenter<AuthUploadCardActivity> {

    /**
     * Each id selects the factory registered under it in onCreate, and start must use one of them;
     * the two ids must stay distinct within this presenter.
     */
    private static final int UPLOAD_REQ_ID = 3;
    private static final int STATUS_REQ_ID = 5;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // These registrations must exist before reload or uploadPhotos calls start with the
        // matching id.
        restartable(UPLOAD_REQ_ID, this::uploadCard);
        restartable(STATUS_REQ_ID, this::loadCardInfo);
    }

    /**
     * The first argument is the multipart body that uploadPhotos passes to start; the other three
     * are ignored.
     */
    private Disposable uploadCard(MultipartBody requestBody, Object o, Object o2, Object o3) throws Exception {
        // subscribeOn(io) nearest the source runs the request in the background. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so the dialog, run on the main thread.
        // doFinally hides the dialog after success, error or disposal.
        return ApiClient.getInstance3().userApi.setIdPhoto(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split(AuthUploadCardActivity::onUploadResult, (activity, throwable) -> {
                    throwable.printStackTrace();
                    // Errors go to onUploadFailed instead of onUploadResult, after the stack trace
                    // is printed.
                    activity.onUploadFailed();
                }));
    }

    private Disposable loadCardInfo(Object o, Object o2, Object o3, Object o4) throws Exception {
        // No subscribeOn(mainThread) follows doOnSubscribe here, so the dialog is shown on
        // whatever thread subscribes.
        return ApiClient.getInstance3().userApi.getAccountStatus()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split(AuthUploadCardActivity::handleAccountStatus, (activity, throwable) -> {
                    throwable.printStackTrace();
                    // A failed status request is reported as handleAccountStatus(null), so that
                    // method must accept null.
                    activity.handleAccountStatus(null);
                }));
    }

    public void reload() {
        // No arguments are needed, because loadCardInfo ignores all four.
        start(STATUS_REQ_ID, null, null, null, null);
    }

    public void compressPhotos(List<String> photos) {
        // Luban compresses every path on the io thread; ignoreBy(100) leaves files of 100 KB or
        // less uncompressed, and get() returns the resulting files as a list for uploadPhotos.
        add(Flowable.just(photos).observeOn(Schedulers.io())
                .map(list -> Luban.with(AppUtils.getAppContext())
                        .load(list)
                        .ignoreBy(100)
                        .get())
                .toObservable()
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split((activity, files) -> uploadPhotos(files), (activity, throwable) -> {
                    // A compression error takes the same onUploadFailed path as a failed upload.
                    throwable.printStackTrace();
                    activity.onUploadFailed();
                })));

    }

    private void uploadPhotos(List<File> files) throws Exception {
        // Only a list of exactly two files is uploaded. For example, [front, back] is sent, while
        // one or three files return without a request and without telling the view.
        if (files.size() == 2) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The parts are named file1 and file2 in list order. Each carries its compressed file
            // under its own file name, with no media type.
            builder.addFormDataPart("file1", files.get(0).getName(), RequestBody.create(null, files.get(0)))
                    .addFormDataPart("file2", files.get(1).getName(), RequestBody.create(null, files.get(1)))
                    .build();
            // The built body arrives as the first argument of uploadCard.
            start(UPLOAD_REQ_ID, builder.build(), null, null, null);
        }
    }
}
