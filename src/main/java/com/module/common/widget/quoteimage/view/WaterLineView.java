/*
 * Draws the static grid behind a quote chart: it fills the central area, frames it, lays solid and
 * dotted guide lines across it, and prints trading-time labels along the bottom, with the layout
 * chosen by the integer drawType. Before anything appears, callers set the areas through
 * setDrawRect, pick a layout with setDrawType and set a text size; setImageData, setDayNightType
 * and setSimpleBoo tune the futures layouts. onDraw goes to drawWaterLine, which resets the one
 * shared Paint, fills the background and passes control to one per-layout method. Every drawing
 * step sets its own color, style and anti-aliasing on that shared Paint, because earlier steps
 * leave it changed.
 */
package com.module.common.widget.quoteimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.module.common.widget.quoteimage.common.ImageUtil;
import com.module.common.widget.quoteimage.data.IEntityData;

/**
 * 坐标线水印 View
 */

public class WaterLineView extends View {

    /**
     * 绘制类型
     */
    private int drawType = -1;
    /**
     * 右侧区间矩形对象
     */
    private Rect rightRect;

    /**
     * 左侧区间矩形对象
     */
    private Rect leftRect;

    /**
     * 上下时间区间矩形对象
     */
    private Rect centerRect;

    /**
     * 底部区间矩形对象
     */
    private Rect bottomRect;

    /**
     * 绘制对象
     */
    protected Paint paint = new Paint();

    /**
     * 绘制填充色
     */
    private int mbgColor = Color.WHITE;

    /**
     * When true and drawType is 0, drawWaterLine picks the compact drawFuturesRTWaterLineSimple
     * layout instead of drawFuturesRTWaterLine; it is set through setSimpleBoo.
     */
    private boolean isSimpleBoo;

    /**
     * 绘制边框色
     */
    private int borderColor = 0xffe1e2e5;

    /**
     * Color of the solid middle grid lines (the i == 2 lines in each loop) and of the outer frame
     * in the fund layout; it starts with the same value as borderColor and has no setter here.
     */
    private int midborderColor = 0xffe1e2e5;
    /**
     * 边框字体色
     */
    private int tradeTimeColor = 0xff999999;
    /**
     * 坐标的交易时间text
     */
    private String[] tradeTimesText;
    /**
     * 坐标点的交易时间索引
     */
    private int[] tradeTimesIndex;
    /**
     * 坐标点总数
     */
    private int indexTotalNum;

    /**
     * 字体大小
     */
    private int textSize;

    /**
     * 默认交易时间
     */
    private String tradeTimes[] = new String[] { "9:30", "10:30", "13:00", "14:00", "15:00" };
    /**
     * 港股交易时间（生首和RT图）主要针对盘中休息时间
     */
    private String tradeTimes_HK[] = new String[] { "9:30", "10:45", "12:00/13:00", "14:30", "16:00" };

    /**
     * 强制应用现时期货时间和休息时间
     */
    private String tradeTimes_STOCKFURTURES[] = new String[] { "9:15", "10:30", "13:00", "14:00", "15:15" };

    /**
     * 美股交易时间（生首和RT图）主要针对盘中休息时间
     */
    private String tradeTimes_US[] = new String[] { "9:30", "12:30", "16:00" };

    /**
     * 基金交易时间
     */
    private String fundTimes[] = new String[] { "9:15", "10:30", "11:30/13:00", "14:00", "15:00" };

    /**
     * 期货交易时间(day)
     */
    private String futuresDayTimes[] = new String[] { "9:15", "12:00/13:00", "16:30" };

    /**
     * 期货交易时间(night)
     */
    private String futuresNightTimes[] = new String[] { "17:15", "20:00", "23:45" };

    /**
     *  日夜盘类型，"2" 为夜盘
     */
    private String dayNightType;

    /**
     * 横向区域线的分配
     */
    private int headerLine = 4;

    /**
     * 构造
     *
     * @param context
     */
    public WaterLineView(final Context context) {
        // The areas, draw type and text size all start unset, so drawWaterLine draws nothing until
        // setDrawRect has supplied at least rightRect and centerRect.
        super(context);
    }

    /**
     * @param context
     * @param attrs
     */
    public WaterLineView(final Context context, final AttributeSet attrs) {
        // Constructor used when the view is inflated from layout XML; no custom attributes are
        // read from attrs, so all styling comes from the field defaults and the setters.
        super(context, attrs);
    }

