/*
 * A ProgressBar that draws an indicator drawable above the bar, placed at the end of the filled
 * part, with a caption centred in it. The caption is the formatter's text or a rounded percentage.
 * onMeasure adds the indicator's height to the measured height. onDraw moves the progress layers'
 * tops down by that height and sizes the layers with ids progress and pattern to the current
 * fraction. It then lets ProgressBar draw, translates the canvas to the progress end and draws the
 * indicator and caption. Every draw ends by reporting either completion or the indicator's x
 * position to the optional listener.
 */
package com.module.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.module.common.R;

@SuppressWarnings("ALL")
@SuppressLint("AppCompatCustomView")
public class SaundProgressBar extends ProgressBar {

    /**
     * Starts as the class name; setProgressName replaces it.
     */
    private String mName = this.getClass().getName();
    private TextPaint m_textPaint;
    private Formatter m_formatter;
    private Drawable m_indicator;
    /**
     * Default of 5 px, but when attributes are read it becomes the p_offset value, whose default
     * is 0. It shifts the indicator left.
     */
    private int m_offset = 5;
    onLoadingCallBackListener onLoadingCallBackListener;

    public interface Formatter {
        String getText(int progress);
    }

    /**
     * onLoadingCallBack receives the indicator's left x after padding and offset are applied;
     * onFinish fires once progress reaches max.
     */
    public interface onLoadingCallBackListener {
        void onLoadingCallBack(ProgressBar progressBar, int progressIndicatorPosition);

        void onFinish(ProgressBar progressBar);
    }

    public void setOnLoadingCallBackListener(onLoadingCallBackListener onLoadingCallBackListener) {
        this.onLoadingCallBackListener = onLoadingCallBackListener;
    }

    public SaundProgressBar(Context context) {
        this(context, null);
    }

