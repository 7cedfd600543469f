/*
 * Draws an overlay above a quote chart: a cross-hair at a pixel position and, for the K-line draw
 * type, the date and indicator values of the bar under it. The host passes the chart bounds to
 * setImageRect, calling setTextSize first because the text line height feeds the layout split. It
 * passes the position to drawIndex(int, int), and the bar data and indicator maps to
 * drawKLineInfo, which stores them and schedules a redraw. onDraw reads those shared fields and
 * draws the lines first and the text second. resetDrawState sets both coordinates to -1, so the
 * next draw tells the linked QuoteInfo to cancel instead of drawing.
 */
package com.module.common.widget.quoteimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.module.common.R;
import com.module.common.widget.quoteimage.common.DrawType;
import com.module.common.widget.quoteimage.common.ImageUtil;
import com.module.common.widget.quoteimage.common.TargetManager;
import com.module.common.widget.quoteimage.data.IElementData;
import com.module.common.widget.quoteimage.data.IEntityData;
import com.module.common.widget.quoteimage.viewinteface.QuoteIndex;
import com.module.common.widget.quoteimage.viewinteface.QuoteInfo;

import java.util.Map;

/**
 * 绘制K线图的十字线以及十字线所在位置的指标信息
 */

public class IndexView extends View implements QuoteIndex {


    /**
     * Until setImageRect assigns this, onDraw returns before drawing anything.
     */
    private Rect imageRect;    // 图表的矩形框
    private int indexColor = 0xFF353535;   // KLine index十字线的颜色
    /**
     * Both coordinates start at 0, so a draw before drawIndex or resetDrawState puts the
     * cross-hair at the top-left corner. Only -1 for both means hidden.
     */
    private int x, y, chartAreaHeight, volumeAreaHeight, midHeight;    // 十字线的位置，K线区域高度，成交量区域高度，中间文字行高
    /**
     * Stays 0 until setTextSize is called. It sizes both the layout line height and the info text.
     */
    private int textSize = 0;
    private IEntityData imageData;
    private TextPaint mTextPaint;
    private float mTextHeight;
    /**
     * KLine十字线宽度
     */
    private float indexWidth = 0;
    /**
     * Indexes imageData elements and every indicator array, so it must lie within their bounds.
     */
    private int indexPosi;    // 十字线所在数据的下标
    /**
     * Written by both setCurData and drawKLineInfo. Only DrawType.KL turns on the text.
     */
    private int drawType;    // 图表画图类型

    /*
     * KLine附加指标的线条颜色
	 */
    private int colorAvlData5 = 0xFF05CFCE;
    /**
     * The three colors give the first, second and third value of every indicator row, not only the
     * moving averages.
     */
    private int colorAvlData10 = 0xFFFAAD4F;
    private int colorAvlData30 = 0xFFCC00CC;
    /**
     * Header indicator values, read as double[] arrays per key.
     */
    private Map<String, ?> targetMap;
    /**
     * Footer indicator values, read as int[] arrays except MACD, which reads float[].
     */
    private Map<String, ?> targetFooterMap;

    /**
     * When true there is no volume area: the chart takes the full height and the lower vertical
     * line is skipped.
     */
    private boolean isSimpleBoo;

    public IndexView(Context context) {
        super(context);
        init();
    }

    public IndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The stroke width from the dimension applies to every cross-hair line, and
     * getDimensionPixelOffset truncates it to whole pixels. Text size is not set here but at each
     * use.
     */
    private void init() {
        indexWidth = getResources().getDimensionPixelOffset(R.dimen.image_line_width);
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(indexWidth);
        mTextPaint.setColor(indexColor);
    }


