/*
 * Plays the college live stream in an embedded video player and adapts it to rotation and
 * fullscreen. Course data arrives through onLiveInfoLoaded: the first entry supplies the cover
 * image and the HLS address, and playback starts at once only when the start intent asked for it.
 * Rotation stays disabled until the player reports it is prepared. The videoReady and paused flags
 * then decide whether configuration changes reach the player and whether it is released on
 * destroy. A back press first returns to portrait and leaves any fullscreen window before the
 * screen itself can close.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.CollegeBinding;
import com.jaldedex.trade.presenter.CollegePresenter;
import com.jaldedex.trade.mvp.entity.LiveInfoEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.statusbar.StatusBarHelper;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.mvp.factory.RequiresPresenter;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * 名称：课堂
 */

@RequiresPresenter(CollegePresenter.class)
public class HuanhaiCollegeActivity extends BaseMvpActivity<CollegePresenter, CollegeBinding> {


    /**
     * Set to true only in onPrepared. Until then, configuration changes are not passed to the
     * player and onDestroy skips releasing it.
     */
    private boolean videoReady = false;
    /**
     * Set after super.onPause and cleared in onResume, so rotations that arrive while the screen
     * is in the background are ignored.
     */
    private boolean paused = false;//是否暂停

    /**
     * Copied from the "autoPlay" intent extra in initView and read in onLiveInfoLoaded to decide
     * whether to call startPlayLogic.
     */
    private boolean autoPlay = false;

    /**
     * The same ImageView that is handed to the player as its thumbnail, so loading a picture into
     * it changes the thumbnail shown.
     */
    protected ImageView coverImage;
    //直播信息
    private LiveInfoEntity.DataBean liveInfo;

    /**
     * Created in initView, so methods that run after initView can use it.
     */
    private OrientationUtils orientationUtils;



    /**
     * The flag travels as the "autoPlay" extra; a caller that omits it gets false from initView.
     */
    public static void start(Context context, boolean autoPlay) {
        Intent intent = new Intent(context, HuanhaiCollegeActivity.class);
        intent.putExtra("autoPlay", autoPlay);
        context.startActivity(intent);
    }

    /**
     * Keeps a 375:211 frame. For example, a width of 1080 gives (1080 * 211) / 375 = 607 after
     * integer division.
     */
    private void adjustVideoHeight() {
        int width = mBinding.player.getWidth();
        // Before layout the player can report a width of 0, so the screen width from DensityUtil
        // is used instead.
        if (width <= 0) {
            width = (int) DensityUtil.getWidth(mContext);
        }

        if (width > 0) {
            int height = (width * 211) / 375;

            ConstraintLayout.LayoutParams  layoutParams = (ConstraintLayout.LayoutParams  )mBinding.player.getLayoutParams();
            layoutParams.height = height;

            mBinding.player.setLayoutParams(layoutParams);
        }
    }

    /**
     * Locking the controls turns off orientation tracking and unlocking turns it back on, which
     * keeps onConfigurationChanged from rotating a locked player.
     */
    private void onLockClick(View view, boolean lock) {
        if (orientationUtils != null) {
            //配合下方的onConfigurationChanged
            orientationUtils.setEnable(!lock);
        }
    }

    /**
     * The back button acts only when getIsLand() returns 0; any other value makes the tap do
     * nothing here.
     */
    private void onBackClick(View view) {
        if (orientationUtils.getIsLand() == 0) {
            onBackPressed();
        }
    }

    /**
     * Rotates the screen first and then opens the player's fullscreen window.
     */
    private void onFullscreenClick(View view) {
        //直接横屏
        orientationUtils.resolveByClick();

        //第一个true是否需要隐藏actionbar, 第二个true是否需要隐藏statusbar
        mBinding.player.startWindowFullscreen(this, true, true);

    }

