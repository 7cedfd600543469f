/*
 * Collects the two pieces of splash content, guide images and the launch screen, for
 * SplashActivity. requestSplash sends the screen size. loadSplash concatenates the two requests so
 * each result arrives as its own SplashEntity. handleSplashData merges these into the splashData
 * field and counts arrivals. The activity gets onSplashLoaded once the count reaches two, or
 * onSplashFailed on an error.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.entity.SplashEntity;
import com.jaldedex.trade.mvp.ui.activity.SplashActivity;
import com.module.common.util.DimenUtils;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SplashPresenter extends RxPresenter<SplashActivity> {
    /**
     * Set in onTakeView; handleError and handleSplashData call it directly, so a view must be
     * attached first.
     */
    private SplashActivity activity;
    /**
     * Accumulates both halves across emissions. It is created once in the constructor and its
     * count is never reset here, so a second requestSplash adds to the earlier total.
     */
    private SplashEntity splashData;
    private static final int SPLASH_REQ = 64;


    public SplashPresenter() {
        splashData = new SplashEntity();
    }

    @Override
    protected void onTakeView(SplashActivity splashActivity) {
        super.onTakeView(splashActivity);
        this.activity = splashActivity;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(SPLASH_REQ, this::loadSplash);
    }

    public void requestSplash() {
        Map<String, String> params = new HashMap<>();
        // Sizes are sent as strings; for example, a 1080 by 1920 screen gives width "1080" and
        // height "1920".
        params.put("width", DimenUtils.getScreenWidth() + "");
        params.put("height", DimenUtils.getScreenHeight() + "");
        start(SPLASH_REQ, params, null, null, null);
    }

    private Disposable loadSplash(Map<String, String> params, Object o2, Object o3, Object o4) throws Exception {
        // concat subscribes to the launch screen request only after the guide image request
        // completes. An error in the first request skips the second and goes straight to
        // handleError. Each map fills only one half of a fresh SplashEntity.
        return Observable.concat(ApiClient.getInstance3().reportApi.getGuideImages(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(entity -> {
                    SplashEntity data = new SplashEntity();
                    data.setGuideImgEntity(entity);
                    return data;
                }), ApiClient.getInstance3().reportApi.getLaunchScreen().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(entity -> {
                    SplashEntity data = new SplashEntity();
                    data.setLaunchScreenEntity(entity);
                    return data;
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> handleSplashData(entity), e -> handleError(e));


    }

    private void handleError(Throwable e) throws Exception {
        e.printStackTrace();
        // Any failure in either request reaches the activity as onSplashFailed.
        activity.onSplashFailed();
    }

    private void handleSplashData(SplashEntity entity) throws Exception {
        // A null entity adds nothing. Each non-null half adds one to the count. Guide images then
        // launch screen take it from 0 to 1 to 2, and the check below fires on the second
        // emission.
        if (entity != null) {
            if (entity.getGuideImgEntity() != null) {
                splashData.setGuideImgEntity(entity.getGuideImgEntity());
                splashData.setDataCount(splashData.getDataCount() + 1);
            }
            if (entity.getLaunchScreenEntity() != null) {
                splashData.setLaunchScreenEntity(entity.getLaunchScreenEntity());
                splashData.setDataCount(splashData.getDataCount() + 1);
            }
        }
        // both the guide images and the launch screen have arrived
        if (splashData.getDataCount() >= 2) {
            activity.onSplashLoaded(splashData);
        }
    }
}
