/*
 * Forwards a click to the wrapped listener only when at least MIN_CLICK_DELAY_TIME ms have passed
 * since the last forwarded click.
 */
package com.jaldedex.trade.util;

import android.view.View;

/**
 * 防止重复点击：两次点击间隔太短时忽略后一次。
 */
public class ClickProxy implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    private final View.OnClickListener mOrigin;
    private long mLastClickTime;

    public ClickProxy(View.OnClickListener origin) {
        this.mOrigin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // The first click always passes, because the stored time starts at 0.
        if (now - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = now;
            mOrigin.onClick(v);
        }
    }
}