    @Override
    protected void loadData() {
        // With no network the user sees a toast and no request is made.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        getPresenter().loadCollegeCourses();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to false when the extra is missing.
        autoPlay = getIntent().getBooleanExtra("autoPlay", false);

        StatusBarHelper.setStatusBarColor(this, getAppColor(R.color.black));
        //等布局完成后再按宽度计算高度
        mBinding.player.post(this::adjustVideoHeight);

        // Bound to the player view, so rotation logic and the player stay paired for the life of
        // the screen.
        orientationUtils = new OrientationUtils(this, mBinding.player);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // The thumbnail shows a bundled cover, stretched to fit, until a back image from the
        // server replaces it.
        ImageView thumbImage = coverImage = new ImageView(this);
        thumbImage.setImageResource(R.mipmap.huanhai_university_cover);
        thumbImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Touch gestures, the seek bar, automatic rotation and caching are all turned off, so
        // playback is controlled only by the buttons wired below.
        GSYVideoOptionBuilder playerBuilder = new GSYVideoOptionBuilder();
        playerBuilder.setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setRotateViewAuto(false)//旋转播放与不旋转播放
                .setLockLand(false)//锁定全屏
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setSeekbarEnable(false)
                .setCacheWithPlay(false)
                .setThumbImageView(thumbImage)
                .setVideoTitle(getString(R.string.s_huan_college))
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Marks the player as ready, which lets later rotations and onDestroy act
                        // on it.
                        videoReady = true;
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        ToastUtils.showSingleToast(R.string.s_no_live);
                        // Puts the cover view back and reloads the server back image if one is
                        // known, so a failed stream still shows a picture.
                        playerBuilder.setThumbImageView(thumbImage);

                        if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getBackImg())) {
                            GlideImageLoader.displayImage(mContext,liveInfo.getBackImg(), thumbImage, false, false);
                        }

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                        if (orientationUtils != null) {
                            // Leaving fullscreen also restores portrait, matching the rotation
                            // done in onFullscreenClick.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener((view, lock) ->  onLockClick(view, lock))
                .build(mBinding.player);


        //设置返回键
        mBinding.player.getBackButton().setOnClickListener(view -> onBackClick(view));

        //设置全屏按键功能
        mBinding.player.getFullscreenButton().setOnClickListener(view -> onFullscreenClick(view));

        // Unmutes the shared GSYVideoManager instance.
        GSYVideoManager.instance().setNeedMute(false);
        // Requests the course data at start-up without the network check that loadData performs.
        getPresenter().loadCollegeCourses();

    }

    /**
     * Stops quietly on a null result, a status other than "1", or an empty list. Only the first
     * entry is used; a second entry is ignored.
     */
    public void onLiveInfoLoaded(LiveInfoEntity result) {
        if (result == null) return ;

        if (!"1".equals(result.getStatus())) return ;

        List<LiveInfoEntity.DataBean> list = result.getData();
        if (list == null || list.size() < 1) return;

        liveInfo = list.get(0);
        if (liveInfo == null) return;

        // The back image is optional; without it the bundled cover stays.
        if (!TextUtils.isEmpty(liveInfo.getBackImg())) {
            GlideImageLoader.displayImage(mContext,liveInfo.getBackImg(), coverImage, false, false);

        }

        // With an empty HLS address the player gets no source and nothing plays. The false
        // argument turns off caching while playing.
        if (!TextUtils.isEmpty(liveInfo.getHlsUrl())) {
            mBinding.player.setUp(liveInfo.getHlsUrl(), false, getString(R.string.s_huan_college));

            if (autoPlay) {
                mBinding.player.startPlayLogic();
            }
        }
    }

    /**
     * Portrait is restored before the backFromWindowFull check. A back press consumed there does not leave the
     * screen.
     */
    @Override
    public void onBackPressedSupport() {

        // Portrait is restored first, even when the press then only closes the fullscreen window.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // The screen closes only when no fullscreen window took the press.
        super.onBackPressedSupport();
    }



    //横竖屏切换时交给播放器处理
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //如果旋转了就全屏
        if (videoReady && !paused) {
            // Only a prepared player that is in the foreground is resized. The two true arguments
            // hide the action bar and the status bar.
            mBinding.player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A player that never became ready is not released here.
        if (videoReady) {
            mBinding.player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            // Detaches the orientation listener so it no longer holds the screen after destroy.
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void onPause() {
        // The current player may be the fullscreen one, so the pause goes to getCurrentPlayer
        // rather than to the embedded view.
        mBinding.player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        // Resumes the current player with false, and clears the paused flag after super.onResume.
        mBinding.player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huanhai_college;
    }

    @Override
    protected Toolbar setToolbar() {
        // No toolbar view is supplied for this screen.
        return null;
    }
}
