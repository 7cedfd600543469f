/*
 * Draws a half-circle gauge of five 36-degree coloured bands, running from strong sell on the left
 * to strong buy on the right, with a pointer and the counts behind it. updateDashboard stores
 * three count strings and a caption, maps a tag from "1" to "5" to a pointer angle and colour, and
 * then invalidates. onDraw paints the bands, calls drawScaleLabels for the band names, caption and
 * counts, and finally draws the pointer from the centre. All geometry is fixed in the constructor
 * from dp sizes, and onMeasure reports that fixed size. The setters only store values and never
 * trigger a redraw.
 */
package com.jaldedex.trade.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jaldedex.trade.R;
import com.module.common.widget.refreshlayout.util.DensityUtil;

public class DashboardView extends View {

    /**
     * Offset that toRadians adds to every degree value; at 0 the value is used unchanged.
     */
    public static final int START_ANGLE = 0;
    public static final int END_ANGLE = 180;
    /**
     * Text size used only by scalePaint, for the band names around the ring.
     */
    private float textSize = DensityUtil.sp2Px(getContext(), 12);
    /**
     * radius is the arc's radius and is set to 70dp in the constructor. innerRadius is two thirds
     * of it, about 46.7dp, and gives the pointer's length.
     */
    private float radius, innerRadius;
    private Paint arcPaint = new Paint();
    private Paint pointerPaint = new Paint();
    private Paint scalePaint = new Paint();
    private Paint checkedPaint = new Paint();
    private Paint valuePaint = new Paint();
    private Paint labelPaint = new Paint();
    private RectF arcRect;
    /**
     * Stroke width in pixels, not dp, so the band thickness does not scale with screen density.
     */
    private float arcWidth = 45;
    private float size;
    private float centerX;
    private float centerY;
    /**
     * Pointer angle in degrees. 0 is the left end, 90 is straight up and 180 is the right end.
     */
    private int value = 90;

    /**
     * Recomputed from value at the start of each pointer draw in onDraw.
     */
    private double angleRadians = 0;
    /**
     * Margin between the view edge and the arc's bounding square, which leaves room for the side
     * labels.
     */
    private float ringPadding = DensityUtil.dp2px(40);

    private String neutralNum = "0", buyNum = "0", sellNum = "0";
    /**
     * The five band colours double as pointer colours, because updateDashboard copies one of them
     * into pointerColor.
     */
    private int strongBuyColor = getResources().getColor(R.color.C2);
    private int strongSellColor = getResources().getColor(R.color.C3);
    private int buyColor = getResources().getColor(R.color.C2_50);
    private int sellColor = getResources().getColor(R.color.C3_50);
    private int neutralColor = getResources().getColor(R.color.C6);

    private int pointerColor = getResources().getColor(R.color.C6);
    /**
     * Caption drawn under the centre in the pointer's colour; it starts as the neutral string.
     */
    private String checkedText = getResources().getString(R.string.s_neutral);

