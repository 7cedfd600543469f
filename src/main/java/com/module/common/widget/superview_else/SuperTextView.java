/*
 * A text label whose setSolid gives it a filled background with 2dp rounded corners.
 */
package com.module.common.widget.superview_else;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.module.common.widget.refreshlayout.util.DensityUtil;

/**
 * 带圆角填充背景的文字（标签）
 */
public class SuperTextView extends AppCompatTextView {

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 填充色
     */
    public SuperTextView setSolid(int color) {
        // Each call builds a fresh drawable that replaces the current background, and returns this
        // for chaining.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(DensityUtil.dp2px(2));
        setBackground(shape);
        return this;
    }
}
