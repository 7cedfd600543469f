/*
 * Draws one row per entry: the long percentage on the left, the platform name in the centre and
 * the short percentage on the right, with a bar under them split in the long-to-short ratio.
 * setData and setTextSize change the height, so they request a layout as well as a redraw; the
 * color setters only redraw. One Paint serves all text and bars, so each drawing step sets its
 * color and alignment just before it draws.
 */
package com.jaldedex.trade.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jaldedex.trade.mvp.entity.PupilEntity;
import com.module.common.widget.refreshlayout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多空比：每行一个平台，上面写多/空百分比和平台名，下面一根按多空比例分成两段的条
 */
public class PupilView extends View {

    /**
     * Filled by copying the elements of the list given to setData, so later changes to that list
     * do not reach the view.
     */
    private final List<PupilEntity.Info> mData = new ArrayList<>();
    private int mLongBarColor = Color.parseColor("#F4484D");
    private int mShortBarColor = Color.parseColor("#1DBD7D");
    private int mLongTextColor = Color.parseColor("#F4484D");
    private int mShortTextColor = Color.parseColor("#1DBD7D");
    private int mPlatformTextColor = Color.parseColor("#333333");
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PupilView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(DensityUtil.sp2Px(context, 14));
    }

    public void setData(List<PupilEntity.Info> data) {
        mData.clear();
        mData.addAll(data);
        requestLayout();
        invalidate();
    }

    public void setLongBarColor(int color) {
        mLongBarColor = color;
        invalidate();
    }

    public void setShortBarColor(int color) {
        mShortBarColor = color;
        invalidate();
    }

    public void setLongTextColor(int color) {
        mLongTextColor = color;
        invalidate();
    }

    public void setShortTextColor(int color) {
        mShortTextColor = color;
        invalidate();
    }

    public void setPlatformTextColor(int color) {
        mPlatformTextColor = color;
        invalidate();
    }

    /**
     * 文字大小（px）
     */
    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    private float getTextHeight() {
        return mPaint.descent() - mPaint.ascent();
    }

    private float getBarHeight() {
        return DensityUtil.dp2px(8);
    }

    /**
     * Row height is the text height, plus the 8 dp bar, plus 16 dp. That covers the 4 dp gap above
     * the bar and leaves 12 dp below it.
     */
    private float getRowHeight() {
        return getTextHeight() + getBarHeight() + DensityUtil.dp2px(16);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height grows with the row count, e.g. 3 rows of 60 px plus 10 px padding top and bottom
        // gives 200 px, and resolveSize then applies the parent's limit. Width takes the default
        // size for the parent's spec.
        int height = (int) (getRowHeight() * mData.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * "65.5" 或 "65.5%" -> 65.5，解析不了为 0
     */
    private static float parsePercent(String value) {
        try {
            // e.g. "65.5%" gives 65.5. A null value throws inside the try and becomes 0, as does
            // any text that is not a number.
            return Float.parseFloat(value.replace("%", "").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String percentText(String value) {
        if (value == null) {
            return "";
        }
        // A percent sign is added unless one is already there, e.g. "40" gives "40%".
        return value.endsWith("%") ? value : value + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float y = getPaddingTop();
        for (PupilEntity.Info info : mData) {
            float longValue = parsePercent(info.getlong());
            float shortValue = parsePercent(info.getshort());
            float total = longValue + shortValue;
            // e.g. long 60 and short 40 give 0.6. If both parse to 0, the bar splits evenly.
            float longRatio = total <= 0 ? 0.5f : longValue / total;

            // 第一行：多头百分比 平台名 空头百分比
            float baseline = y - mPaint.ascent();
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setColor(mLongTextColor);
            canvas.drawText(percentText(info.getlong()), left, baseline, mPaint);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(mPlatformTextColor);
            canvas.drawText(info.getPlatform() == null ? "" : info.getPlatform(), (left + right) / 2, baseline, mPaint);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(mShortTextColor);
            canvas.drawText(percentText(info.getshort()), right, baseline, mPaint);

            // 第二行：按比例分成两段的条
            float barTop = y + getTextHeight() + DensityUtil.dp2px(4);
            float barBottom = barTop + getBarHeight();
            // With left 0, right 300 and a ratio of 0.6, the long segment covers 0 to 180 and the
            // short segment 180 to 300.
            float split = left + (right - left) * longRatio;
            mPaint.setColor(mLongBarColor);
            canvas.drawRect(left, barTop, split, barBottom, mPaint);
            mPaint.setColor(mShortBarColor);
            canvas.drawRect(split, barTop, right, barBottom, mPaint);
            y += getRowHeight();
        }
    }
}
