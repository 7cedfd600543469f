/*
 * A text button whose shape background is built from stored fill, stroke and corner values. The
 * setters only record values and return this for chaining; setUseShape then builds a new
 * GradientDrawable from whatever is stored and installs it. The button centres its text unless the
 * layout sets gravity. It also starts from the corner radius of a shape background given in the
 * layout.
 */
package com.module.common.widget.superview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.module.common.widget.refreshlayout.util.DensityUtil;

/**
 * 形状背景按钮：setShapeXxx 设置填充/描边/圆角，setUseShape() 后生效
 */
public class SuperButton extends AppCompatTextView {

    private int mSolidColor;
    private int mStrokeColor;
    // 以下两项为 px
    private int mStrokeWidth;
    private float mCornersRadius;

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 没写 gravity 时文字居中
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        // 布局里给的是 shape 背景时沿用它的圆角
        if (getBackground() instanceof GradientDrawable) {
            // Carries a layout-supplied radius into setUseShape, in case setShapeCornersRadius is
            // never called.
            mCornersRadius = ((GradientDrawable) getBackground()).getCornerRadius();
        }
    }

    /**
     * 填充色
     */
    public SuperButton setShapeSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    /**
     * 描边颜色
     */
    public SuperButton setShapeStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    /**
     * 描边宽度（dp）
     */
    public SuperButton setShapeStrokeWidth(float strokeWidth) {
        // Any positive width gives at least 1px: 0.3dp at density 1 rounds to 0, and Math.max
        // lifts it to 1. Zero or negative turns the stroke off.
        mStrokeWidth = strokeWidth > 0 ? Math.max(1, DensityUtil.dp2px(strokeWidth)) : 0;
        return this;
    }

    /**
     * 圆角（dp）
     */
    public SuperButton setShapeCornersRadius(float radius) {
        // Stored in px, already rounded by dp2px.
        mCornersRadius = DensityUtil.dp2px(radius);
        return this;
    }

    public SuperButton setTextGravity(int gravity) {
        setGravity(gravity);
        return this;
    }

    /**
     * 按当前设置生成形状背景
     */
    public SuperButton setUseShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(mSolidColor);
        shape.setCornerRadius(mCornersRadius);
        // A zero width skips the stroke, and mStrokeColor is then unused.
        if (mStrokeWidth > 0) {
            shape.setStroke(mStrokeWidth, mStrokeColor);
        }
        // Replaces any earlier background, including the layout shape whose radius was read in the
        // constructor.
        setBackground(shape);
        return this;
    }
}
