/*
 * Runs a meeting-room video screen: a GSYVideoPlayer inside a DrawerLayout plays the live HLS
 * stream, and a right-hand drawer lists history videos that can be played in its place. initView
 * builds the player and its callbacks, the history adapter and every click listener, then asks the
 * presenter for meeting and room data. showLiveInfo and showHistoryVideos take the loaded entities
 * and fill the cover, texts, stream and list. OrientationUtils stays disabled until the player
 * reports onPrepared, and the container height is recomputed on each fullscreen toggle. The
 * videoPrepared flag, the history list and player tap events together decide when the history tab
 * is visible.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.OnSingleTapListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import com.jaldedex.trade.R;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.MeetingRoomActivityBinding;
import com.jaldedex.trade.presenter.MeetingRoomPresenter;
import com.jaldedex.trade.mvp.entity.FreeVideoEntity;
import com.jaldedex.trade.mvp.entity.LiveInfoEntity;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.statusbar.StatusBarHelper;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.util.DimenUtils;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.mvp.factory.RequiresPresenter;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(MeetingRoomPresenter.class)
public class MeetingRoomActivity extends BaseMvpActivity<MeetingRoomPresenter, MeetingRoomActivityBinding> {

    /**
     * Set true in onPause and false in onResume.
     */
    private boolean paused = false;
    /**
     * Taken from the autoPlay intent extra in initView; showLiveInfo starts the live stream on its
     * own only when this is true.
     */
    private boolean autoPlay = false;
    /**
     * Cover view created in initView and handed to the player builder; showLiveInfo and
     * onPlayError load the room's background image into it.
     */
    protected ImageView thumbImage;
    /**
     * Created in initView together with the player and disabled there; the onPrepared callback is
     * what first enables it.
     */
    private OrientationUtils orientationUtils;
    /**
     * First entry of the last accepted live response; onPlayError reuses its background image to
     * restore the cover.
     */
    private LiveInfoEntity.DataBean liveInfo;
    private BaseQuickAdapter<FreeVideoEntity.Data, BaseViewHolder> historyAdapter;
    /**
     * The same list object is passed to the adapter in showHistoryVideos, so a clicked position
     * indexes straight into it.
     */
    private List<FreeVideoEntity.Data> historyVideos = new ArrayList<>();
    /**
     * Set on onPrepared and cleared by a play error; it decides whether the history tab shows when
     * the drawer closes.
     */
    private boolean videoPrepared = false;


    /**
     * Called once from initView after an 800 ms delay; it issues the same room-list request as
     * loadData, but without the network check.
     */
    private void loadLiveInfo() {
        getPresenter().loadRoomList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_room;
    }

    @Override
    protected Toolbar setToolbar() {
        return null;
    }

    public static void start(Context context, boolean autoPlay) {
        Intent intent = new Intent(context, MeetingRoomActivity.class);
        // The extra key must stay equal to the one read in initView.
        intent.putExtra("autoPlay", autoPlay);
        context.startActivity(intent);
    }

    /**
     * 动态调整大小
     */
    private void adjustVideoHeight() {
        //宽度时数自适应，高度根据比例计算
        int width = mBinding.drawerLayout.getWidth();
        // Falls back to the screen width when the drawer layout has not been measured yet.
        if (width <= 0) {
            width = (int) DensityUtil.getWidth(mContext);
        }
        if (width > 0) {
            // Keeps a 375:211 aspect with integer math; for a width of 1080 px, 1080*211/375 gives
            // 607 px.
            int height = (width * 211) / 375;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.drawerLayout.getLayoutParams();
            layoutParams.height = height;
            mBinding.drawerLayout.setLayoutParams(layoutParams);
        }
    }

    private void openProtocolPage(View view) {
        // Both label links pass their URL through WebUrls.appendUserParams before opening
        // WebActivity with an empty title argument.
        WebActivity.startWebActivity(mContext, WebUrls.appendUserParams(WebUrls.bigVUrl), "");
    }

    private void openDisclaimerPage(View view) {
        WebActivity.startWebActivity(mContext, WebUrls.appendUserParams(WebUrls.schoolUrl), "");
    }

    private void onLockChanged(View view, boolean lock) {
        // The player's lock button turns orientation handling off while locked and back on when
        // unlocked.
        if (null != orientationUtils) {
            orientationUtils.setEnable(!lock);
        }
    }

    /**
     * 历史视频
     */
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view,int position) {
        // position indexes historyVideos directly, so an empty list returns before get could
        // throw.
        if (historyVideos.isEmpty()) {
            return;
        }
        FreeVideoEntity.Data item = historyVideos.get(position);
        // Asks the presenter for that room's details; the player switches only when the item has a
        // URL, otherwise setUp is not called and the current stream stays.
        getPresenter().loadRoomById(item.getId());

        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            mBinding.player.setUp(item.getVideoUrl(),false, item.getTitle());
            //开始自动播放
            mBinding.player.startPlayLogic();
        }
        // The drawer closes in both cases, which runs onDrawerClosed and updates the history tab
        // from videoPrepared.
        mBinding.drawerLayout.closeDrawers();
    }

    private void onBackButtonClick(View view) {
        //先返回正常状态
        if (orientationUtils.getIsLand() == 0) {
            // A getIsLand of 0 means portrait, so the normal back path runs; in landscape the
            // click goes to the fullscreen button instead, and onFullscreenClick returns to
            // portrait and restores the height.
            onBackPressed();
        } else {
            mBinding.player.getFullscreenButton().performClick();
        }
    }

    private void onFullscreenClick(View view) {
        //直接横屏
        orientationUtils.resolveByClick();

        // resolveByClick has already toggled the orientation, so this reads the new state:
        // portrait sets a fixed 211 dp height, landscape sets the height to the value
        // DimenUtils.getScreenWidth returns.
        if (orientationUtils.getIsLand() == 0) {
            //竖屏
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.drawerLayout.getLayoutParams();
            layoutParams.height = (int) DimenUtils.dpToPx(211.0f);
            mBinding.drawerLayout.setLayoutParams(layoutParams);
        } else {
            //横屏
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.drawerLayout.getLayoutParams();
            layoutParams.height = DimenUtils.getScreenWidth();
            mBinding.drawerLayout.setLayoutParams(layoutParams);
        }
    }

    private void onThumbnailClick(View view) {
        //网络不可用检测
        if (!NetWorkUtils.isNetWorkAvailable()) {
            // Offline taps only show a toast; with the network up this listener does nothing.
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
        }
    }

    private void onHistoryButtonClick(View view) {
        //判断是否打开历史视频页面
        if (!mBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mBinding.drawerLayout.openDrawer(Gravity.RIGHT, true);
        }
    }

    public void showLiveInfo(LiveInfoEntity data) {
        // Only a status of "1" is accepted; any other response leaves the screen as it is.
        if (data == null || !"1".equals(data.getStatus()))
            return;

        if (data.getData() == null || data.getData().size() < 1)
            return;

        // Only the first entry of the list is used.
        liveInfo = data.getData().get(0);
        if (liveInfo == null)
            return;

        // Each field is applied only when non-empty, so a blank value keeps what the view already
        // shows.
        if (!TextUtils.isEmpty(liveInfo.getBackImg())) {
            GlideImageLoader.displayImage(mContext, liveInfo.getBackImg(), thumbImage, false, false);
        }

        if (!TextUtils.isEmpty(liveInfo.getText())) {
            mBinding.tvSlogan.setText(liveInfo.getText());
        }

        if (!TextUtils.isEmpty(liveInfo.getDate())) {
            mBinding.tvTime.setText(liveInfo.getDate());
        }

        if (!TextUtils.isEmpty(liveInfo.getHlsUrl())) {
            mBinding.player.setUp(liveInfo.getHlsUrl(), false, getString(R.string.s_meeting_room));
            // With a stream URL the player is set up either way, but playback starts by itself
            // only when the activity was opened with autoPlay true; otherwise the user taps start.
            if (autoPlay) {
                //开始自动播放
                mBinding.player.startPlayLogic();
            }
        }

    }

    public void showHistoryVideos(FreeVideoEntity data) {
        if (null == data) {
            return;
        }

        // An empty list hides the history tab but leaves historyVideos and the adapter with their
        // earlier contents.
        if (data.getData() == null || data.getData().isEmpty()) {
            mBinding.historyTv.setVisibility(View.GONE);
            return;
        }

        // The list is refilled in place because historyAdapter and onHistoryItemClick both work
        // with this same object.
        historyVideos.clear();
        historyVideos.addAll(data.getData());
        historyAdapter.setNewData(historyVideos);
        mBinding.historyTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        //网络不可用检测
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        getPresenter().loadRoomList();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read first because showLiveInfo checks it when the stream arrives.
        autoPlay = getIntent().getBooleanExtra("autoPlay", false);
        getPresenter().loadMeetingInfo();
        StatusBarHelper.setStatusBarColor(this,getAppColor(R.color.black));
        //初始化高度
        mBinding.drawerLayout.post(() -> {
            // Posted so it runs after the first layout pass, when the drawer layout usually has a
            // measured width.
            adjustVideoHeight();
        });
        orientationUtils = new OrientationUtils(this, mBinding.player);
        // Stays off until the onPrepared callback below enables it.
        orientationUtils.setEnable(false);
        thumbImage = new ImageView(this);
        thumbImage.setScaleType(ImageView.ScaleType.FIT_XY);
        GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder();
        // Touch gestures, seeking, auto-rotation and caching are switched off; the controls hide
        // after 3000 ms and fullscreen follows the video's size.
        builder.setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setSeekbarEnable(false)
                .setCacheWithPlay(false)
                .setThumbImageView(thumbImage)
                .setDismissControlTime(3000)
                .setVideoTitle(getString(R.string.s_meeting_room))
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Marks playback as prepared, which makes a later drawer close hide the
                        // history tab.
                        videoPrepared = true;

                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        ToastUtils.showSingleToast(R.string.s_no_live);
                        builder.setThumbImageView(thumbImage);
                        // After a failed stream the room's background is loaded into the cover
                        // again, so it shows in place of the video.
                        if (null != liveInfo && !TextUtils.isEmpty(liveInfo.getBackImg())) {
                            GlideImageLoader.displayImage(mContext, liveInfo.getBackImg(), thumbImage, false, false);
                        }
                        // Clearing the flag makes a later drawer close show the history tab, and
                        // the tab is shown right away when there are history videos to fall back
                        // to.
                        videoPrepared = false;
                        if (!historyVideos.isEmpty() && !videoPrepared) {
                            mBinding.historyTv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (null != orientationUtils) {
                            // Leaving fullscreen returns the orientation helper to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener((view, lock) -> {
                    onLockChanged(view, lock);
                })
                .build(mBinding.player);

        historyAdapter = new BaseQuickAdapter<FreeVideoEntity.Data, BaseViewHolder>(R.layout.item_history_videos) {
            @Override
            protected void convert(BaseViewHolder helper, FreeVideoEntity.Data item) {
                // Decided on every bind from the position against the data size, so a recycled
                // holder that was once last gets its divider flag reset.
                if (helper.getAdapterPosition() == (historyAdapter.getData().size() - 1)) {
                    helper.setGone(R.id.v_div, true);
                } else {
                    helper.setGone(R.id.v_div, false);
                }

                ImageView imgIv = helper.getView(R.id.img_iv);
                GlideImageLoader.displayImage(mContext, item.getImgUrl(), imgIv);
                helper.setText(R.id.name_tv, item.getTitle());
                helper.setText(R.id.strategy_name_tv, item.getIntroduceMaster());

            }
        };
        mBinding.rightRecyclerView.setAdapter(historyAdapter);

        // Item clicks go through onHistoryItemClick, which plays the item and closes the drawer.
        historyAdapter.setOnItemClickListener((adapter, view, position) ->{
            onHistoryItemClick(adapter, view, position);
        });

        //返回
        mBinding.player.getBackButton().setOnClickListener((View view) -> {
            onBackButtonClick(view);
        });

        //全屏
        mBinding.player.getFullscreenButton().setOnClickListener((View view) -> {
            onFullscreenClick(view);
        });

        //历史视频tag控制显示隐藏
        mBinding.player.setOnSingleTapListener(new OnSingleTapListener() {
            @Override
            public void onSingleTap(boolean onlyControl) {
                // Control-only taps show the history tab just when there are history videos; other
                // taps and onHide hide it.
                if (onlyControl) {
                    if (historyVideos.isEmpty()) {
                        mBinding.historyTv.setVisibility(View.GONE);
                    } else {
                        mBinding.historyTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.historyTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHide() {
                mBinding.historyTv.setVisibility(View.GONE);
            }
        });

        //封面点击
        mBinding.player.getThumbImageView().setOnClickListener((View view) -> {
            onThumbnailClick(view);
        });

        //历史视频
        mBinding.historyTv.setOnClickListener(new ClickProxy((view) -> {
            onHistoryButtonClick(view);
        }));

        mBinding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Prepared playback hides the tab after the drawer closes; otherwise it shows,
                // even when the history list is empty.
                if (videoPrepared) {
                    mBinding.historyTv.setVisibility(View.GONE);
                } else {
                    mBinding.historyTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        });

        mBinding.tvLive1.setOnClickListener(new ClickProxy(view -> {
            openProtocolPage(view);
        }));

        mBinding.tvLive2.setOnClickListener(new ClickProxy(view -> {
            openDisclaimerPage(view);
        }));

        // Turns off muting on the shared player manager for this screen.
        GSYVideoManager.instance().setNeedMute(false);
        // The room list is requested 800 ms after setup.
        new Handler().postDelayed(() -> {
            loadLiveInfo();
        }, 800);
    }

    @Override
    public void onBackPressedSupport() {
        // Orientation is restored to portrait before deciding how to handle back.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        // A true result from backFromWindowFull means the press was used to leave full-window
        // playback, so the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19, so older devices get just
            // hide-navigation and fullscreen.
            if (Build.VERSION.SDK_INT < 19) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait clears the flags and shows the system bars again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released even if it was never prepared, so a pending load stops too.
        mBinding.player.getCurrentPlayer().release();
        if (orientationUtils != null) {
            // Stops the helper's orientation listening once the screen is gone.
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void onPause() {
        // The current player pauses before the activity's own pause and resumes before its own
        // resume.
        mBinding.player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        mBinding.player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }
}
