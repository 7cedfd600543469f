/*
 * A vertical picker that shows five rows, with the selected item in the middle row. Its state is
 * mSelected plus mOffset, the pixel shift of that row from the center. Drags feed deltas to
 * moveBy, which turns any shift past half a row into an index change and reports it through
 * selecting. On release, the fling velocity projects a target that is rounded to whole rows.
 * smoothScrollBy animates to that target through the same moveBy, then zeroes the offset and
 * reports endSelect.
 */
package com.jaldedex.trade.widget.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：中间一行为选中项，拖动/甩动后停在最近的一项
 */
public class WheelView extends View {

    /**
     * 选择回调：selecting 滚动中选中项变化，endSelect 停下后
     */
    public interface OnSelectListener {
        /**
         * Called only when the settle animation ends without being canceled, with the index and
         * text that are then centered.
         */
        void endSelect(int id, String text);

        /**
         * Called from moveBy each time the centered index changes, whether the change comes from a
         * drag or from the settle animation.
         */
        void selecting(int id, String text);
    }

    // 可见行数（奇数）
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Holds the items set by setData. When it is empty, nothing but the dividers is drawn and
     * touches fall back to the default View handling.
     */
    private final List<String> mData = new ArrayList<>();
    private int mSelected;
    // 当前项相对中间行的偏移（px，向下为正）
    private float mOffset;
    /**
     * When true, indices wrap modulo the list size; when false, the offset is clamped at the first
     * and last items.
     */
    private boolean mCyclic;
    /**
     * Set by the first drag move or by the start of an animation; cleared only when an animation
     * ends without being canceled.
     */
    private boolean mScrolling;
    private OnSelectListener mOnSelectListener;

