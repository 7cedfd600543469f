/*
 * A small centered label with white 10sp text, drawn over one rounded GradientDrawable that starts
 * red; color changes go to that drawable, so the rounded shape is kept.
 */
package com.module.common.widget.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未读消息红点/数字，背景始终是圆角
 */
public class MsgView extends TextView {

    /**
     * Kept as a field so that setBackgroundColor can recolor this drawable instead of replacing
     * it.
     */
    private final GradientDrawable mBackground = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        // The radius is far larger than any badge, so it is clamped to half the shorter side,
        // which rounds the ends fully into a pill or a circle.
        mBackground.setCornerRadius(1000);
        mBackground.setColor(Color.RED);
        setBackground(mBackground);
    }

    /**
     * The View version would install a plain ColorDrawable and lose the rounded corners; this one
     * recolors the shared drawable and sets it again.
     */
    @Override
    public void setBackgroundColor(int color) {
        mBackground.setColor(color);
        setBackground(mBackground);
    }
}
