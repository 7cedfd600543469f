/*
 * Estimates the soft keyboard height on each global layout of the activity's decor view and tells
 * the observer only when that value changes. start registers this listener; close drops the
 * observer and unregisters the listener.
 */
package com.jaldedex.trade.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘高度：根据窗口可见区域与根视图高度之差计算，变化时通知观察者。
 */
public class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;
    private KeyboardHeightObserver observer;
    /**
     * -1 can never equal a computed height, which is never below 0, so the first layout always
     * reports, even a height of 0.
     */
    private int lastHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void close() {
        observer = null;
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // This is the screen height hidden below the visible frame, e.g. a 2000 px root with a
        // visible bottom at 1200 px gives 800.
        int height = decorView.getRootView().getHeight() - rect.bottom;
        if (height < 0) {
            height = 0;
        }
        if (height != lastHeight) {
            lastHeight = height;
            if (observer != null) {
                // The current orientation is passed along so the observer can tell portrait
                // heights from landscape heights.
                observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}
