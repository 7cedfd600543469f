/*
 * A single-line text view that draws its own text at a horizontal offset driven by a linear
 * ValueAnimator. When the text is wider than the view, the offset scrolls from beginX to minus the
 * text width. setText stops any scroll and resets the offset to 0, and startScroll begins a pass
 * from x 0. In forever mode, each finished pass starts a new one from the right edge. Above
 * KITKAT, pause and resume use the animator's own methods; otherwise they cancel and restart with
 * a shorter duration. The scroll is stopped when the view is detached.
 */
package com.module.common.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.module.common.R;

/**
 * 自定义跑马灯效果的文本
 *
 * <com.module.common.view.MarqueeTextView
 * android:id="@+id/txtHello"
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"
 * android:layout_margin="5dp"
 * android:background="#ff333366"
 * android:padding="5dp"
 * android:textColor="#ffffffff"
 * android:textStyle="bold"
 * marqueetextview:mtv_delay="1000"
 * marqueetextview:mtv_duration="10"
 * marqueetextview:mtv_mode="once" />
 */
@SuppressWarnings("ALL")
public class MarqueeTextView extends AppCompatTextView implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * The duration is in milliseconds per pixel of text width. Example: 10 with a 300 px text
     * gives a 3000 ms pass.
     */
    private static final int DEFAULT_DURATION = 10;
    private static final int DEFAULT_DELAY = 0;
    public static final int MODE_FOREVER = 0;
    public static final int MODE_ONCE = 1;

    private float textWidth;
    /**
     * Start x of the current pass: 0 from startScroll, or the view width for repeats in forever
     * mode.
     */
    private float beginX = 0;
    private float textX = 0f;
    /**
     * Baseline y for drawText, recomputed in onSizeChanged.
     */
    private float textY = +0f;
    private long marqueeDuration;
    private long marqueeDelay;
    private long totalDuration;
    private int marqueeMode;
    private ValueAnimator valueAnimator = null;
    /**
     * Used only on the pre-KITKAT pause path. It also stops onAnimationEnd from starting a new
     * pass when the pause's cancel ends the animator.
     */
    private boolean isAnimatorPause = false;
    /**
     * Text x at the moment of a pre-KITKAT pause; resumeScroll continues from here.
     */
    private float pauseX = 0f;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    /**
     * 初始化控件属性
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.MarqueeTextView);
        marqueeDuration = typedArray.getInt(R.styleable.MarqueeTextView_mtv_duration,//奔跑时间
                DEFAULT_DURATION);
        marqueeDelay = typedArray.getInt(R.styleable.MarqueeTextView_mtv_delay, //延迟
                DEFAULT_DELAY);
        marqueeMode = typedArray.getInt(R.styleable.MarqueeTextView_mtv_mode,
                MODE_FOREVER);
        typedArray.recycle();
        // Single line with no ellipsis, so the full measured width is what scrolls.
        setSingleLine();
        setEllipsize(null);
    }

    /**
     * 获取文字的高度
     *
     * @return
     */
    private float getTextHeight() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // Ascent is negative, so the sum is descent minus the ascent's size. Example: ascent -30
        // and descent 8 give -22, and a 100 px high view then gets a baseline of 50 + 11 = 61.
        return fontMetrics.descent + fontMetrics.ascent;
    }

    /**
     * 获取文字的长度
     *
     * @param text
     * @return
     */
    private float getTextWidth(String text) {
        return getPaint().measureText(text);
    }

    /**
     * 起动属性动画
     */
    @SuppressLint("NewApi")
    private void initScroll() {
        // Text that fits gets no animator and stays at textX.
        if (textWidth > getWidth()) {
            valueAnimator = ValueAnimator.ofFloat(beginX, -1 * textWidth);
            // Only the text width sets the duration, not the distance travelled.
            totalDuration = (long) (marqueeDuration * textWidth);
            valueAnimator.setStartDelay(marqueeDelay);
            valueAnimator.setDuration(totalDuration);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(this);
            valueAnimator.addListener(this);
            valueAnimator.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // cancel() also triggers this callback, so the pause flag keeps a pre-KITKAT pause from
        // restarting the scroll.
        if (marqueeMode == MODE_FOREVER && !isAnimatorPause) {
            beginX = getWidth();
            initScroll();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * 更新文字位置
     *
     * @param animation
     */
    @SuppressLint("NewApi")
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is the text's x offset, and invalidate redraws it at the new
        // position.
        textX = (float) (animation.getAnimatedValue());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping to the view bounds hides the text as it slides past the edges; the Region.Op
        // overload is used only below O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            canvas.clipRect(0, 0, getWidth(), getHeight());
        else canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.INTERSECT);
        // super.onDraw is not called, so TextView's own rendering, gravity and padding are not
        // applied to the text.
        canvas.drawText(getText().toString(), textX, textY, getPaint());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        textY = getHeight() / 2f - getTextHeight() / 2f;
    }

    public void pauseScroll() {
        if (valueAnimator != null) {
            // On older versions the animator is cancelled and the current x is saved, and the flag
            // prevents a second pause from overwriting it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                valueAnimator.pause();
            } else {
                if (!isAnimatorPause) {
                    pauseX = textX;
                    isAnimatorPause = true;
                    valueAnimator.cancel();
                }
            }
        }
    }

    public void resumeScroll() {
        if (valueAnimator != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                valueAnimator.resume();
            } else {
                if (isAnimatorPause) {
                    isAnimatorPause = false;
                    valueAnimator.setFloatValues(pauseX, -1 * textWidth);
                    // Takes off the time for the pixels already covered. Example: total 3000,
                    // width 300, beginX 0, pauseX -100 gives 3000 - 10*100 = 2000 ms left.
                    totalDuration = (long) (totalDuration - (totalDuration / (textWidth + beginX)) * (beginX - pauseX));
                    valueAnimator.setDuration(totalDuration);
                    valueAnimator.start();
                }
            }
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Any running scroll ends here, so callers must call startScroll again after changing the
        // text.
        stopScroll();
        textX = 0;
        // The text is measured after super.setText, so the width matches the text now held.
        textWidth = getTextWidth(getText().toString());
        invalidate();
    }

    public void startScroll() {
        beginX = 0;
        initScroll();
    }

    public void stopScroll() {
        isAnimatorPause = false;
        if (valueAnimator != null) {
            // Listeners are removed before cancel, so the cancel cannot reach onAnimationEnd and
            // start a new pass.
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }
}
