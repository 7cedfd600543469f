package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.AuthUploadHoldPhotoActivity;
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

public class AuthUploadHoldPhotoPresenter extends RxPresenter<AuthUploadHoldPhotoActivity> {
    private static final int HOLD_PHOTO_REQ = 125;
    private static final int STATUS_REQ_ID = 5;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(HOLD_PHOTO_REQ, (a0 o1, Object o2, Object o3, Object o4) -> ApiClient.getInstance3().userApi.uploadHoldPhoto(o1)
                        .subscribeOn(b_2.c())
                        .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
                        .subscribeOn(a_2.c())
                        .observeOn(a_2.c())
                        .doFinally(LoadingUtil::hideLoadingDialog),
                (activity, data) -> activity.onUploadResult(data),
                (activity, throwable1) -> {
                    throwable1.printStackTrace();
                    activity.onUploadFailed();
        });
        restartable(STATUS_REQ_ID, this::loadHoldInfo);
    }

    private c_2 loadHoldInfo(Object o, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().userApi.getAuthStatus()
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .doOnSubscribe(disposable -> LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))
                .doFinally(LoadingUtil::hideLoadingDialog)
                .subscribe(split(AuthUploadHoldPhotoActivity::handleAccountStatus, (activity, throwable) -> {
                    throwable.printStackTrace();
                    activity.handleAccountStatus(null);
                }));
    }

    public void reload() {
        start(STATUS_REQ_ID, null, null, null, null);
    }

    public void compressPhoto(String photo) {
        add(l.t3(photo).j4(b_2.c())
                .I3(photos -> Luban.with(AppUtils.getAppContext())
                        .load(photos)
                        .ignoreBy(100)
                        .get())
                .e6(this::uploadPhoto, Throwable::printStackTrace));
    }

    private void uploadPhoto(List<File> files) throws Exception {
        if (files.size() == 1) {
            a0.a_2 builder = new a0.a_2().g(a0.e);
            builder.b("files", files.get(0).getName(), g0.create(null, files.get(0)))
                    .f();
            start(HOLD_PHOTO_REQ, builder.f(), null, null, null);
        }
    }
}
