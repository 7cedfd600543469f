/*
 * An image button that switches between two drawable resources on each click and reports the new
 * state to an optional listener. When animation is enabled and the two drawables are equal or
 * either is missing, a click instead rotates the button to 180 degrees and back on alternate
 * clicks, reporting that state. An optional linked ToggleButton is given this button's state from
 * before each click.
 */
package com.module.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

import com.module.common.R;

@SuppressWarnings("ALL")
public class ToggleButton extends AppCompatImageButton {

    private int drawableOn;
    private int drawableOff;
    private boolean mToggle = false;
    private boolean isHasAnimation = false;
    private boolean isFunction = false;
    private Context mContext;
    /**
     * Linked button; on each click it is set to this button's pre-click toggle state.
     */
    private ToggleButton toggleButton;

    private OnChangeListener mOnChangeListener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        getAttr(attrs);
        setToggle(mToggle);
        // A transparent background leaves only the drawable visible.
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (toggleButton != null) toggleButton.setToggle(mToggle);
                // Drawables that are missing (-1) or identical cannot show a state, so the
                // rotation shows it instead.
                if (isHasAnimation && (drawableOn == drawableOff || drawableOn == -1 || drawableOff == -1)) {
                    // The listener hears the new rotation state before setFunction applies it; in
                    // the other branch it is told after the image changes.
                    if (mOnChangeListener != null) mOnChangeListener.afterStateChanged(!isFunction);
                    setFunction(!isFunction);
                } else {
                    setToggle(!mToggle);
                    if (mOnChangeListener != null) mOnChangeListener.afterStateChanged(mToggle);
                }
            }
        });
    }

    private void getAttr(AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.ToggleButton);
        // -1 marks a drawable that was not given.
        drawableOn = a.getResourceId(R.styleable.ToggleButton_tb_drawable_on, -1);
        drawableOff = a.getResourceId(R.styleable.ToggleButton_tb_drawable_off, -1);
        mToggle = a.getBoolean(R.styleable.ToggleButton_tb_on_off, false);
        isHasAnimation = a.getBoolean(R.styleable.ToggleButton_tb_has_animation, false);
        a.recycle();
    }

    public boolean isFunction() {
        return isFunction;
    }

    public boolean ismToggle() {
        return mToggle;
    }

    public void setFunction(boolean function) {
        isFunction = function;
        // Rotates about the centre, animated by the view's property animator.
        setPivotX(getWidth() / 2);
        setPivotY(getHeight() / 2);
        if (function) animate().rotation(180);
        else animate().rotation(0);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mOnChangeListener = listener;
    }

    public void setToggle(boolean toggle) {
        // If either drawable is missing, nothing changes, and the click listener reports the
        // unchanged state.
        if (drawableOn != -1 && drawableOff != -1) {
            mToggle = toggle;
            setImageResource(toggle ? drawableOn : drawableOff);
        }
    }

    public void setToggleButton(ToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    public interface OnChangeListener {

        void afterStateChanged(boolean ison);
    }
}