    /**
     * 画虚线
     *
     * @param x
     * @param y
     * @param x2
     * @param y2
     * @param canvas
     */
    private void drawDottedLine(int x, int y, int x2, int y2, Canvas canvas) {
        // A new Paint is made on each call, so dotted lines always use borderColor, whatever color
        // the shared paint was given just before the call.
        Paint p = new Paint();
        p.setStyle(Style.STROKE);
        p.setColor(borderColor);
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x2, y2);
        // Dash intervals of 3 px drawn, 3 px skipped, repeated; a phase of 1 starts the pattern
        // one pixel into the first dash.
        PathEffect effects = new DashPathEffect(new float[] { 3f, 3f, 3f, 3f }, 1);
        p.setPathEffect(effects);
        canvas.drawPath(path, p);
    }

    /**
     * 画基金相关水印
     *
     * @param canvas
     */
    private void drawFundWaterLine(Canvas canvas) {

        // The fill color set here is replaced before anything is drawn; the fund layout reserves
        // no time-label band, so height stays the full centerRect height.
        paint.setStyle(Style.FILL);
        paint.setColor(mbgColor);
        paint.setTextSize(textSize);
        int height = centerRect.height();

        // 绘制边框
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setColor(midborderColor);
        paint.setTextSize(textSize);
        // Outer frame of the whole central area, drawn in midborderColor rather than borderColor.
        canvas.drawRect(centerRect.left, centerRect.top, centerRect.right, centerRect.bottom, paint);
        paint.setAntiAlias(false);
        // 绘制横线
        for (int i = 1; i < headerLine; i++) {
            if (i == 2) {
                paint.setColor(midborderColor);
                canvas.drawLine(centerRect.left,
                        centerRect.top + i * height / headerLine,
                        centerRect.right,
                        centerRect.top + i * height / headerLine,
                        paint);
            } else {
                paint.setColor(borderColor);
                drawDottedLine(
                        centerRect.left,
                        centerRect.top + i * height / headerLine,
                        centerRect.right,
                        centerRect.top + i * height / headerLine,
                        canvas);
            }
        }

        // 绘制竖线
        for (int i = 1; i < 4; i++) {
            paint.setAntiAlias(false);
            if (i == 2) {
                paint.setColor(midborderColor);
                canvas.drawLine(
                        centerRect.left + centerRect.width() * i / 4,
                        centerRect.top,
                        centerRect.left + centerRect.width() * i / 4,
                        centerRect.bottom,
                        paint);
            } else {
                paint.setColor(borderColor);
                drawDottedLine(
                        centerRect.left + centerRect.width() * i / 4,
                        centerRect.top,
                        centerRect.left + centerRect.width() * i / 4,
                        centerRect.bottom,
                        canvas);
            }
        }

        // 基金类型时在下面的边框线上标注刻度
        if (drawType != 21) {
            return;
        }

        paint.setAntiAlias(true);
        paint.setStyle(Style.FILL);
        paint.setColor(tradeTimeColor);
        if (fundTimes == null) {
            return;
        }
        // The baseline is 5 px above bottomRect's bottom, so the labels sit in bottomRect below
        // the grid and setDrawRect must have supplied a non-null bottomRect.
        int top = bottomRect.bottom - 5;
        String time0 = fundTimes[0];
        String time3 = fundTimes[fundTimes.length - 1];
        // The third entry, which joins two times with a slash, is centred by subtracting half its
        // measured width from the mid x; the first label is left-aligned at the left edge and the
        // last ends exactly at the right edge.
        String time1 = fundTimes[2];
        float xx = centerRect.left + centerRect.width() / 2 - paint.measureText(time1) / 2;
        ImageUtil.drawText(time1, xx, top, paint, canvas);
        ImageUtil.drawText(time0, centerRect.left, top, paint, canvas);
        ImageUtil.drawText(time3, centerRect.right - paint.measureText(time3), top, paint, canvas);
    }

    /**
     * 画期货相关水印
     *
     * @param canvas
     */
    private void drawFuturesRTWaterLine(Canvas canvas) {
        paint.setColor(mbgColor);
        paint.setTextSize(textSize);
        int height = centerRect.height();
        // The height of one text line at textSize is reserved for the time-label band between the
        // two chart panes.
        int lineHeight = ImageUtil.getLineHeight(paint);

        // height now excludes one text line; initRect splits what remains 6:2 into an upper pane
        // and a lower pane, and the gap between them holds the labels.
        height = height - lineHeight;
        Rect timeRect = initRect(height);
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setColor(borderColor);
        paint.setTextSize(textSize);
        // Two frames: the upper pane from centerRect.top to timeRect.top and the lower pane from
        // timeRect.bottom to centerRect.bottom. The band between them stays unframed.
        canvas.drawRect(centerRect.left, centerRect.top, centerRect.right, timeRect.top, paint);
        canvas.drawRect(centerRect.left, timeRect.bottom, centerRect.right, centerRect.bottom, paint);
        paint.setStyle(Style.FILL);
        paint.setAntiAlias(false);
        // Line y is centerRect.top plus i quarters of timeRect.top. Example: centerRect.top 0 and
        // timeRect.top 152 give y 38, 76 (solid) and 114.
        for (int i = 1; i < headerLine; i++) {
            if (i == 2) {
                paint.setColor(midborderColor);
                canvas.drawLine(centerRect.left,
                        centerRect.top + i * timeRect.top / headerLine,
                        centerRect.right,
                        centerRect.top + i * timeRect.top / headerLine,
                        paint);
            } else {
                paint.setColor(borderColor);
                drawDottedLine(
                        centerRect.left,
                        centerRect.top + i * timeRect.top / headerLine,
                        centerRect.right,
                        centerRect.top + i * timeRect.top / headerLine,
                        canvas);
            }
        }

        String lineText = null;
        //期货白天夜晚重绘x轴刻度
        String tempTradeTimes[] = futuresDayTimes;
        if ("2".equals(dayNightType)) {//夜盘
            tempTradeTimes = futuresNightTimes;
        }
        tempTradeTimes = tradeTimesText != null ? tradeTimesText : tempTradeTimes;

        if (tempTradeTimes == null) {
            return;
        }

        final int len = tempTradeTimes.length;
        int top = timeRect.bottom - 5;
        // Only interior labels are drawn in this loop; the first and last are placed at the edges
        // after it. If tradeTimesIndex is null the loop stops at once and only the two edge labels
        // appear.
        for (int i = 0; i < len; i++) {
            if (tradeTimesIndex == null) {
                break;
            }
            if (i <= 0 || i >= len - 1) {
                continue;
            }

            // Maps a data-point index to a pixel offset as index * width / indexTotalNum,
            // multiplying first so integer division loses less. Example: index 120 of 240 points
            // across 400 px gives x offset 200. This needs a non-zero indexTotalNum and at least
            // as many indices as labels.
            int num = tradeTimesIndex[i] * centerRect.width() / indexTotalNum;
            paint.setAntiAlias(false);
            paint.setColor(midborderColor);
            // Each divider is split into two segments, one through the upper pane (height * 6 / 8)
            // and one through the last quarter of the lower pane (height * 2 / 8 up from the
            // bottom), so it never crosses the label band.
            drawDottedLine(centerRect.left + num, centerRect.top, centerRect.left + num, centerRect.top + height * 6 / 8, canvas);
            drawDottedLine(
                    centerRect.left + num,
                    centerRect.bottom - height * 2 / 8,
                    centerRect.left + num,
                    centerRect.bottom,
                    canvas);
            paint.setColor(tradeTimeColor);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            lineText = tempTradeTimes[i];
            // The label is centred on its divider by shifting it left by half its measured width.
            ImageUtil.drawText(lineText, centerRect.left + num - paint.measureText(lineText) / 2, top, paint, canvas);

        }

        paint.setColor(tradeTimeColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        // Edge labels: the first is left-aligned at centerRect.left and the last is right-aligned
        // so that it ends at centerRect.right.
        String time0 = tempTradeTimes[0];
        String time3 = tempTradeTimes[tempTradeTimes.length - 1];
        ImageUtil.drawText(time0, centerRect.left, top, paint, canvas);
        ImageUtil.drawText(time3, centerRect.right - paint.measureText(time3), top, paint, canvas);
    }

    /**
     * 适用于多日页面绘制水印
     *
     * @param canvas
     */
    private void drawFuturesRTWaterLineSimple(Canvas canvas) {
        paint.setColor(mbgColor);
        paint.setTextSize(textSize);
        int lineHeight = ImageUtil.getLineHeight(paint);
        // initTimeRect reserves a single text-line band just above the bottom; everything above it
        // is one chart pane with no lower pane.
        Rect timeRect = initTimeRect(lineHeight);
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setColor(borderColor);
        paint.setTextSize(textSize);
        // One frame covers the chart pane from centerRect.top down to the top of the label band.
        canvas.drawRect(centerRect.left, centerRect.top, centerRect.right, timeRect.top, paint);
        paint.setStyle(Style.FILL);
        paint.setAntiAlias(false);

        // 先画中间的横线
        paint.setColor(midborderColor);
        // One solid middle line, halfway down to timeRect.top, replaces the quartered grid of the
        // full layout.
        canvas.drawLine(
                centerRect.left,
                centerRect.top + (timeRect.top) / 2,
                centerRect.right,
                centerRect.top + (timeRect.top) / 2,
                paint);
        String lineText = null;
        //期货白天夜晚重绘x轴刻度
        String tempTradeTimes[] = futuresDayTimes;
        if ("2".equals(dayNightType)) {//夜盘
            tempTradeTimes = futuresNightTimes;
        }
        tempTradeTimes = tradeTimesText != null ? tradeTimesText : tempTradeTimes;

        if (tempTradeTimes == null) {
            return;
        }

        final int len = tempTradeTimes.length;
        int top = timeRect.bottom - 5;

        for (int i = 0; i < len; i++) {
            if (tradeTimesIndex == null) {
                break;
            }
            if (i <= 0 || i >= len - 1) {
                continue;
            }

            // 划中间的分割点
            int num = tradeTimesIndex[i] * centerRect.width() / indexTotalNum;
            paint.setAntiAlias(false);
            paint.setColor(midborderColor);
            // The divider runs from centerRect.top down by timeRect.top pixels, so it stops where
            // the label band begins when centerRect.top is 0.
            drawDottedLine(centerRect.left + num, centerRect.top, centerRect.left + num, centerRect.top + timeRect.top, canvas);
            paint.setColor(tradeTimeColor);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            lineText = tempTradeTimes[i];
            ImageUtil.drawText(lineText, centerRect.left + num - paint.measureText(lineText) / 2, top, paint, canvas);
        }

        paint.setColor(tradeTimeColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        String time0 = tempTradeTimes[0];
        String time3 = tempTradeTimes[tempTradeTimes.length - 1];
        ImageUtil.drawText(time0, centerRect.left, top, paint, canvas);
        ImageUtil.drawText(time3, centerRect.right - paint.measureText(time3), top, paint, canvas);
    }

    /**
     * 画港股相关水印
     *
     * @param canvas
     */
    private void drawHKRTWaterLine(Canvas canvas) {
        paint.setColor(mbgColor);
        paint.setTextSize(textSize);
        int lineHeight = ImageUtil.getLineHeight(paint);
        int height = centerRect.height() - lineHeight;
        Rect timeRect = initRect(height);
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setColor(borderColor);
        paint.setTextSize(textSize);
        canvas.drawRect(centerRect.left, centerRect.top, centerRect.right, timeRect.top, paint);
        canvas.drawRect(centerRect.left, timeRect.bottom, centerRect.right, centerRect.bottom, paint);
        paint.setStyle(Style.FILL);
        paint.setAntiAlias(false);
        for (int i = 1; i < headerLine; i++) {
            if (i == 2) {
                paint.setColor(midborderColor);
                canvas.drawLine(centerRect.left,
                        centerRect.top + i * timeRect.top / headerLine,
                        centerRect.right,
                        centerRect.top + i * timeRect.top / headerLine,
                        paint);
            } else {
                paint.setColor(borderColor);
                drawDottedLine(
                        centerRect.left,
                        centerRect.top + i * timeRect.top / headerLine,
                        centerRect.right,
                        centerRect.top + i * timeRect.top / headerLine,
                        canvas);
            }
        }
        String lineText = null;
        if (tradeTimes_HK == null) {
            return;
        }

        // 港股固定的时间点确定刻度个数
        final int count = 4;
        Rect dayTrade = new Rect();
        dayTrade.left = centerRect.left;
        // The width is cut at 5/11; a third of the right part becomes the tick spacing. Example:
        // width 440 gives a cut at 200, a right part of 240 and tradeHK 80.
        dayTrade.right = centerRect.left + centerRect.width() * 5 / 11;
        dayTrade.top = centerRect.top;
        dayTrade.bottom = centerRect.bottom;

        Rect nightTrade = new Rect();
        nightTrade.left = centerRect.left + centerRect.width() * 5 / 11;
        nightTrade.right = centerRect.right;
        nightTrade.top = centerRect.top;
        nightTrade.bottom = centerRect.bottom;

        int tradeHK = nightTrade.width() / 3;
        // The first tick moves in by half a step; with the numbers above, ticks fall at offsets
        // 40, 120, 200, 280 and 360.
        dayTrade.left = centerRect.left + tradeHK / 2;

        int top = timeRect.bottom - 5;
        for (int i = 0; i <= count; i++) {

            paint.setAntiAlias(false);
            // The middle tick (i == 2) is solid and lengthened by 2 px at each inner end to reach
            // the pane frames; the other ticks are dotted.
            if (i == count / 2) {
                paint.setColor(midborderColor);
                canvas.drawLine(dayTrade.left + i * tradeHK,
                        dayTrade.top,
                        dayTrade.left + i * tradeHK,
                        dayTrade.top + height * 6 / 8 + 2,
                        paint);
                canvas.drawLine(dayTrade.left + i * tradeHK,
                        dayTrade.bottom - height * 2 / 8 - 2,
                        dayTrade.left + i * tradeHK,
                        dayTrade.bottom,
                        paint);
            } else {
                paint.setColor(borderColor);
                drawDottedLine(
                        dayTrade.left + i * tradeHK,
                        dayTrade.top,
                        dayTrade.left + i * tradeHK,
                        dayTrade.top + height * 6 / 8,
                        canvas);
                drawDottedLine(
                        dayTrade.left + i * tradeHK,
                        dayTrade.bottom - height * 2 / 8,
                        dayTrade.left + i * tradeHK,
                        dayTrade.bottom,
                        canvas);
            }

            // Only the middle tick gets a label, taken from index 2 of tradeTimes_HK; the first
            // and last entries are drawn at the edges after the loop.
            if (i != count / 2) {
                continue;
            }
            paint.setColor(tradeTimeColor);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            lineText = tradeTimes_HK[i];

            ImageUtil.drawText(lineText, dayTrade.left + i * tradeHK - paint.measureText(lineText) / 2, top, paint, canvas);
        }

        paint.setColor(tradeTimeColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        String time0 = tradeTimes_HK[0];
        String time3 = tradeTimes_HK[tradeTimes_HK.length - 1];
        ImageUtil.drawText(time0, centerRect.left, top, paint, canvas);
        ImageUtil.drawText(time3, centerRect.right - paint.measureText(time3), top, paint, canvas);
    }

    /**
     * K线
     *
     * @param canvas
     */
    private void drawKLWaterLine(Canvas canvas) {
        // Uses the same two-pane split as the intraday layouts but draws no time labels or
        // vertical lines.
        paint.setColor(mbgColor);
        paint.setTextSize(textSize);
        int height = centerRect.height();
        int lineHeight = ImageUtil.getLineHeight(paint);
        height = height - lineHeight;

        Rect timeRect = initRect(height);
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setColor(borderColor);
        paint.setTextSize(textSize);
        canvas.drawRect(centerRect.left, centerRect.top, centerRect.right, timeRect.top, paint);
        canvas.drawRect(centerRect.left, timeRect.bottom, centerRect.right, centerRect.bottom, paint);
        paint.setAntiAlias(false);
        for (int i = 1; i < headerLine; i++) {
            if (i == 2) {
                paint.setColor(midborderColor);
                canvas.drawLine(centerRect.left,
                        centerRect.top + i * timeRect.top / headerLine,
                        centerRect.right,
                        centerRect.top + i * timeRect.top / headerLine,
                        paint);
            } else {
                paint.setColor(borderColor);
                drawDottedLine(
                        centerRect.left,
                        centerRect.top + i * timeRect.top / headerLine,
                        centerRect.right,
                        centerRect.top + i * timeRect.top / headerLine,
                        canvas);
            }
        }
        // One extra dotted line in the lower pane. Its y is the bottom minus half of what is left
        // of the pane after two text lines. Example: bottom 300, timeRect.bottom 240 and a line
        // height of 10 give (60 - 20) / 2 = 20, so y is 280.
        drawDottedLine(
                centerRect.left,
                centerRect.bottom - (centerRect.bottom - timeRect.bottom - ImageUtil.getLineHeight(paint) * 2) / 2,
                centerRect.right,
                centerRect.bottom - (centerRect.bottom - timeRect.bottom - ImageUtil.getLineHeight(paint) * 2) / 2,
                canvas);
    }

    /**
     * 画五日分时相关水印
     *
     * @param canvas
     */
    private void drawRT5DayWaterLine(Canvas canvas) {
        paint.setColor(mbgColor);
        paint.setTextSize(textSize);
        int lineHeight = ImageUtil.getLineHeight(paint);
        int height = centerRect.height() - lineHeight;
        Rect timeRect = initRect(height);
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setColor(borderColor);
        paint.setTextSize(textSize);
        canvas.drawRect(centerRect.left, centerRect.top, centerRect.right, timeRect.top, paint);
        canvas.drawRect(centerRect.left, timeRect.bottom, centerRect.right, centerRect.bottom, paint);
        paint.setStyle(Style.FILL);
        paint.setAntiAlias(false);
        for (int i = 1; i < headerLine; i++) {
            if (i == 2) {
                paint.setColor(midborderColor);
                canvas.drawLine(centerRect.left,
                        centerRect.top + i * timeRect.top / headerLine,
                        centerRect.right,
                        centerRect.top + i * timeRect.top / headerLine,
                        paint);
            } else {
                paint.setColor(borderColor);
                drawDottedLine(
                        centerRect.left,
                        centerRect.top + i * timeRect.top / headerLine,
                        centerRect.right,
                        centerRect.top + i * timeRect.top / headerLine,
                        canvas);
            }
        }
        // Four solid dividers split the width into five equal columns. Example: left 0 and width
        // 500 give x 100, 200, 300 and 400. Each is lengthened by 1 px at its inner ends and skips
        // the label band.
        for (int i = 1; i < 5; i++) {
            paint.setAntiAlias(false);
            paint.setColor(midborderColor);
            canvas.drawLine(
                    centerRect.left + centerRect.width() * i / 5,
                    centerRect.top,
                    centerRect.left + centerRect.width() * i / 5,
                    centerRect.top + height * 6 / 8 + 1,
                    paint);
            canvas.drawLine(
                    centerRect.left + centerRect.width() * i / 5,
                    centerRect.bottom - height * 2 / 8 - 1,
                    centerRect.left + centerRect.width() * i / 5,
                    centerRect.bottom,
                    paint);
        }
    }

    /**
     * 绘制水印对象
     *
     * @param canvas
     */
    private void drawRTWaterLine(final Canvas canvas) {
        paint.setColor(mbgColor);
        paint.setTextSize(textSize);
        int lineHeight = ImageUtil.getLineHeight(paint);
        int height = centerRect.height() - lineHeight;
        Rect timeRect = initRect(height);
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setColor(borderColor);
        paint.setTextSize(textSize);
        canvas.drawRect(centerRect.left, centerRect.top, centerRect.right, timeRect.top, paint);
        canvas.drawRect(centerRect.left, timeRect.bottom, centerRect.right, centerRect.bottom, paint);
        paint.setStyle(Style.FILL);
        paint.setAntiAlias(false);

        for (int i = 1; i < headerLine; i++) {
            if (i == 2) {
                paint.setColor(midborderColor);
                canvas.drawLine(centerRect.left,
                        centerRect.top + i * timeRect.top / headerLine,
                        centerRect.right,
                        centerRect.top + i * timeRect.top / headerLine,
                        paint);
            } else {
                paint.setColor(borderColor);
                drawDottedLine(
                        centerRect.left,
                        centerRect.top + i * timeRect.top / headerLine,
                        centerRect.right,
                        centerRect.top + i * timeRect.top / headerLine,
                        canvas);
            }
        }

        // 18 为港股类型
        String[] trades = drawType == 18 ? tradeTimes_HK : tradeTimes;
        if (trades == null) {
            return;
        }
        final int len = trades.length - 1;
        int top = timeRect.bottom - 5;
        for (int i = 1; i < len; i++) {
            paint.setAntiAlias(false);

            if (i == 2) {
                paint.setColor(midborderColor);

                canvas.drawLine(
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.top,
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.top + height * 6 / 8 + 1,
                        paint);
                canvas.drawLine(
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.bottom - height * 2 / 8 - 1,
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.bottom,
                        paint);
            } else {
                paint.setColor(borderColor);
                drawDottedLine(
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.top,
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.top + height * 6 / 8,
                        canvas);
                drawDottedLine(
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.bottom - height * 2 / 8,
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.bottom,
                        canvas);
            }
            // 剩余可以填充的空白值
            final int mFillValue = 2;
            // When the area is narrower than getMinImageWeight, labels with odd i are skipped so
            // that neighbours do not overlap. With 4 gaps only the i == 2 label then remains, plus
            // the two edge labels.
            if (i % mFillValue != 0 && centerRect.width() < getMinImageWeight()) {
                continue;
            }
            paint.setColor(tradeTimeColor);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);

            String lineText = trades[i];

            ImageUtil.drawText(lineText, centerRect.left + centerRect.width() * i / len - paint.measureText(lineText) / 2, top, paint, canvas);
        }

        paint.setColor(tradeTimeColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        String time0 = trades[0];
        String time3 = trades[trades.length - 1];
        ImageUtil.drawText(time0, centerRect.left, top, paint, canvas);
        ImageUtil.drawText(time3, centerRect.right - paint.measureText(time3), top, paint, canvas);
    }

    /**
     * 画国内股指期货的相关水印
     *
     * @param canvas
     */
    private void drawStockFuturesRTWaterLine(Canvas canvas) {

        paint.setStyle(Style.FILL);
        paint.setColor(mbgColor);
        paint.setTextSize(textSize);
        int height = centerRect.height();
        int lineHeight = ImageUtil.getLineHeight(paint);
        height = height - lineHeight;
        Rect timeRect = initRect(height);
        // Fills the label band with the background color; here paint still holds FILL style and
        // mbgColor from the lines above.
        canvas.drawRect(timeRect, paint);

        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setColor(borderColor);
        paint.setTextSize(textSize);
        canvas.drawRect(centerRect.left, centerRect.top, centerRect.right, timeRect.top, paint);
        canvas.drawRect(centerRect.left, timeRect.bottom, centerRect.right, centerRect.bottom, paint);
        paint.setAntiAlias(false);

        // Five horizontal lines at eighths of height (i = 1 to 5); the one at 2/8 is solid.
        // Example: top 0 and height 160 give y 20, 40 (solid), 60, 80 and 100.
        for (int i = 1; i < 6; i++) {
            if (i == 2) {
                paint.setColor(midborderColor);
                canvas.drawLine(
                        centerRect.left,
                        centerRect.top + i * height / 8,
                        centerRect.right,
                        centerRect.top + i * height / 8,
                        paint);
            } else {
                paint.setColor(borderColor);
                drawDottedLine(
                        centerRect.left,
                        centerRect.top + i * height / 8,
                        centerRect.right,
                        centerRect.top + i * height / 8,
                        canvas);
            }
        }

        // Two more dotted lines near the bottom, spaced height / 8 * 2 / 3 apart using integer
        // steps. Example: height 160 gives 20 * 2 / 3 = 13, so the lines sit 13 and 26 px above
        // the bottom.
        for (int i = 1; i <= 2; i++) {
            drawDottedLine(
                    centerRect.left,
                    centerRect.bottom - (height / 8 * 2 / 3) * i,
                    centerRect.right,
                    centerRect.bottom - (height / 8 * 2 / 3) * i,
                    canvas);
        }

        if (tradeTimes_STOCKFURTURES == null) {
            return;
        }
        final int len = tradeTimes_STOCKFURTURES.length - 1;
        // The label baseline is two-thirds of the way down the band, not 5 px above its bottom as
        // in the other layouts.
        int top = (timeRect.top + (timeRect.height() * 2 / 3));
        for (int i = 1; i < len; i++) {
            paint.setAntiAlias(false);

            if (i == 2) {
                paint.setColor(midborderColor);
                canvas.drawLine(
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.top,
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.top + height * 6 / 8 + 2,
                        paint);
                canvas.drawLine(
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.bottom - height * 2 / 8 - 2,
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.bottom,
                        paint);
            } else {
                paint.setColor(borderColor);
                drawDottedLine(
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.top,
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.top + height * 6 / 8,
                        canvas);
                drawDottedLine(
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.bottom - height * 2 / 8,
                        centerRect.left + centerRect.width() * i / len,
                        centerRect.bottom,
                        canvas);
            }

            // 剩余可以填充的空白值
            final int mFillValue = 2;
            if (i % mFillValue != 0 && centerRect.width() < getMinImageWeight()) {
                continue;
            }

            // Only the i == 2 interior label is drawn, centred on the solid divider; the first and
            // last entries go to the edges below.
            if (i == 2) {

                paint.setColor(tradeTimeColor);
                paint.setAntiAlias(true);
                paint.setTextSize(textSize);
                ImageUtil.drawText(
                        tradeTimes_STOCKFURTURES[i],
                        centerRect.left + centerRect.width() * i / len - paint.measureText(tradeTimes_STOCKFURTURES[i]) / 2,
                        top,
                        paint,
                        canvas);
            }
        }
        paint.setColor(tradeTimeColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        String time0 = tradeTimes_STOCKFURTURES[0];
        String time3 = tradeTimes_STOCKFURTURES[tradeTimes_STOCKFURTURES.length - 1];
        ImageUtil.drawText(time0, centerRect.left, top, paint, canvas);
        ImageUtil.drawText(time3, centerRect.right - paint.measureText(time3), top, paint, canvas);
    }

    /**
     * 画美股相关水印
     *
     * @param canvas
     */
    private void drawUSRTWaterLine(Canvas canvas) {
        paint.setColor(mbgColor);
        paint.setTextSize(textSize);
        int lineHeight = ImageUtil.getLineHeight(paint);
        int height = centerRect.height() - lineHeight;
        Rect timeRect = initRect(height);
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setColor(borderColor);
        paint.setTextSize(textSize);
        canvas.drawRect(centerRect.left, centerRect.top, centerRect.right, timeRect.top, paint);
        canvas.drawRect(centerRect.left, timeRect.bottom, centerRect.right, centerRect.bottom, paint);
        paint.setStyle(Style.FILL);
        paint.setAntiAlias(false);
        for (int i = 1; i < headerLine; i++) {
            if (i == 2) {
                paint.setColor(midborderColor);
                canvas.drawLine(centerRect.left,
                        centerRect.top + i * timeRect.top / headerLine,
                        centerRect.right,
                        centerRect.top + i * timeRect.top / headerLine,
                        paint);
            } else {
                paint.setColor(borderColor);
                drawDottedLine(
                        centerRect.left,
                        centerRect.top + i * timeRect.top / headerLine,
                        centerRect.right,
                        centerRect.top + i * timeRect.top / headerLine,
                        canvas);
            }
        }
        Rect nightTrade = new Rect();
        nightTrade.left = centerRect.left;
        // The width is cut at 6/13 and 7/13. Only the first cut gets a divider and a centred label
        // from tradeTimes_US[1]. Example: width 390 gives the divider at x 180.
        nightTrade.right = centerRect.left + centerRect.width() * 6 / 13;
        nightTrade.top = centerRect.top;
        nightTrade.bottom = centerRect.bottom;

        Rect dayTrade = new Rect();
        dayTrade.left = centerRect.left + centerRect.width() * 7 / 13;
        dayTrade.right = centerRect.right;
        dayTrade.top = centerRect.top;
        dayTrade.bottom = centerRect.bottom;

        int top = timeRect.bottom - 5;
        paint.setColor(borderColor);
        drawDottedLine(nightTrade.right, nightTrade.top, nightTrade.right, nightTrade.top + height * 6 / 8, canvas);
        drawDottedLine(nightTrade.right, nightTrade.bottom - height * 2 / 8, nightTrade.right, nightTrade.bottom, canvas);
        if (tradeTimes_US == null) {
            return;
        }
        paint.setColor(tradeTimeColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        String time0 = tradeTimes_US[0];
        String time3 = tradeTimes_US[tradeTimes_US.length - 1];
        ImageUtil.drawText(time0, centerRect.left, top, paint, canvas);
        ImageUtil.drawText(time3, centerRect.right - paint.measureText(time3), top, paint, canvas);
        ImageUtil.drawText(tradeTimes_US[1], nightTrade.right - paint.measureText(tradeTimes_US[1]) / 2, top, paint, canvas);
    }

    /**
     * 绘制水印线
     *
     * @param canvas
     */
    private void drawWaterLine(Canvas canvas) {

        // Nothing is drawn, not even the background, until setDrawRect has supplied non-null
        // rightRect and centerRect.
        if (rightRect == null || centerRect == null) {
            return;
        }
        // reset clears text size, anti-aliasing and style left by the previous draw; the central
        // area is then filled with mbgColor before any grid line.
        paint.reset();
        paint.setStyle(Style.FILL);
        paint.setColor(mbgColor);
        canvas.drawRect(centerRect, paint);
        paint.setColor(borderColor);
        paint.setStyle(Style.STROKE);
        // Layout dispatch. Type -1, set after resetDrawState, and any unlisted type leave only the
        // filled background.
        switch (drawType) {
            case 0: // RT
                if (isSimpleBoo) {
                    drawFuturesRTWaterLineSimple(canvas);
                } else {
                    drawFuturesRTWaterLine(canvas);
                }
                break;
            case 1: // K
                drawKLWaterLine(canvas);
                break;
            case 21: // 基金
                drawFundWaterLine(canvas);
                break;
            case 18: // 港股
                drawHKRTWaterLine(canvas);
                break;
            case 22: // 美股
                drawUSRTWaterLine(canvas);
                break;
            case 19: // 股指 国内期货
                drawStockFuturesRTWaterLine(canvas);
                break;
            case 23: // RT五日
                drawRT5DayWaterLine(canvas);
                break;
            default:
                break;
        }
        buildDrawingCache();
    }

    /**
     * 声明一个 StringBuffer，得到图片该显示交易时间的最小宽度
     */
    StringBuffer sb = new StringBuffer();

    /**
     * 图片该显示交易时间的最小宽度
     *
     * @return
     */
    private int getMinImageWeight() {
        // Reuses the sb field, clearing it on each call. It joins the default tradeTimes labels
        // and four spaces, then measures the result at textSize. Example: the five default labels
        // give 24 characters, plus 4 spaces makes 28.
        sb.delete(0, sb.length());
        for (int i = 0; i < tradeTimes.length; i++) {
            sb.append(tradeTimes[i]);
        }
        sb.append(" ");
        sb.append(" ");
        sb.append(" ");
        sb.append(" ");
        return ImageUtil.getStringWeight(sb.toString(), textSize);
    }

    /**
     * 取得区域线的间距坐标对象
     *
     * @param lineHeight 横向线的字体高度
     * @return
     */
    private Rect initRect(int lineHeight) {
        // The parameter is the area height minus one text line. The top of the band sits at 6/8 of
        // it plus 2 px, and the bottom at 2/8 of it plus 2 px above centerRect.bottom. Example:
        // centerRect 0 to 200 with the value 190 gives top 0 + 142 + 2 = 144 and bottom 200 - 47 -
        // 2 = 151.
        Rect timeRect = new Rect();
        timeRect.left = centerRect.left;
        timeRect.right = centerRect.right;
        timeRect.top = centerRect.top + lineHeight * 6 / 8 + 2;
        timeRect.bottom = centerRect.bottom - lineHeight * 2 / 8 - 2;
        return timeRect;
    }

    /**
     * 取得时间区域坐标对象
     *
     * @param lineHeight 时间区域字体高度
     * @return
     */
    private Rect initTimeRect(int lineHeight) {
        // A band one text line tall ending 2 px above the bottom. Example: bottom 200 and line
        // height 12 give 186 to 198.
        Rect trade = new Rect();
        trade.left = centerRect.left;
        trade.right = centerRect.right;
        trade.bottom = centerRect.bottom - 2;
        trade.top = trade.bottom - lineHeight;
        return trade;
    }

    /**
     * 测量高度
     *
     * @param measureSpec
     * @return
     */
    private int measureHeight(int measureSpec) {
        // Used for both width and height. AT_MOST and EXACTLY both take the full spec size, so
        // wrap_content fills the space offered; UNSPECIFIED yields 0.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    /**
     * 将时间int转换为String
     *
     * @param time
     * @return
     */
    private String tradeTime2Str(int time) {
        // Turns an HHMM integer into "HH:MM", zero-padding each part below 10. Example: 930 gives
        // hours 9 and minutes 30, so "09:30"; 1505 gives "15:05".
        StringBuffer sb = new StringBuffer();
        int temp = time / 100;
        if (temp < 10) {
            sb.append('0');
        }
        sb.append(temp);
        sb.append(':');
        temp = time % 100;
        if (temp < 10) {
            sb.append("0");
        }
        sb.append(temp);
        return sb.toString();
    }

    // 绘制过程------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All grid drawing happens here on each redraw.
        drawWaterLine(canvas);
    }

    @Override
    protected void onLayout(boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The size computed by super is replaced by the spec sizes from measureHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureHeight(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * 重置绘制体
     */
    public void resetDrawState() {
        // After this the next draw shows only the background; the areas, text size and time data
        // are kept.
        paint.reset();
        this.drawType = -1;
    }

    /**
     *  白夜盘类型设置
     * @param dayNightType 日夜盘类型，"2" 为夜盘
     */
    public void setDayNightType(final String dayNightType) {
        // Read only by the two futures layouts; any value other than "2", including null, selects
        // the day-session labels. Like the other setters it does not trigger a redraw.
        this.dayNightType = dayNightType;
    }

    /**
     * 设置绘制坐标
     *
     * @param leftRect 左坐标
     * @param rightRect 右坐标
     * @param centerRect 中间坐标
     * @param bottomRect 底部坐标
     *
     */
    public void setDrawRect(final Rect leftRect, final Rect rightRect, final Rect centerRect, final Rect bottomRect) {
        // The caller's Rect objects are stored as given, so later changes the caller makes to them
        // show up on the next draw.
        this.rightRect = rightRect;
        this.leftRect = leftRect;
        this.centerRect = centerRect;
        this.bottomRect = bottomRect;
    }

    /**
     * 设置图片类型
     *
     * @param type
     */
    public void setDrawType(final int type) {
        // 0, 1, 18, 19, 21, 22 and 23 select layouts in drawWaterLine; any other value draws only
        // the background.
        this.drawType = type;
    }

    /**
     * 设置绘制坐标所需数据
     *
     * @param data 实体数据
     */
    public void setImageData(final IEntityData data) {
        // A null argument is ignored and the previous labels, indices and total stay in effect.
        if (data == null) {
            return;
        }
        tradeTimesText = data.getTimesText();
        tradeTimesIndex = data.getTimesIndex();
        // This total is the divisor that maps tradeTimesIndex entries to x positions in the
        // futures layouts.
        indexTotalNum = data.capability();
    }

    /**
     * 设置两个图片分钟图时的坐标类型
     *
     * @param isSimpleBoo
     */
    public void setSimpleBoo(boolean isSimpleBoo) {
        // Takes effect only when drawType is 0.
        this.isSimpleBoo = isSimpleBoo;
    }

    /**
     * 设置坐标显示字体大小
     *
     * @param ts
     */
    public void setTextSize(final int ts) {
        // Passed to Paint.setTextSize on each draw; it stays 0 until set, and line heights and
        // label widths are all measured at this size.
        textSize = ts;
    }
}
