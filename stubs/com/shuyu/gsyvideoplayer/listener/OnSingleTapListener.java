// Stand-in for the single-tap listener of GSYVideoPlayer (com.shuyu.gsyvideoplayer.listener) that the meeting room sets on its player.
package com.shuyu.gsyvideoplayer.listener;

public interface OnSingleTapListener {
    /**
     * @param onlyControl true when the tap showed the controls, false when it hid them
     */
    void onSingleTap(boolean onlyControl);

    /** The controls hid by themselves. */
    void onHide();
}