    /**
     * 绘制十字线
     */
    private void drawIndex(Canvas canvas) {
        // Both coordinates must be negative to hide. If only one is negative, the lines are still
        // drawn. The QuoteInfo cancel runs only if a QuoteInfo was set.
        if (x < 0 && y < 0) {//--无十字线位置时取消信息显示
            if (quoteInfo != null) {
                quoteInfo.cancelInfoData();
            }
            return;
        }

        // The color is reset here because drawKLineInfo leaves the paint holding the last
        // indicator color.
        mTextPaint.setColor(indexColor);
        //--画垂直线
        canvas.drawLine(x, imageRect.top, x, imageRect.top + chartAreaHeight, mTextPaint);
        //--成交量区域的垂直线
        if (!isSimpleBoo) {
            // Runs from the bottom edge upward by the volume height. For example, bottom 500 and
            // volume 90 spans 500 to 410.
            canvas.drawLine(x, imageRect.bottom, x, imageRect.bottom - volumeAreaHeight, mTextPaint);
        }
        //--横线
        canvas.drawLine(imageRect.left, y, imageRect.right, y, mTextPaint);
    }

    /**
     * K线图时绘制十字线所在位置的指标信息
     */
    private void drawInfo(Canvas canvas) {
        // Indicator text is drawn only for the K-line draw type. Other types show just the cross-hair.
        if (drawType == DrawType.KL) {
            drawKLineInfo(canvas);
        }
    }