    private float mTextSize;
    /**
     * The row height is the text size times this value, e.g. 54 px text × 2.2 = 118.8 px per row.
     */
    private float mLineSpacingMultiplier = 2.2f;
    private int mCenterTextColor = Color.parseColor("#333333");
    private int mOutTextColor = Color.parseColor("#AAAAAA");
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The Y of the previous touch event, so each move passes only the distance since then.
     */
    private float mLastY;
    private VelocityTracker mVelocityTracker;
    /**
     * Kept so that a new ACTION_DOWN can cancel a settle that is still running.
     */
    private ValueAnimator mAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 is scaled by scaledDensity, so the default size follows the user's font scale.
        mTextSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(Color.parseColor("#E5E5E5"));
        mDividerPaint.setStrokeWidth(1);
    }

    public void setData(List<String> data) {
        mData.clear();
        mData.addAll(data);
        // Index and offset are reset so that an old selection cannot point past the end of a
        // shorter list.
        mSelected = 0;
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setDefault(int index) {
        // Clamps to [0, size−1]: 10 in a 4-item list gives 3, and an empty list gives 0.
        mSelected = Math.max(0, Math.min(index, mData.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public int getSelected() {
        return mSelected;
    }

    public String getSelectedText() {
        return mData.isEmpty() ? "" : mData.get(mSelected);
    }

    public boolean isScrolling() {
        return mScrolling;
    }

    /**
     * 文字大小（px）
     */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int centerColor, int outColor) {
        mCenterTextColor = centerColor;
        mOutTextColor = outColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerPaint.setColor(dividerColor);
        invalidate();
    }

    /**
     * 行高 = 文字大小 × 倍数
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    private float getItemHeight() {
        return mTextSize * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The paint size is set here because setTextSize only stores the value.
        mTextPaint.setTextSize(mTextSize);
        float maxWidth = 0;
        for (String item : mData) {
            maxWidth = Math.max(maxWidth, mTextPaint.measureText(item));
        }
        // One extra text size of width is added as margin, e.g. a widest item of 100 px with 54 px
        // text gives 154 px plus padding.
        int width = (int) maxWidth + getPaddingLeft() + getPaddingRight() + (int) mTextSize;
        int height = (int) (getItemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // The two dividers sit half a row above and half a row below the center, framing the
        // selected row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mDividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mDividerPaint);
        if (mData.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(mTextSize);
        // (descent+ascent)/2 is the negative distance from the baseline to the text's middle;
        // subtracting it centers the glyphs vertically on y.
        float textOffset = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // half is 3, so seven rows are drawn: one more than the visible five on each side. A row
        // that mOffset slides into view is already drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelected + i;
            if (mCyclic) {
                // The double modulo keeps negative indices in range: −1 in a 10-item list gives
                // ((−1 % 10) + 10) % 10 = 9.
                index = ((index % mData.size()) + mData.size()) % mData.size();
            } else if (index < 0 || index >= mData.size()) {
                continue;
            }
            // For example, with i=1, a 100 px row and an offset of 30, this row is drawn 130 px
            // below the center.
            float y = centerY + i * itemHeight + mOffset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            mTextPaint.setColor(center ? mCenterTextColor : mOutTextColor);
            canvas.drawText(mData.get(index), getWidth() / 2f, y - textOffset, mTextPaint);
        }
    }

    /**
     * 移动 delta 像素，跨过半行即换选中项
     */
    private void moveBy(float delta) {
        // Adds delta to mOffset and folds each half-row overshoot into an index step. With 100 px
        // rows, an offset of 40 plus a delta of 20 gives 60, which is over 50, so the index drops
        // by one and the offset becomes −40. A positive (downward) drag therefore moves toward
        // earlier items.
        float itemHeight = getItemHeight();
        int old = mSelected;
        mOffset += delta;
        while (mOffset > itemHeight / 2) {
            if (!mCyclic && mSelected == 0) {
                // At the first item of a non-cyclic list, the offset stops at half a row instead
                // of stepping further.
                mOffset = Math.min(mOffset, itemHeight / 2);
                break;
            }
            // Adding the size before the modulo lets index 0 wrap to the last item instead of
            // going negative.
            mSelected = (mSelected - 1 + mData.size()) % mData.size();
            mOffset -= itemHeight;
        }
        while (mOffset < -itemHeight / 2) {
            if (!mCyclic && mSelected == mData.size() - 1) {
                mOffset = Math.max(mOffset, -itemHeight / 2);
                break;
            }
            mSelected = (mSelected + 1) % mData.size();
            mOffset += itemHeight;
        }
        // Fires at most once per call, even if several rows were crossed.
        if (old != mSelected && mOnSelectListener != null) {
            mOnSelectListener.selecting(mSelected, getSelectedText());
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                // Stops the parent from taking over the vertical drag once the gesture starts
                // here.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mScrolling = true;
                moveBy(event.getY() - mLastY);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 1000 makes the velocity come out in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                // The tracker is recycled and nulled so that the next gesture obtains a fresh one.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // 甩动多走的距离取约 0.3 秒，再对齐到整行
                float itemHeight = getItemHeight();
                float distance = mOffset + velocity * 0.3f;
                // Example: offset 20, velocity 1000 px/s and 100 px rows give 20 + 300 = 320,
                // which rounds to 300, so the wheel scrolls by 280 and lands three rows away.
                float target = Math.round(distance / itemHeight) * itemHeight;
                smoothScrollBy(target - mOffset);
                break;
            default:
                break;
        }
        return true;
    }

    private void smoothScrollBy(float distance) {
        mScrolling = true;
        mAnimator = ValueAnimator.ofFloat(0, distance);
        // 150 ms plus 1 ms for every 3 px, capped at 600 ms; 280 px gives about 243 ms.
        mAnimator.setDuration((long) Math.min(600, 150 + Math.abs(distance) / 3));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // The previous animated value, so each frame passes moveBy only the increment since
            // the last frame.
            private float mLast;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                moveBy(value - mLast);
                mLast = value;
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // A canceled animator still receives onAnimationEnd; this flag keeps a canceled settle
            // from snapping and reporting.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCanceled) {
                    return;
                }
                // Zeroing the offset removes any remainder left by float steps or by end clamping,
                // so the selected row sits exactly on the center.
                mOffset = 0;
                mScrolling = false;
                invalidate();
                if (mOnSelectListener != null) {
                    mOnSelectListener.endSelect(mSelected, getSelectedText());
                }
            }
        });
        mAnimator.start();
    }
}
