package com.jaldedex.trade.util;

/**
 * Callback that receives the new keyboard height and the current orientation whenever the height
 * changes.
 */
public interface KeyboardHeightObserver {
    /**
     * Called when the keyboard height has changed.
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