    /**
     * 更新kline info 涉及 所有的主/副指标
     */
    private void drawKLineInfo(Canvas canvas) {

        // These early returns skip the date too, so after resetDrawState only the lines can
        // appear.
        if (imageData == null) {
            return;
        }
        int point = imageData.getPoint();
        String str = null;
        if (targetMap == null) {
            return;
        }

        int tempIndexStart = imageRect.left;    // 左侧起点
        mTextPaint.setTextSize(textSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        // Reused below to place the footer baseline.
        int fontH = ImageUtil.getLineHeight(mTextPaint);
        Rect infoRect1 = new Rect();
        infoRect1.top = 0;
        infoRect1.left = imageRect.left;
        // The header baseline sits 5 px above the chart top. The date is right-aligned on it and
        // indicator values run from the left.
        infoRect1.bottom = imageRect.top - 5;
        infoRect1.right = imageRect.right;
        // The date of the bar under the cross-hair. A null or empty result is shown as "--".
        String date = ImageUtil.formatDate(imageData.elementAt(indexPosi).getTimestamp(), DrawType.getKlDescriptionType(), "/", "");
        if (date == null || "".equals(date)) {
            date = "--";
        }
        mTextPaint.setColor(0xFF383838);
        ImageUtil.drawText(date, infoRect1.right - (int) mTextPaint.measureText(date), infoRect1.bottom, mTextPaint, canvas);

        // 画主附加指标指标
        if (TargetManager.TARGET_HEADER_INDEX == TargetManager.TARGET_MA) {// 显示 MA
            // MA TYPE
            if (targetMap != null && targetMap.size() > 0) {
                // Only one header row is drawn, chosen by TargetManager.TARGET_HEADER_INDEX. Any
                // other value leaves just the date.
                int pos0 = imageRect.left;
                int pos1 = infoRect1.bottom;
                // Periods are parsed from target_default strings, but the arrays are looked up by
                // the fixed keys "5", "10" and "30". A value appears only once indexPosi >= period
                // - 1. For example, period 10 shows from index 9, and earlier bars show "M10:--".
                int maDay0 = Integer.parseInt(TargetManager.target_default.get(TargetManager.TARGET_MA)[0]);
                int maDay1 = Integer.parseInt(TargetManager.target_default.get(TargetManager.TARGET_MA)[1]);
                int maDay2 = Integer.parseInt(TargetManager.target_default.get(TargetManager.TARGET_MA)[2]);

                Map<String, ?> objArr = targetMap;
                mTextPaint.setColor(colorAvlData5);
                str = indexPosi >= maDay0 - 1 ? "M" + maDay0 + ":" + ImageUtil.longToPrice(((double[]) objArr.get("5"))[indexPosi], point) : "M" + maDay0 + ":--";
                ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
                // Moves right by the text width plus a 5 px gap, so values sit left to right.
                pos0 += mTextPaint.measureText(str) + 5;
                mTextPaint.setColor(colorAvlData10);
                str = indexPosi >= maDay1 - 1 ? "M" + maDay1 + ":" + ImageUtil.longToPrice(((double[]) objArr.get("10"))[indexPosi], point) : "M" + maDay1 + ":--";
                ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
                pos0 += mTextPaint.measureText(str) + 5;
                mTextPaint.setColor(colorAvlData30);
                str = indexPosi >= maDay2 - 1 ? "M" + maDay2 + ":" + ImageUtil.longToPrice(((double[]) objArr.get("30"))[indexPosi], point) : "M" + maDay2 + ":--";
                ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
            }
        } else if (TargetManager.TARGET_HEADER_INDEX == TargetManager.TARGET_BOLL) {// 显示BOLL
            if (targetMap != null && targetMap.size() > 0) {
                int pos0 = imageRect.left;
                int pos1 = infoRect1.bottom;

                // One BOLL period gates all three lines.
                int boll = Integer.parseInt(TargetManager.target_default.get(TargetManager.TARGET_BOLL)[0]);
                mTextPaint.setColor(colorAvlData5);

                Map<String, ?> objArr = targetMap;
                str = indexPosi >= boll - 1 ? "M:" + ImageUtil.utilFuncIntToPrice(((double[]) objArr.get("midBoll"))[indexPosi], point) : "M:--";
                ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
                pos0 += mTextPaint.measureText(str) + 5;
                mTextPaint.setColor(colorAvlData10);
                str = indexPosi >= boll - 1 ? "U:" + ImageUtil.utilFuncIntToPrice(((double[]) objArr.get("upBoll"))[indexPosi], point) : "U:--";
                ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
                pos0 += mTextPaint.measureText(str) + 5;
                mTextPaint.setColor(colorAvlData30);
                str = indexPosi >= boll - 1 ? "L:" + ImageUtil.utilFuncIntToPrice(((double[]) objArr.get("lowBoll"))[indexPosi], point) : "L:--";
                ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
            }
        }

        if (targetFooterMap == null) {
            return;
        }

        //--绘制底部 传递用比率绘制不用真实高度
        float dockerOffset = (imageRect.height() - fontH) * 2 / 8;
        // Footer values are laid out right to left. pos0 moves left by the width plus 5 before
        // each draw, so the first value drawn is the rightmost.
        int pos0 = imageRect.right;
        int pos1 = imageRect.bottom - (int) dockerOffset + fontH * 3;    // 底部指标文字的基线位置
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_RSI)
        { // rsi
            if (targetFooterMap == null) {
                return;
            }
            mTextPaint.setColor(colorAvlData30);
            int data1 = -1;
            // -1 marks a missing key, and any negative stored value also prints as "--". Labels
            // come from target_default entries 2, 1 and 0 in that order.
            if (targetFooterMap.get("rsi24") != null) {
                data1 = ((int[]) targetFooterMap.get("rsi24"))[indexPosi];
            }
            // A fixed 2 is passed here, not the data's point.
            str = data1 >= 0 ? TargetManager.target_default.get(TargetManager.TARGET_RSI)[2] + ":" + ImageUtil.utilFuncIntToPrice(data1, 2) : TargetManager.target_default.get(TargetManager.TARGET_RSI)[2] + ":--";
            pos0 -= mTextPaint.measureText(str) + 5;
            ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
            mTextPaint.setColor(colorAvlData10);
            data1 = -1;
            if (targetFooterMap.get("rsi12") != null) {
                data1 = ((int[]) targetFooterMap.get("rsi12"))[indexPosi];
            }
            str = data1 >= 0 ? TargetManager.target_default.get(TargetManager.TARGET_RSI)[1] + ":" + ImageUtil.utilFuncIntToPrice(data1, 2) : TargetManager.target_default.get(TargetManager.TARGET_RSI)[1] + ":--";
            pos0 -= mTextPaint.measureText(str) + 5;
            ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
            mTextPaint.setColor(colorAvlData5);
            data1 = -1;
            if (targetFooterMap.get("rsi6") != null) {
                data1 = ((int[]) targetFooterMap.get("rsi6"))[indexPosi];
            }
            str = data1 >= 0 ? TargetManager.target_default.get(TargetManager.TARGET_RSI)[0] + ":" + ImageUtil.utilFuncIntToPrice(data1, 2) : TargetManager.target_default.get(TargetManager.TARGET_RSI)[0] + ":--";
            pos0 -= mTextPaint.measureText(str) + 5;
            ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_KDJ)
        { // KD
            if (targetFooterMap == null) {
                return;
            }
            mTextPaint.setColor(colorAvlData30);
            // J is formatted with no negative check. D and k below treat a negative value as
            // missing.
            str = targetFooterMap.get("j") == null ? "J" + ":--" : "J" + ":" + ImageUtil.utilFuncIntToPrice(((int[]) targetFooterMap.get("j"))[indexPosi], 2);
            pos0 -= mTextPaint.measureText(str) + 5;
            ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
            mTextPaint.setColor(colorAvlData10);
            int cc = -1;
            if (targetFooterMap.get("d") != null) {
                cc = ((int[]) targetFooterMap.get("d"))[indexPosi];
            }
            str = cc >= 0 ? "D" + ":" + ImageUtil.utilFuncIntToPrice(cc, 2) : "D" + ":--";
            pos0 -= mTextPaint.measureText(str) + 5;
            ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
            mTextPaint.setColor(colorAvlData5);
            cc = -1;
            if (targetFooterMap.get("k") != null) {
                cc = ((int[]) targetFooterMap.get("k"))[indexPosi];
            }
            str = cc >= 0 ? "k" + ":" + ImageUtil.utilFuncIntToPrice(cc, 2) : "k" + ":--";
            pos0 -= mTextPaint.measureText(str) + 5;
            ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_BIAS)
        { // Bias
            if (targetFooterMap == null) {
                return;
            }
            mTextPaint.setColor(colorAvlData30);
            int data1 = -1;
            if (targetFooterMap.get("bias24") != null) {
                data1 = ((int[]) targetFooterMap.get("bias24"))[indexPosi];
            }
            int biasDay = Integer.valueOf(TargetManager.target_default.get(TargetManager.TARGET_BIAS)[2]);
            // Whether a value shows depends on indexPosi against the period, not on the key being
            // present. A missing key leaves data1 at -1, which is then formatted.
            str = indexPosi >= biasDay - 1 ? "b" + biasDay + ":" + ImageUtil.utilFuncIntToPrice(data1, 2) : "b" + biasDay + ":--";
            pos0 -= mTextPaint.measureText(str) + 5;
            ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
            mTextPaint.setColor(colorAvlData10);
            data1 = -1;
            if (targetFooterMap.get("bias12") != null) {
                data1 = ((int[]) targetFooterMap.get("bias12"))[indexPosi];
            }
            biasDay = Integer.valueOf(TargetManager.target_default.get(TargetManager.TARGET_BIAS)[1]);
            str = indexPosi >= biasDay - 1 ? "b" + biasDay + ":" + ImageUtil.utilFuncIntToPrice(data1, 2) : "b" + biasDay + ":--";
            pos0 -= mTextPaint.measureText(str) + 5;
            ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
            mTextPaint.setColor(colorAvlData5);
            data1 = -1;
            if (targetFooterMap.get("bias6") != null) {
                data1 = ((int[]) targetFooterMap.get("bias6"))[indexPosi];
            }
            biasDay = Integer.valueOf(TargetManager.target_default.get(TargetManager.TARGET_BIAS)[0]);
            str = indexPosi >= biasDay - 1 ? "b" + biasDay + ":" + ImageUtil.utilFuncIntToPrice(data1, 2) : "b" + biasDay + ":--";
            pos0 -= mTextPaint.measureText(str) + 5;
            ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_CCI)
        { // CCI
            if (targetFooterMap == null) {
                return;
            }
            mTextPaint.setColor(colorAvlData5);
            int data1 = -1;
            if (targetFooterMap.get("cci") != null) {
                data1 = ((int[]) targetFooterMap.get("cci"))[indexPosi];
            }
            int cciDay = Integer.valueOf(TargetManager.target_default.get(TargetManager.TARGET_CCI)[0]);
            // A single CCI value, gated by its period the same way.
            str = indexPosi >= cciDay - 1 ? "CCI(" + cciDay + "):" + ImageUtil.utilFuncIntToPrice(data1, 2) : "CCI(" + cciDay + "):--";
            pos0 -= mTextPaint.measureText(str) + 5;
            ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_MACD)
        { // MACD
            // Catches any exception from a missing key, a wrong array type or an out-of-range
            // index. It silently ends the footer, leaving what was already drawn.
            try {
                if (targetFooterMap == null) {
                    return;
                }
                mTextPaint.setColor(colorAvlData10);
                // With point 0 the raw float goes to getDecimal. Otherwise it is rounded and
                // formatted with the data's point. DEA is drawn first, so it lands to the right of
                // DIF.
                str = " DEA : " + (imageData.getPoint() == 0 ? ImageUtil.getDecimal(((float[]) targetFooterMap.get("dea"))[indexPosi]) : ImageUtil.utilFuncIntToPrice(Math.round(((float[]) targetFooterMap.get("dea"))[indexPosi]), imageData.getPoint()));
                pos0 -= mTextPaint.measureText(str) + 5;
                ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
                mTextPaint.setColor(colorAvlData30);
                str = "DIF : " + (imageData.getPoint() == 0 ? ImageUtil.getDecimal(((float[]) targetFooterMap.get("diff"))[indexPosi]) : ImageUtil.utilFuncIntToPrice(Math.round(((float[]) targetFooterMap.get("diff"))[indexPosi]), imageData.getPoint()));
                pos0 -= mTextPaint.measureText(str) + 5;
                ImageUtil.drawText(str, pos0, pos1, mTextPaint, canvas);
            } catch (Exception e) {
            }
        }
    }