    /**
     * Allocated once in the constructor and overwritten by each getTextBounds call during drawing.
     */
    private Rect labelBounds, checkedBounds, valueBounds;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initArcPaint();
        initScalePaint();
        initCheckedPaint();
        initValuePaint();
        initLabelPaint();
        initPointerPaint();
        // With radius 70dp and padding 40dp, size is 220dp and the centre sits at 110dp on both
        // axes.
        radius = DensityUtil.dp2px(70);
        innerRadius = 2 * radius / 3;
        size = (radius + ringPadding) * 2;
        centerX = size / 2;
        centerY = size / 2;
        // Bounding square of the full circle, 40dp to 180dp on both axes in the example above.
        // Only its upper half is painted.
        arcRect = new RectF(ringPadding, ringPadding,
                radius * 2 + ringPadding, radius * 2 + ringPadding);
        labelBounds = new Rect();
        checkedBounds = new Rect();
        valueBounds = new Rect();
        angleRadians = toRadians(value);
    }

    /**
     * @param netProportion tag "1" to "5", selecting the segment from strong sell to strong buy
     */
    public void updateDashboard(String sell, String neutral, String buy, String checkedText, String netProportion) {
        setNeutralNum(neutral);
        setSellNum(sell);
        setBuyNum(buy);
        setCheckedText(checkedText);

        // Each tag puts the pointer inside its band's 36-degree span: 18 and 54 for the sell
        // bands, 90 for neutral, and 126 and 152 for the buy bands. Any other tag leaves value and
        // pointerColor as they were, and a null tag throws NullPointerException from the String
        // switch.
        switch (netProportion) {
            case "3":
                value = 90;
                pointerColor = neutralColor;
                break;
            case "4":
                value = 126;
                pointerColor = buyColor;
                break;
            case "5":
                value = 152;
                pointerColor = strongBuyColor;
                break;
            case "2":
                value = 54;
                pointerColor = sellColor;
                break;
            case "1":
                value = 18;
                pointerColor = strongSellColor;
                break;
        }
        // The setters above do not redraw, so this call is what makes the new counts and pointer
        // appear.
        invalidate();
    }


    /**
     * Converts degrees to radians after adding START_ANGLE; for example, 126 gives 126 * π / 180 ≈
     * 2.199.
     */
    private double toRadians(int degree) {
        return (degree + START_ANGLE) * Math.PI / 180;
    }

    /**
     * Adding π mirrors the angle so that 0 lands on the left. Screen y grows downward, so angles
     * between 0 and π give points above the centre. For value 126 the angle is 306°, giving x = cx
     * + 0.588·innerRadius and y = cy − 0.809·innerRadius, which is up and to the right.
     */
    private Point pointOnArc(double radians) {
        Point p = new Point();
        p.x = (int) (centerX + innerRadius * Math.cos(Math.PI + radians));
        p.y = (int) (centerY + innerRadius * Math.sin(Math.PI + radians));
        return p;
    }

    /**
     * Paints the five bands, then the labels and counts, then the hub and pointer, so the pointer
     * sits on top of everything else.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        arcPaint.setColor(strongSellColor);
        // Canvas angles run clockwise from 3 o'clock, so -180 is 9 o'clock and the five sweeps end
        // at 0. The band spanning -180 to -144 matches pointer values 0 to 36, and so on across
        // the arc.
        canvas.drawArc(arcRect, -180, 36, false, arcPaint);
        arcPaint.setColor(sellColor);
        canvas.drawArc(arcRect, -144, 36, false, arcPaint);
        arcPaint.setColor(neutralColor);
        canvas.drawArc(arcRect, -108, 36, false, arcPaint);
        arcPaint.setColor(buyColor);
        canvas.drawArc(arcRect, -72, 36, false, arcPaint);
        arcPaint.setColor(strongBuyColor);
        canvas.drawArc(arcRect, -36, 36, false, arcPaint);

        drawScaleLabels(canvas);
        pointerPaint.setColor(pointerColor);
        // Recomputed on every draw, so a setValue call shows up at the next redraw.
        angleRadians = toRadians(value);
        // Passes centerX as the y coordinate too. This places the hub at the centre only while
        // centerX and centerY are equal, as the constructor sets them.
        canvas.drawCircle(centerX, centerX, DensityUtil.dp2px(5), pointerPaint);
        Point p = pointOnArc(angleRadians);
        canvas.drawLine(centerX, centerY, p.x, p.y, pointerPaint);

    }

    /**
     * super's result is overridden by a fixed size. Height drops the bottom padding and adds 12dp,
     * for example 220 − 40 + 12 = 192dp, which leaves 82dp below the centre for the caption and
     * the count rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension((int) size, (int) (size - ringPadding + DensityUtil.dp2px(12)));
    }

    /**
     * Places the band names around the outer ring, then three rows below the centre: the caption,
     * the counts, and each count's label.
     */
    private void drawScaleLabels(Canvas canvas) {
        scalePaint.getTextBounds(getResources().getString(R.string.s_strong), 0, getResources().getString(R.string.s_strong).length(), labelBounds);
        // 180 / 10 is integer division giving 18, so the angle is π/18, or 10°. With radius 70dp
        // this lifts the s_strong label about 12.2dp above the left end's s_sell_out label.
        canvas.drawText(getResources().getString(R.string.s_strong), centerX - radius - labelBounds.width() - DensityUtil.dp2px(9), (float) (centerY - radius * Math.sin(Math.PI / (180 / 10)) - labelBounds.height()), scalePaint);

        scalePaint.getTextBounds(getResources().getString(R.string.s_sell_out), 0, getResources().getString(R.string.s_sell_out).length(), labelBounds);
        canvas.drawText(getResources().getString(R.string.s_sell_out), centerX - radius - labelBounds.width() - DensityUtil.dp2px(10), centerY - labelBounds.height(), scalePaint);

        scalePaint.getTextBounds(getResources().getString(R.string.s_sell_out), 0, getResources().getString(R.string.s_sell_out).length(), labelBounds);
        // 18π/60 is 54°, inside the sell band. With radius 70dp the label ends about 41dp left of
        // the centre and sits about 57dp above it.
        canvas.drawText(getResources().getString(R.string.s_sell_out), (float) (centerX - radius * Math.cos(18 * Math.PI / 60) - labelBounds.width() - DensityUtil.dp2px(4)), (float) (centerY - radius * Math.sin(18 * Math.PI / 60) - labelBounds.height()), scalePaint);

        scalePaint.getTextBounds(getResources().getString(R.string.s_neutral), 0, getResources().getString(R.string.s_neutral).length(), labelBounds);
        // Centred horizontally and placed above the top of the arc, 4dp clear of its radius.
        canvas.drawText(getResources().getString(R.string.s_neutral), centerX - labelBounds.width() / 2, centerY - radius - labelBounds.height() - DensityUtil.dp2px(4), scalePaint);

        scalePaint.getTextBounds(getResources().getString(R.string.s_buy_in), 0, getResources().getString(R.string.s_buy_in).length(), labelBounds);
        canvas.drawText(getResources().getString(R.string.s_buy_in), (float) (centerX + radius * Math.cos(18 * Math.PI / 60) + DensityUtil.dp2px(4)), (float) (centerY - radius * Math.sin(18 * Math.PI / 60) - labelBounds.height()), scalePaint);

        scalePaint.getTextBounds(getResources().getString(R.string.s_strong), 0, getResources().getString(R.string.s_strong).length(), labelBounds);
        canvas.drawText(getResources().getString(R.string.s_strong), centerX + radius + DensityUtil.dp2px(9), (float) (centerY - radius * Math.sin(Math.PI / (180 / 10)) - labelBounds.height()), scalePaint);

        scalePaint.getTextBounds(getResources().getString(R.string.s_buy_in), 0, getResources().getString(R.string.s_buy_in).length(), labelBounds);
        canvas.drawText(getResources().getString(R.string.s_buy_in), centerX + radius + DensityUtil.dp2px(9), centerY - labelBounds.height(), scalePaint);

        // The caption takes the current pointer colour, and its measured height sets the spacing
        // of both rows below it.
        checkedPaint.setColor(pointerColor);
        checkedPaint.getTextBounds(checkedText, 0, checkedText.length(), checkedBounds);
        canvas.drawText(checkedText, centerX - checkedBounds.width() / 2, centerY + checkedBounds.height() + DensityUtil.dp2px(10), checkedPaint);

        // Row baselines are computed from checkedBounds, so the caption must be measured before
        // this point. The text size and bold flag are reapplied here, matching initValuePaint.
        valuePaint.setColor(getResources().getColor(R.color.C5));
        valuePaint.setTextSize(DensityUtil.sp2Px(getContext(), 16));
        valuePaint.setFakeBoldText(true);
        valuePaint.getTextBounds(neutralNum, 0, neutralNum.length(), valueBounds);
        canvas.drawText(neutralNum, centerX - valueBounds.width() / 2, centerY + checkedBounds.height() * 2 + DensityUtil.dp2px(10) + DensityUtil.dp2px(11), valuePaint);

        valuePaint.setColor(strongSellColor);
        valuePaint.getTextBounds(sellNum, 0, sellNum.length(), valueBounds);
        // The sell count starts at the arc's left end, while the neutral count is centred on its x
        // position.
        canvas.drawText(sellNum, centerX - radius, centerY + checkedBounds.height() * 2 + DensityUtil.dp2px(10) + DensityUtil.dp2px(11), valuePaint);

        valuePaint.setColor(strongBuyColor);
        valuePaint.getTextBounds(buyNum, 0, buyNum.length(), valueBounds);
        canvas.drawText(buyNum, centerX + radius, centerY + checkedBounds.height() * 2 + DensityUtil.dp2px(10) + DensityUtil.dp2px(11), valuePaint);

        // One more caption height below the count row. valueBounds is reused here for the label
        // text.
        labelPaint.getTextBounds(getResources().getString(R.string.s_neutral), 0, getResources().getString(R.string.s_neutral).length(), valueBounds);
        canvas.drawText(getResources().getString(R.string.s_neutral), centerX - valueBounds.width() / 2, centerY + checkedBounds.height() * 3 + DensityUtil.dp2px(10) + DensityUtil.dp2px(11), labelPaint);

        labelPaint.getTextBounds(getResources().getString(R.string.s_sell_out), 0, getResources().getString(R.string.s_sell_out).length(), valueBounds);
        canvas.drawText(getResources().getString(R.string.s_sell_out), centerX - radius - valueBounds.width() / 2 + DensityUtil.dp2px(2), centerY + checkedBounds.height() * 3 + DensityUtil.dp2px(10) + DensityUtil.dp2px(11), labelPaint);

        labelPaint.getTextBounds(getResources().getString(R.string.s_buy_in), 0, getResources().getString(R.string.s_buy_in).length(), valueBounds);
        canvas.drawText(getResources().getString(R.string.s_buy_in), centerX + radius - valueBounds.width() / 2 + DensityUtil.dp2px(5), centerY + checkedBounds.height() * 3 + DensityUtil.dp2px(10) + DensityUtil.dp2px(11), labelPaint);
    }


    /**
     * The colour set here is replaced on every draw by the pointer colour.
     */
    private void initCheckedPaint() {
        checkedPaint.setAntiAlias(true);
        checkedPaint.setDither(true);
        checkedPaint.setTextSize(DensityUtil.sp2Px(getContext(), 16));
        checkedPaint.setColor(neutralColor);
        checkedPaint.setFakeBoldText(true);
    }

    /**
     * Stroke style together with useCenter false in drawArc produces open bands arcWidth pixels
     * thick rather than wedges.
     */
    private void initArcPaint() {
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The round cap gives the pointer line a rounded tip. The stroke width of 7 is in pixels.
     */
    private void initPointerPaint() {
        pointerPaint.setAntiAlias(true);
        pointerPaint.setDither(true);
        pointerPaint.setStrokeJoin(Paint.Join.ROUND);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
        pointerPaint.setStrokeWidth(7f);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(neutralColor);
    }

    private void initValuePaint() {
        valuePaint.setAntiAlias(true);
        valuePaint.setDither(true);
        valuePaint.setTextSize(DensityUtil.sp2Px(getContext(), 16));
        valuePaint.setFakeBoldText(true);
    }

    private void initLabelPaint() {
        labelPaint.setAntiAlias(true);
        labelPaint.setDither(true);
        labelPaint.setTextSize(DensityUtil.sp2Px(getContext(), 12));
        labelPaint.setFakeBoldText(false);
        labelPaint.setColor(getResources().getColor(R.color.C5));
    }

    private void initScalePaint() {
        scalePaint.setAntiAlias(true);
        scalePaint.setDither(true);
        scalePaint.setTextSize(textSize);
        scalePaint.setColor(getResources().getColor(R.color.C5));
    }


    public int getBuyColor() {
        return buyColor;
    }

    /**
     * The new colour reaches the band at the next draw. pointerColor still holds the previous copy
     * until updateDashboard runs again.
     */
    public void setBuyColor(int buyColor) {
        this.buyColor = buyColor;
    }

    public String getBuyNum() {
        return buyNum;
    }

    /**
     * The value is measured with length() while drawing, so a null count throws during drawing.
     * The same holds for the other count setters.
     */
    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getCheckedText() {
        return checkedText;
    }

    /**
     * Measured with length() in drawScaleLabels, so a null caption throws during drawing.
     */
    public void setCheckedText(String checkedText) {
        this.checkedText = checkedText;
    }

    public int getNeutralColor() {
        return neutralColor;
    }

    public void setNeutralColor(int neutralColor) {
        this.neutralColor = neutralColor;
    }

    public String getNeutralNum() {
        return neutralNum;
    }

    public void setNeutralNum(String neutralNum) {
        this.neutralNum = neutralNum;
    }

    public int getSellColor() {
        return sellColor;
    }

    public void setSellColor(int sellColor) {
        this.sellColor = sellColor;
    }

    public String getSellNum() {
        return sellNum;
    }

    public void setSellNum(String sellNum) {
        this.sellNum = sellNum;
    }

    public int getStrongBuyColor() {
        return strongBuyColor;
    }

    public void setStrongBuyColor(int strongBuyColor) {
        this.strongBuyColor = strongBuyColor;
    }

    public int getStrongSellColor() {
        return strongSellColor;
    }

    public void setStrongSellColor(int strongSellColor) {
        this.strongSellColor = strongSellColor;
    }

    public int getValue() {
        return value;
    }

    /**
     * No redraw and no colour change happen here. Values outside 0 to 180 swing the pointer below
     * the centre line; for example, 200 maps to 20° below the right end.
     */
    public void setValue(int value) {
        this.value = value;
    }

}
