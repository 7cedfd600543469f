/*
 * Decides where the app goes after launch: it asks the presenter for splash data, then opens the
 * guide screens, shows a timed launch image, or goes straight to the main screen. A 5-second timer
 * navigates on its own if neither onSplashLoaded nor onSplashFailed has run by then. Every exit
 * goes through goToNextPage, and the flag fields stop the timer and the countdown from navigating
 * again after a click or a loaded result.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.AppSessionManager;
import com.jaldedex.trade.presenter.SplashPresenter;
import com.jaldedex.trade.databinding.ActivitySplashBinding;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.GuideImgEntity;
import com.jaldedex.trade.mvp.entity.LaunchScreenEntity;
import com.jaldedex.trade.mvp.entity.SplashEntity;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.util.ClickProxy;
import com.module.base.activity.BaseActivity;
import com.module.common.imageloader.GlideApp;
import com.module.mvp.factory.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@RequiresPresenter(SplashPresenter.class)
public class SplashActivity extends BaseActivity<SplashPresenter, ActivitySplashBinding> {

    /**
     * Set once a splash result or failure arrives, so the 5-second timeout no longer navigates.
     */
    private boolean dataLoaded = false;
    /**
     * adClicked decides in goToNextPage whether launch data is forwarded; either click flag makes
     * updateCountdown and onCountdownEnd do nothing.
     */
    private boolean adClicked = false;
    private boolean skipClicked = false;
    /**
     * Kept from an accepted launch response so goToNextPage can pass it on after the image is
     * tapped; null otherwise.
     */
    private LaunchScreenEntity.Data launchData = null;

    private void showLaunchScreen(LaunchScreenEntity launchScreenEntity) {
        // A response that is missing, not status "1", or without data skips the image and
        // navigates at once.
        if (launchScreenEntity == null
                || !"1".equals(launchScreenEntity.getStatus())
                || launchScreenEntity.getData() == null) {
            goToNextPage();
            return;
        }
        launchData = launchScreenEntity.getData();
        mBinding.jumpOverSb.setOnClickListener(new ClickProxy(this::onSkipClick));
        // TextUtils.equals is null-safe, so a null jump type still makes the image tappable; only
        // "0" leaves it without a listener.
        if (!TextUtils.equals("0", launchData.getJumpType())) {
            mBinding.launchScreenIv.setOnClickListener(new ClickProxy(this::onJumpClick));
        }
        GlideApp.with(this)
                .load(launchScreenEntity.getData().getImg())
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mBinding.launchScreenIv);
        mBinding.jumpOverSb.setVisibility(View.VISIBLE);
        // With a countdown of 3 the interval emits 0 to 3, map turns these into 3, 2, 1, 0 and
        // filter drops the 0, so the button shows 3, 2, 1 and completion fires on the fourth tick;
        // a countdown of 0 shows nothing and completes at once.
        int countTime = launchScreenEntity.getData().getCountdown();
        // 每秒倒计时一次，结束后自动跳转
        Disposable disposable = Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .take(countTime + 1)
                .map(t -> countTime - t)
                .filter(t -> t > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCountdown)
                .doOnComplete(this::onCountdownEnd)
                .subscribe();
        getPresenter().add(disposable);
    }

    private void onSkipClick(View view) {
        adClicked = false;
        skipClicked = true;
        goToNextPage();
    }

    private void onJumpClick(View view) {
        adClicked = true;
        skipClicked = false;
        goToNextPage();
    }

    /**
     * Ticks after a click are ignored so the label stays put while the next screen opens.
     */
    private void updateCountdown(Long t) throws Exception {
        if (adClicked || skipClicked) {
            return;
        }
        mBinding.jumpOverSb.setText(getString(R.string.s_jump_over, t));
    }

    /**
     * Clicks are switched off before the checks so a late tap cannot start navigation a second
     * time.
     */
    private void onCountdownEnd() throws Exception {
        mBinding.jumpOverSb.setClickable(false);
        mBinding.launchScreenIv.setClickable(false);
        if (adClicked || skipClicked) {
            return;
        }
        goToNextPage();
    }

    /**
     * Navigates only when no splash result has arrived within the 5 seconds.
     */
    private void onSplashTimeout(Long t) throws Exception {
        if (dataLoaded) {
            return;
        }
        goToNextPage();
    }

    private void goToNextPage() {
        if (adClicked) {
            MainActivity.startWithLaunchScreen(mContext, launchData);
        } else {
            MainActivity.startHome(mContext);
        }
        finish();
    }

    /**
     * The guide is shown only when its list has entries and its version differs from the one saved
     * in AppPrefs; otherwise the launch response decides.
     */
    public void onSplashLoaded(SplashEntity entity) {
        dataLoaded = true;
        if (entity == null) {
            goToNextPage();
            return;
        }
        BaseEntity<GuideImgEntity.Result> guideImgEntity = entity.getGuideImgEntity();
        LaunchScreenEntity launchScreenEntity = entity.getLaunchScreenEntity();
        if (guideImgEntity == null
                || !"1".equals(guideImgEntity.getStatus())
                || guideImgEntity.getData() == null
                || guideImgEntity.getData().getList() == null
                || guideImgEntity.getData().getList().isEmpty()
        ) {
            showLaunchScreen(launchScreenEntity);
            return;
        }

        if (guideImgEntity.getData().getVersion().equals(AppPrefs.getGuideVersion())) {
            showLaunchScreen(launchScreenEntity);
        } else {
            // Saving the version before opening the guide means each guide version is shown once,
            // and later launches fall through to the launch image.
            AppPrefs.setGuideVersion(guideImgEntity.getData().getVersion());
            GuideActivity.start(mContext, guideImgEntity.getData().getList());
            finish();
        }
    }

    public void onSplashFailed() {
        dataLoaded = true;
        goToNextPage();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppSessionManager.fetchClientIp(true);
        getPresenter().requestSplash();

        // 5秒内未拿到启动数据则直接跳转
        Disposable disposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSplashTimeout);
        getPresenter().add(disposable);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Closes this activity when it is not the first one in its task.
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
