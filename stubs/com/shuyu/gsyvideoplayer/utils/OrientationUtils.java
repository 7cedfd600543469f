// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer.utils): turns the screen for the player.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;
    private final OrientationEventListener mOrientationEventListener;
    /** 0 portrait, 1 landscape */
    private int mIsLand;

    /**
     * The player argument is ignored. Unlike GSYVideoPlayer's OrientationUtils, which starts
     * listening as soon as it is built, this one reacts only after setEnable(true). Both sideways
     * ranges request plain landscape and set mIsLand to 1, never reverse landscape.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        mActivity = activity;
        mOrientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                // follows the device: turned sideways goes landscape, upright again goes portrait
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                boolean land = (rotation > 60 && rotation < 120) || (rotation > 240 && rotation < 300);
                boolean port = rotation < 30 || rotation > 330;
                if (land && mIsLand == 0) {
                    resolveByClick();
                } else if (port && mIsLand > 0) {
                    backToProtVideo();
                }
            }
        };
    }

    public void setEnable(boolean enable) {
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    public int getIsLand() {
        return mIsLand;
    }

    /**
     * Switches between portrait and landscape.
     */
    public void resolveByClick() {
        if (mIsLand == 0) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = 1;
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = 0;
        }
    }

    public void backToProtVideo() {
        if (mIsLand > 0) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = 0;
        }
    }

    public void releaseListener() {
        mOrientationEventListener.disable();
    }
}
