/*
 * A vertical header with a status line and a last-update line that stays hidden until a time is
 * given. onStateChanged picks the status text. setLastUpdateTime stores the date, formats it and
 * shows the second line. setTimeFormat swaps the formatter and reformats the stored date if one
 * exists, so the two setters can be called in either order.
 */
package com.module.common.widget.refreshlayout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.common.widget.refreshlayout.constant.RefreshState;
import com.module.common.widget.refreshlayout.constant.SpinnerStyle;
import com.module.common.widget.refreshlayout.util.DensityUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 经典下拉头部：一行状态文字 + 一行上次更新时间
 */
public class ClassicsHeader extends LinearLayout {

    private TextView mTitleText;
    private TextView mLastUpdateText;
    /**
     * Kept so a later format change can redraw the same time; null until setLastUpdateTime is
     * called.
     */
    private Date mLastTime;
    /**
     * The default pattern gives month and day without leading zeros, then 24-hour time with
     * two-digit hours and minutes.
     */
    private DateFormat mTimeFormat = new SimpleDateFormat("M-d HH:mm", Locale.getDefault());

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(DensityUtil.dp2px(60));
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.GRAY);
        mTitleText.setTextSize(16);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(Color.GRAY);
        mLastUpdateText.setTextSize(12);
        // Stays hidden until setLastUpdateTime supplies a time.
        mLastUpdateText.setVisibility(GONE);
        addView(mTitleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mLastUpdateText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        onStateChanged(RefreshState.None);
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        // Uses whichever format is current; a later setTimeFormat reformats from mLastTime.
        mLastUpdateText.setText(mTimeFormat.format(time));
        mLastUpdateText.setVisibility(VISIBLE);
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        mTimeFormat = format;
        // With no stored time there is nothing to redraw, and the new format takes effect on the
        // next setLastUpdateTime.
        if (mLastTime != null) {
            mLastUpdateText.setText(mTimeFormat.format(mLastTime));
        }
        return this;
    }

    /**
     * 头部总是随内容平移（Translate）
     */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    /**
     * 由 SmartRefreshLayout 在状态变化时调用
     */
    public void onStateChanged(RefreshState state) {
        // Only ReleaseToRefresh and Refreshing have their own text; every other state, including
        // None and the loading states, shows the pull prompt.
        switch (state) {
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                break;
            case Refreshing:
                mTitleText.setText("正在刷新...");
                break;
            default:
                mTitleText.setText("下拉可以刷新");
                break;
        }
    }

}
