/*
 * Draws a rounded-rectangle drop shadow as the background of a FrameLayout and pads the children
 * so they stay clear of it. The constructors read the side flags, radii, offsets and color from
 * XML, then set padding from them. The shadow bitmap is built at the view's current size, either
 * in onSizeChanged or, after refreshShadow(), in onLayout, through updateShadowDrawable and
 * createShadowBitmap. shadowPending and invalidateShadowOnSizeChanged decide which of those
 * callbacks rebuilds it.
 */
package com.jaldedex.trade.widget.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.TradeResources;

public class ShadowLayout extends FrameLayout {

    /**
     * When true (the default), every size change with positive width and height rebuilds the
     * shadow bitmap; when false, a resize rebuilds it only if there is no background yet or a
     * refreshShadow() is pending.
     */
    private boolean invalidateShadowOnSizeChanged = true;

    /**
     * Set by refreshShadow() and cleared by whichever of onSizeChanged or onLayout rebuilds the
     * bitmap first.
     */
    private boolean shadowPending = false;

    private int shadowColor;

    private float shadowRadius;

    private float cornerRadius;

    private float offsetX;

    private float offsetY;

    private boolean leftShadow;

    private boolean rightShadow;

    private boolean topShadow;

    private boolean bottomShadow;

    public ShadowLayout(Context context) {
        super(context);
        initShadow(context, null);
    }

    /**
     * Returning 0 stops the bitmap background's own size, and any minimum size, from setting a
     * floor when this view is measured.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initShadow(context, attrs);
    }

    /**
     * Fills a rounded rectangle with fillColor and lets its shadow layer draw the visible shadow.
     * The rectangle is inset by shadowRadius plus the absolute offsets on every side, so the blur
     * and its offset stay inside the bitmap.
     */
    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight,
                                      float cornerRadius, float shadowRadius, float dx, float dy,
                                      int shadowColor, int fillColor) {

        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        RectF shadowRect = new RectF(shadowRadius, shadowRadius,
                shadowWidth - shadowRadius, shadowHeight - shadowRadius);

        // Either sign of an offset shrinks the rectangle by its absolute value on both sides. For
        // height 100, shadowRadius 8 and dy -4, the rectangle spans 12 to 88 vertically, and the
        // shadow layer then moves the shadow by dy.
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        // The shadow layer is skipped in the layout editor preview, leaving only the fill.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        return output;
    }

    private TypedArray obtainStyledAttributes(Context context, AttributeSet attrs, int[] attr) {
        return context.obtainStyledAttributes(attrs, attr, 0, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = obtainStyledAttributes(context, attrs, TradeResources.Attributes.ShadowLayout);

        if (a == null) {
            return;
        }

        // Indices into the ShadowLayout styleable array
        try {
            // Each side defaults to having a shadow and each dimension to 0, so with no attributes
            // there is no padding and no visible shadow.
            leftShadow = a.getBoolean(4, true);
            rightShadow = a.getBoolean(5, true);
            bottomShadow = a.getBoolean(0, true);
            topShadow = a.getBoolean(8, true);


            cornerRadius = a.getDimension(1, 0);
            shadowRadius = a.getDimension(7, 0);
            offsetX = a.getDimension(2, 0f);
            offsetY = a.getDimension(3, 0f);
            shadowColor = a.getColor(6, getResources().getColor(R.color.C4_10));
        } finally {
            a.recycle();
        }
    }

    /**
     * Padding on each enabled side is shadowRadius plus the absolute offset on that axis,
     * truncated to int. Radius 8 and offsetY 4.5 give 12 pixels at top and bottom, so children
     * never cover the shadow. The attributes must be read before this runs.
     */
    private void initShadow(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);

        int leftPadding = (int) (shadowRadius + Math.abs(offsetX));
        int topPadding = (int) (shadowRadius + Math.abs(offsetY));
        int rightPadding = (int) (shadowRadius + Math.abs(offsetX));
        int bottomPadding = (int) (shadowRadius + Math.abs(offsetY));

        setPadding(leftShadow ? leftPadding : 0, topShadow ? topPadding : 0,
                rightShadow ? rightPadding : 0,
                bottomShadow ? bottomPadding : 0);
    }

    /**
     * A fill color of 0 makes the rectangle itself transparent, so only its shadow shows in the
     * background.
     */
    private void updateShadowDrawable(int width, int height) {
        Bitmap bitmap = createShadowBitmap(width, height, cornerRadius,
                shadowRadius, offsetX, offsetY, shadowColor, 0);

        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        // setBackground exists only from API 16 on; the deprecated setter is used at 16 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    /**
     * A layout pass calls onSizeChanged before onLayout. A refresh that also changes the size is
     * therefore handled in onSizeChanged; otherwise onLayout rebuilds at the current size.
     */
    public void refreshShadow() {
        shadowPending = true;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (shadowPending) {
            shadowPending = false;
            updateShadowDrawable(right - left, bottom - top);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bitmap.createBitmap rejects zero sizes, so a zero width or height skips the rebuild and
        // leaves shadowPending as it was.
        if (w > 0 && h > 0 && (getBackground() == null || invalidateShadowOnSizeChanged || shadowPending)) {
            shadowPending = false;
            updateShadowDrawable(w, h);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        this.invalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
    }
}
