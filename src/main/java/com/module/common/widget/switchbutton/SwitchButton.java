/*
 * A CompoundButton drawn as a rounded track with a round knob. It keeps the base class's checked
 * state and click toggling, but replaces its drawables with custom drawing. It remembers the
 * change listener so that setCheckedNoEvent can detach it, change the state and reattach it.
 */
package com.module.common.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.module.common.widget.refreshlayout.util.DensityUtil;

/**
 * 开关：圆角轨道 + 圆形滑块，点按切换
 */
public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Mirror of the listener given to the base class, needed because setCheckedNoEvent must
     * restore it.
     */
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removing the button and background drawables leaves the track and knob from onDraw as
        // the only visuals.
        setButtonDrawable(null);
        setBackground(null);
        setClickable(true);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * 改变状态但不回调监听
     */
    public void setCheckedNoEvent(boolean checked) {
        // Goes through super so mListener is not overwritten and can be restored two lines below.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(mListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 50x28dp plus padding; resolveSize lets an exact or a smaller at-most spec
        // override that size.
        setMeasuredDimension(resolveSize(DensityUtil.dp2px(50) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(DensityUtil.dp2px(28) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Half the height makes the track ends semicircles. For a 28dp height at density 2, 56px
        // gives radius 28, and the knob radius is 28 minus a 4px inset, so 24.
        float radius = mRect.height() / 2;
        mPaint.setColor(isChecked() ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = DensityUtil.dp2px(2);
        // The knob sits at the right end when checked and the left end when not, with no position
        // in between.
        float cx = isChecked() ? mRect.right - radius : mRect.left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, mRect.centerY(), radius - inset, mPaint);
    }
}
