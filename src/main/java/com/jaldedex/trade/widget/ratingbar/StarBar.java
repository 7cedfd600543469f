/*
 * Draws a row of three five-pointed stars, filling the first mStar in the lit color and the rest
 * in the unlit one. setStar stores the count and redraws. onMeasure asks for three equal squares
 * with small gaps. onDraw sizes each star from the content height and passes one center and radius
 * at a time to drawStar, which rebuilds the one shared Path.
 */
package com.jaldedex.trade.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.module.common.widget.refreshlayout.util.DensityUtil;

/**
 * 星级：三颗星，点亮 setStar 颗
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Stars whose index is below this value are lit, so 0 or less lights none and 3 or more lights
     * all.
     */
    private int mStar;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(int star) {
        mStar = star;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DensityUtil.dp2px(12);
        int gap = DensityUtil.dp2px(2);
        // Width is three squares plus two gaps, 3×12 + 2×2 = 40 before DensityUtil.dp2px, plus
        // horizontal padding; height is one square plus vertical padding.
        setMeasuredDimension(resolveSize(size * STAR_COUNT + gap * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The star size follows the height the view actually gets, so a taller layout gives bigger
        // stars while the gap stays at its fixed size.
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = DensityUtil.dp2px(2);
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + i * (size + gap) + size / 2;
            float cy = getPaddingTop() + size / 2;
            mPaint.setColor(i < mStar ? Color.parseColor("#FFB400") : Color.parseColor("#E5E5E5"));
            drawStar(canvas, cx, cy, size / 2);
        }
    }

    /**
     * 五角星：外圆半径 r，内圆半径 0.4r
     */
    private void drawStar(Canvas canvas, float cx, float cy, float r) {
        // The same Path serves all three stars, so it has to be reset before each one is built.
        mPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36° apart, starting straight up: i=0 lands at (cx, cy−r), the top tip,
            // and each odd i lands on the inner 0.4r circle between two tips.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
