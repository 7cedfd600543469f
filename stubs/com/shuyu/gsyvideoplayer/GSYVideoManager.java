// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer): the shared player state.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager sInstance = new GSYVideoManager();
    private boolean mNeedMute;
    private StandardGSYVideoPlayer mFullscreenPlayer;

    public static GSYVideoManager instance() {
        return sInstance;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    /** Called by the player as it enters and leaves fullscreen. */
    public void setFullscreenPlayer(StandardGSYVideoPlayer player) {
        mFullscreenPlayer = player;
    }

    /**
     * Takes the player of this screen out of fullscreen; false when none is in it.
     */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = sInstance.mFullscreenPlayer;
        if (player == null || player.getContext() != context) {
            return false;
        }
        player.quitWindowFullscreen();
        return true;
    }
}
