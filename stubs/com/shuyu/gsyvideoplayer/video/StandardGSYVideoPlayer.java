// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video): keeps url and play state and fires the callbacks; it decodes nothing.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.OnSingleTapListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 5;
    private static final int STATE_ERROR = 7;

    private String mUrl;
    private String mTitle;
    private int mCurrentState = STATE_NORMAL;
    private boolean mIfCurrentIsFullscreen;
    private boolean mControlsShown;
    private int mDismissControlTime = 2500;
    private final FrameLayout mThumbImageViewLayout;
    private View mThumbImageView;
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;
    private GSYSampleCallBack mVideoAllCallBack;
    private OnSingleTapListener mOnSingleTapListener;
    private final Runnable mDismissControlTask = () -> {
        showControls(false);
        if (mOnSingleTapListener != null) {
            mOnSingleTapListener.onHide();
        }
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mBackButton = new ImageView(context);
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        showControls(true);
        // a tap hides or shows the controls; shown ones hide again after the dismiss time
        setOnClickListener(v -> {
            removeCallbacks(mDismissControlTask);
            showControls(!mControlsShown);
            if (mControlsShown) {
                postDelayed(mDismissControlTask, mDismissControlTime);
            }
            if (mOnSingleTapListener != null) {
                mOnSingleTapListener.onSingleTap(mControlsShown);
            }
        });
    }

    private void showControls(boolean show) {
        mControlsShown = show;
        mBackButton.setVisibility(show ? VISIBLE : GONE);
        mFullscreenButton.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Nothing is decoded, so there is nothing to cache either way.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mCurrentState = STATE_NORMAL;
        mThumbImageViewLayout.setVisibility(VISIBLE);
        return true;
    }

    /**
     * Starts the url given to setUp: prepared at once, or a play error without one.
     */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            mCurrentState = STATE_ERROR;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            }
            return;
        }
        // Any non-empty url counts as prepared, and onPrepared fires at once on the calling
        // thread. GSYVideoPlayer calls it only after its decoder has prepared the stream.
        mCurrentState = STATE_PLAYING;
        mThumbImageViewLayout.setVisibility(GONE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        mOnSingleTapListener = listener;
    }

    /**
     * Fills the window with this player, hiding the action bar and the status bar when asked.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // GSYVideoPlayer builds a second player in the window's content view and returns that one.
        // This player stays in its own layout and returns itself, so getCurrentPlayer also always
        // gives this view.
        mIfCurrentIsFullscreen = true;
        GSYVideoManager.instance().setFullscreenPlayer(this);
        return this;
    }

    /**
     * Called by GSYVideoManager.backFromWindowFull.
     */
    public void quitWindowFullscreen() {
        Activity activity = (Activity) getContext();
        if (activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.show();
            }
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mIfCurrentIsFullscreen = false;
        GSYVideoManager.instance().setFullscreenPlayer(null);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /**
     * Landscape enters fullscreen, portrait leaves it.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // Unlike the library, orientationUtils is ignored here; the choice rests only on
        // newConfig.orientation and the fullscreen flag.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (mIfCurrentIsFullscreen) {
            quitWindowFullscreen();
        }
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /**
     * Only the state field changes, since there is no playback to pause or resume.
     */
    public void onVideoPause() {
        if (mCurrentState == STATE_PLAYING) {
            mCurrentState = STATE_PAUSE;
        }
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == STATE_PAUSE) {
            mCurrentState = STATE_PLAYING;
        }
    }

    /**
     * Only resets state, shows the thumb and cancels the pending hide; no decoder or surface is
     * freed.
     */
    public void release() {
        mCurrentState = STATE_NORMAL;
        mThumbImageViewLayout.setVisibility(VISIBLE);
        removeCallbacks(mDismissControlTask);
    }
}
