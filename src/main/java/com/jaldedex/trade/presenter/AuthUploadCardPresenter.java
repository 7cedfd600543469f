package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.AuthUploadCardActivity;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.util.AppUtils;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.l;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.a0;
import f.g0;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

public class AuthUploadCardPresenter extends RxPresenter<AuthUploadCardActivity> {

    private static final int UPLOAD_REQ_ID = 3;
    private static final int STATUS_REQ_ID = 5;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(UPLOAD_REQ_ID, this::uploadCard);
        restartable(STATUS_REQ_ID, this::loadCardInfo);
    }

    private c_2 uploadCard(a0 requestBody, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().userApi.uploadIdCard(requestBody)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
                .subscribeOn(a_2.c())
                .observeOn(a_2.c())
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split(AuthUploadCardActivity::onUploadResult, (activity, throwable) -> {
                    throwable.printStackTrace();
                    activity.onUploadFailed();
                }));
    }

    private c_2 loadCardInfo(Object o, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().userApi.getAuthStatus()
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split(AuthUploadCardActivity::handleAccountStatus, (activity, throwable) -> {
                    throwable.printStackTrace();
                    activity.handleAccountStatus(null);
                }));
    }

    public void reload() {
        start(STATUS_REQ_ID, null, null, null, null);
    }

    public void compressPhotos(List<String> photos) {
        add(l.t3(photos).j4(b_2.c())
                .I3(list -> Luban.with(AppUtils.getAppContext())
                        .load(list)
                        .ignoreBy(100)
                        .get())
                .e6(this::uploadPhotos, Throwable::printStackTrace));

    }

    private void uploadPhotos(List<File> files) throws Exception {
        if (files.size() == 2) {
            a0.a_2 builder = new a0.a_2().g(a0.e);
            builder.b("file1", files.get(0).getName(), g0.create(null, files.get(0)))
                    .b("file2", files.get(1).getName(), g0.create(null, files.get(1)))
                    .f();
            start(UPLOAD_REQ_ID, builder.f(), null, null, null);
        }
    }
}