    /**
     * AT_MOST and EXACTLY take the spec size, and UNSPECIFIED gives 0. Used for both dimensions,
     * so the view fills whatever space its parent offers.
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY)
            result = specSize;
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines are drawn before text, so text overlaps the cross-hair where they meet.
        if (imageRect == null) {
            return;
        }
        drawIndex(canvas);
        drawInfo(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size super just set.
        setMeasuredDimension(measureHeight(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    public void resetDrawState() {
        // -1 for both coordinates selects the hide branch, and the cleared data makes the text
        // step return early.
        x = -1;
        y = -1;
        imageData = null;
        targetMap = null;
        targetFooterMap = null;
        // postInvalidate may be called off the UI thread.
        postInvalidate();
    }

    private QuoteInfo quoteInfo;

    @Override
    public void setCurData(IElementData elementData, int drawType, IEntityData imageData) {
        this.drawType = drawType;
        // quoteInfo is used without a null check, so setQuoteInfo must be called first.
        quoteInfo.setCurData(elementData, drawType, imageData);
    }

    public void setImageRect(Rect imageRect) {
        this.imageRect = imageRect;
        //按字体大小计算中间文字行高
        mTextPaint.setTextSize(textSize);
        // midHeight uses the current textSize, so setTextSize must come first. Later size changes
        // do not re-split the layout until setImageRect runs again.
        midHeight = ImageUtil.getLineHeight(mTextPaint);
        if (isSimpleBoo) {
            this.chartAreaHeight = this.imageRect.height() - midHeight;
        } else {
            // For example, height 400 and midHeight 40 gives 270 for the chart and 90 for volume.
            // In simple mode the chart gets all 360.
            this.chartAreaHeight = (this.imageRect.height() - midHeight) * 6 / 8;
            this.volumeAreaHeight = (this.imageRect.height() - midHeight) * 2 / 8;
        }
    }

    public void setQuoteInfo(QuoteInfo quoteInfo) {
        this.quoteInfo = quoteInfo;
    }

    /**
     * 是否简单
     *
     * @param simpleBoo
     */
    public void setSimpleBoo(boolean simpleBoo) {
        this.isSimpleBoo = simpleBoo;
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setTextSize(int textSize) {
        // Text picks this up on the next draw, but the area split only on the next setImageRect.
        this.textSize = textSize;
    }


    @Override
    public void drawKLineInfo(Map<String, ?> targetMap, Map<String, ?> targetFooterMap, int indexPosi, int drawType, IEntityData imageData) {
        // All five values are stored together, and postInvalidate then redraws with them.
        this.targetMap = targetMap;
        this.targetFooterMap = targetFooterMap;
        this.indexPosi = indexPosi;
        this.drawType = drawType;
        this.imageData = imageData;
        postInvalidate();
    }

    @Override
    public void drawIndex(int x, int y) {
        // Does not invalidate. The new position appears on the next redraw, such as the one
        // drawKLineInfo schedules.
        this.x = x;
        this.y = y;
    }


}