    public SaundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        m_textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        m_textPaint.density = getResources().getDisplayMetrics().density;
        m_textPaint.setColor(0xFFFFFFFF);
        m_textPaint.setTextAlign(Align.CENTER);
        // A default of 10 raw pixels, kept only if attributes are not read.
        m_textPaint.setTextSize(10.0f);
        m_textPaint.setFakeBoldText(true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SaundProgressBar, defStyle, 0);
        if (array != null) {
            m_textPaint.setTextSize(array.getDimension(R.styleable.SaundProgressBar_p_textSize, 10));
            m_textPaint.setColor(array.getColor(R.styleable.SaundProgressBar_p_textColor, 0xFFFFFFFF));
            // 0 gives left, 1 center and 2 right; any other value keeps the center set above.
            int i = array.getInt(R.styleable.SaundProgressBar_p_textAlign, 1/* center */);
            if (i == 0/* left */) {
                m_textPaint.setTextAlign(Align.LEFT);
            } else if (i == 1/* center */) {
                m_textPaint.setTextAlign(Align.CENTER);
            } else if (i == 2/* right */) {
                m_textPaint.setTextAlign(Align.RIGHT);
            }
            // 0 is plain, 1 fake bold and 2 italic by a -0.25 skew; other values keep fake bold
            // on.
            i = array.getInt(R.styleable.SaundProgressBar_p_textStyle, 1/* bold */);
            if (i == 0) {
                m_textPaint.setTextSkewX(0.0f);
                m_textPaint.setFakeBoldText(false);
            } else if (i == 1/* bold */) {
                m_textPaint.setTextSkewX(0.0f);
                m_textPaint.setFakeBoldText(true);
            } else if (i == 2/* italic */) {
                m_textPaint.setTextSkewX(-0.25f);
                m_textPaint.setFakeBoldText(false);
            }
            m_indicator = array.getDrawable(R.styleable.SaundProgressBar_progressIndicator);
            // The width and height getters read these bounds, so an indicator without bounds
            // counts as 0 by 0.
            if (m_indicator != null)
                m_indicator.setBounds(0, 0, m_indicator.getIntrinsicWidth(), m_indicator.getIntrinsicHeight());
            m_offset = (int) array.getDimension(R.styleable.SaundProgressBar_p_offset, 0);
            array.recycle();
        }
    }

    private int getIndicatorHeight() {
        // copyBounds returns a new Rect, so reading the size leaves the drawable unchanged.
        return m_indicator == null ? 0 : m_indicator.copyBounds().height();
    }

    private int getIndicatorWidth() {
        return m_indicator == null ? 0 : m_indicator.copyBounds().width();
    }

    private float getScale(int progress) {
        // A max of 0 gives scale 0 rather than dividing by zero. Example: progress 30 of max 120
        // gives 0.25.
        return getMax() > 0 ? (float) progress / getMax() : 0.0f;
    }

    private void updateProgressBar() {
        Drawable progressDrawable = getProgressDrawable();
        if (progressDrawable != null && progressDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
            int level = getProgress();
            float scale = getScale(level);
            Drawable progress = layerDrawable.findDrawableByLayerId(R.id.progress);
            final int width = layerDrawable.getBounds().right - layerDrawable.getBounds().left;
            if (progress != null) {
                final Rect bounds = progress.getBounds();
                // Rounds to the nearest pixel. Example: width 200 and scale 0.25 give a right edge
                // 50 px past left.
                bounds.right = bounds.left + (int) (scale * width + 0.5f);
                progress.setBounds(bounds);
            }
            final Drawable pattern = layerDrawable.findDrawableByLayerId(R.id.pattern);
            if (pattern != null) {
                if (progress != null) {
                    final Rect bounds = progress.copyBounds();
                    final int left = bounds.left;
                    final int right = bounds.right;
                    // The pattern sits 1 px inside each side of the progress layer when there is
                    // room. Example: progress 10..60 gives pattern 11..59.
                    bounds.left = left + 1 <= right ? left + 1 : left;
                    bounds.right = right > 0 ? right - 1 : right;
                    pattern.setBounds(bounds);
                } else {
                    // With no progress layer, the pattern itself is sized to the fraction.
                    final Rect bounds = pattern.getBounds();
                    bounds.right = bounds.left + (int) (scale * width + 0.5f);
                    pattern.setBounds(bounds);
                }
            }
        }
    }

    /**
     * 更新当前百分比
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        Drawable progressDrawable = getProgressDrawable();
        if (m_indicator != null) {
            if (progressDrawable != null && progressDrawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
                for (int count = 0; count < layerDrawable.getNumberOfLayers(); count++) {
                    // top is written before height() is read, so bottom keeps its value and only
                    // the top moves down. Example: 0..50 with a 30 px indicator becomes 30..50.
                    // The Rects are changed in place without setBounds.
                    layerDrawable.getDrawable(count).getBounds().top = getIndicatorHeight();
                    layerDrawable.getDrawable(count).getBounds().bottom = layerDrawable.getDrawable(count).getBounds().height() + getIndicatorHeight();
                }
            } else if (progressDrawable != null) {
                // The top uses the intrinsic height while the shift uses the bounds height; with
                // bounds set from the intrinsic size in the constructor, the two are equal.
                progressDrawable.getBounds().top = m_indicator.getIntrinsicHeight();
                progressDrawable.getBounds().bottom = progressDrawable.getBounds().height() + getIndicatorHeight();
            }
        }
        // Bounds must be updated before super.onDraw draws the layers.
        updateProgressBar();
        super.onDraw(canvas);
        // save/restore limits the translation below to the indicator and caption.
        canvas.save();
        int right = 0;
        if (progressDrawable != null && progressDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
            // Without a layer with id progress, the end is computed from the current scale.
            Drawable progress = layerDrawable.findDrawableByLayerId(R.id.progress);
            right = progress != null ? progress.getBounds().right : layerDrawable.getBounds().left + (int) (getScale(getProgress()) * layerDrawable.getBounds().width() + 0.5f);
        } else if (progressDrawable != null) {
            right = progressDrawable.getBounds().right;
        }
        // Centres the indicator on the progress end and adds left padding, because drawable bounds
        // sit inside the padding. Example: end 150, indicator 40, offset 5, padding 10 give 135.
        right = right - getIndicatorWidth() / 2 - m_offset + getPaddingLeft();
        canvas.translate(right, 0.0f);
        if (m_indicator != null) {
            m_indicator.draw(canvas);
            int level = getProgress();
            float scale = getScale(level);
            // With centre alignment, the caption's x is the indicator's middle; the baseline is
            // half the indicator height plus 1.
            float textWidth = getIndicatorWidth() / 2;
            float textHeight = 1 + getIndicatorHeight() / 2;
            // Example: a scale of 0.256 gives "26%".
            String caption = m_formatter != null ? m_formatter.getText(level) : Math.round(scale * 100) + "%";
            canvas.drawText(caption, textWidth, textHeight, m_textPaint);
        }
        canvas.restore();
        // This runs on every draw, so onFinish repeats for as long as the bar is redrawn at max.
        if (getProgress() >= getMax()) {
            if (onLoadingCallBackListener != null)
                onLoadingCallBackListener.onFinish(SaundProgressBar.this);
        } else {
            if (onLoadingCallBackListener != null)
                onLoadingCallBackListener.onLoadingCallBack(SaundProgressBar.this, right);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds room above the bar for the indicator.
        if (m_indicator != null)
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + getIndicatorHeight());
    }

    public void setOffset(int offset) {
        m_offset = offset;
    }

    public void setPaint(TextPaint paint) {
        m_textPaint = paint;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Forces onDraw so the layers are resized and the indicator moves.
        invalidate();
    }

    public void setProgressIndicator(Drawable drawable) {
        // Bounds are not set here, and no re-measure is requested, so give the drawable its bounds
        // first.
        m_indicator = drawable;
    }

    public void setProgressName(String name) {
        mName = name;
    }

    public void setTextAlign(Align align) {
        m_textPaint.setTextAlign(align);
    }

    public void setTextBold(boolean bold) {
        m_textPaint.setFakeBoldText(bold);
    }

    public void setTextColor(int color) {
        m_textPaint.setColor(color);
    }

    public void setTextFormatter(Formatter formatter) {
        m_formatter = formatter;
    }

    public void setTextSize(float textsize) {
        m_textPaint.setTextSize(textsize);
    }

}
