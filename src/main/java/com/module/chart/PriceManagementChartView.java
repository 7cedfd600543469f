/*
 * A custom view that plots two rolling price series, buy and sell, as line charts. It draws six
 * dashed horizontal grid lines with labels on the right edge and a coloured badge showing each
 * series' latest value. addLineData takes decimal strings and stores each price both as text and
 * as a double. It drops the oldest point once the window size from onSizeChanged is reached, then
 * rebuilds the six Y labels and the vertical scale. Y labels are integers scaled by power, which
 * is 10 to the number of decimals, times ten again when addPower is set; onDraw divides by power
 * to display them. Redraws go through a Handler message that calls postInvalidate.
 */
package com.module.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Layout depends on onSizeChanged having run. Until then mWidth, mHeight, mXScale and mMaxDataSize
 * are 0, and addLineData and onDraw read all of them.
 */
public class PriceManagementChartView extends View {

    private Paint partingLinePaint; // 刻度轴画笔
    private int partingLineColor; // 刻度轴画笔颜色
    private int mWidth, mHeight; // 控件宽高
    /**
     * Starts at 100 and is overwritten in onDraw with the pixel width of each label it draws.
     * onSizeChanged uses whatever value it holds at that moment.
     */
    private int mTaggingTextWidth = 100; // 刻度轴文字宽
    private int taggingTextSize; // 刻度轴文字大小
    private int taggingTextColor; // 刻度轴文字颜色
    private Paint partingTextPaint; // 刻度轴文字画笔

    /**
     * Default stroke width, replaced when the lineDimension attribute is set in XML.
     */
    private float lineHeight = 2.5F; // 折线粗细
    private int drawingBoardColor; // 画板颜色

    private Paint buyPaint; // 绘制买价折线画笔
    private int buyLineColor; // 买价折线颜色
    private Paint buyPaintRect; // 绘制买价矩形画笔
    private Paint buyPaintText; // 绘制买价文字画笔

    private Paint sellPaint; // 绘制卖价折线画笔
    private int sellLineColor; // 卖价折线颜色
    private Paint sellPaintRect; // 绘制卖价矩形笔
    private Paint sellPaintText; // 绘制卖价文字画笔

    private int topPadding = 15; // 顶部距离
    private int bottomPadding = 15; // 底部距离
    private int leftPadding = 15; // 左部距离
    private int rightPadding = 15; // 右部距离
    private int topBottomAxisDistance = 0; // 最高最低分隔值

    /**
     * Horizontal pixels per sample; the sample at index i is drawn at x = i * mXScale.
     */
    private float mXScale; // X刻度基准 宽度/200
    /**
     * Pixels per scaled label unit. It is the plot height (mHeight minus top and bottom padding)
     * divided by mAYScale.
     */
    private float mIYScale; // Y刻度基准 高度/(最大值-最小值)
    /**
     * Span between the top and bottom labels, in the same scaled integer units as YLabel.
     */
    private float mAYScale; // Y轴最大值与最小值差
    private Path mPath; // 刻度轴路径
    /**
     * Capacity of each series. addLineData drops the oldest entry once a list reaches this size.
     */
    private int mMaxDataSize; // X轴数据的最大个数

    private List<String> buyStrData = new ArrayList<>(); // 买价数组
    /**
     * Kept index-for-index with buyStrData: both lists gain and lose entries together in
     * addLineData.
     */
    private List<Double> buyDouData = new ArrayList<>(); // 买价换成double数组
    private String buyPrice = ""; // 买价

    private List<String> sellStrData = new ArrayList<>(); // 卖价数组
    private List<Double> sellDouData = new ArrayList<>(); // 卖价换成double数组
    private String sellPrice = ""; // 卖价

    /**
     * Recomputed on every draw from power. It sets how many decimals the axis labels show.
     */
    private int point; // 小数位个数
    /**
     * 10 to the number of decimals of the latest buy price, multiplied by 10 more when addPower is
     * true.
     */
    private long power; // 放大倍数

    private int fontRes;

    /**
     * Six labels from top (index 0, the maximum) to bottom (index 5, the minimum). Each is an
     * integer string in units of 1/power.
     */
    private String[] YLabel = new String[6]; // Y刻度标记

    /**
     * True when the price range is not divisible by 5. The labels are then in units ten times
     * finer than the prices' last decimal.
     */
    private boolean addPower = false; // 是否放大10倍

    /**
     * Attributes must be parsed before initPaint, because the paints read the colours, text size
     * and font resource set here.
     */
    public PriceManagementChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initParseAttrs(context, attrs);
        initPaint();
    }

    /**
     * 获取小数位个数
     *
     * @param value 数值
     * @return 小数点后的位数
     */
    private int getPoint(String value) {
        // Without a "." there are no decimals, so the count is 0. For example "12" gives 0, while
        // "1.2345" gives 4.
        return value.indexOf(".") < 0 ? 0 : value.length() - value.indexOf(".") - 1;
    }

    /**
     * 算出字符串绘制宽度
     */
    private int getTextWidth(Paint paint, String str) {
        // Sums each character's width rounded up, so the result can exceed the width of the whole
        // string. Null or empty text gives 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    private void initPaint() {
        // 初始化刻度轴画笔
        partingLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        partingLinePaint.setStyle(Paint.Style.STROKE);
        partingLinePaint.setColor(partingLineColor);
        partingLinePaint.setAntiAlias(true);
        partingLinePaint.setStrokeWidth(1);
        // Dash pattern taken from two dimension resources: the drawn length first, then the gap.
        partingLinePaint.setPathEffect(new DashPathEffect(new float[]{
                getResources().getDimension(R.dimen.chart_grid_dash_solid_width),
                getResources().getDimension(R.dimen.chart_grid_dash_stroke_width)}, 0));
        mPath = new Path();
        // 初始化刻度轴文字画笔
        partingTextPaint = new Paint();
        partingTextPaint.setTextSize(taggingTextSize);
        partingTextPaint.setColor(taggingTextColor);
        partingTextPaint.setAntiAlias(true);

        // 初始化买价折线画笔
        buyPaint = new Paint();
        buyPaint.setStyle(Paint.Style.STROKE); // 画笔描边
        buyPaint.setAntiAlias(true); // 抗锯齿
        buyPaint.setColor(buyLineColor); // 画笔颜色
        buyPaint.setStrokeWidth(lineHeight);

        // 初始化买价矩形画笔
        buyPaintRect = new Paint();
        buyPaintRect.setStyle(Paint.Style.FILL); // 画笔填充部分
        buyPaintRect.setAntiAlias(true); // 抗锯齿
        buyPaintRect.setColor(buyLineColor); // 画笔颜色

        // 初始化买价文字画笔
        buyPaintText = new Paint();
        buyPaintText.setStyle(Paint.Style.FILL); // 画笔填充部分
        buyPaintText.setAntiAlias(true); // 抗锯齿
        buyPaintText.setColor(Color.WHITE); // 画笔颜色
        buyPaintText.setTextSize(taggingTextSize);
        buyPaintText.setTextAlign(Paint.Align.CENTER); // 设置文字对齐方式 当文字x坐标和它对齐
        // fontRes stays 0 unless the textTypeface attribute was given, and then the default
        // typeface is kept.
        if (fontRes > 0) {
            buyPaintText.setTypeface(ResourcesCompat.getFont(getContext(), fontRes));
        }

        // 初始化卖价折线画笔
        sellPaint = new Paint();
        sellPaint.setStyle(Paint.Style.STROKE); // 画笔描边
        sellPaint.setAntiAlias(true); // 抗锯齿
        sellPaint.setColor(sellLineColor); // 画笔颜色
        sellPaint.setStrokeWidth(lineHeight);

        // 初始化卖价矩形画笔
        sellPaintRect = new Paint();
        sellPaintRect.setStyle(Paint.Style.FILL); // 画笔填充部分
        sellPaintRect.setAntiAlias(true); // 抗锯齿
        sellPaintRect.setColor(sellLineColor); // 画笔颜色

        // 初始化卖价文字画笔
        sellPaintText = new Paint();
        sellPaintText.setStyle(Paint.Style.FILL); // 画笔填充部分
        sellPaintText.setAntiAlias(true); // 抗锯齿
        sellPaintText.setColor(Color.WHITE); // 画笔颜色
        sellPaintText.setTextSize(taggingTextSize);
        sellPaintText.setTextAlign(Paint.Align.CENTER); // 设置文字对齐方式 当文字x坐标和它对齐
        if (fontRes > 0) {
            sellPaintText.setTypeface(ResourcesCompat.getFont(getContext(), fontRes));
        }
    }

    // 初始化在XML布局文件中定义的属性
    private void initParseAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PriceManagementChartView);
        if (typedArray == null) {
            return;
        }
        // Only attributes actually present in the XML are visited. Unset colours and text size
        // keep Java's default of 0, and lineHeight keeps 2.5.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.PriceManagementChartView_lineDimension) {
                this.lineHeight = typedArray.getDimensionPixelSize(attr, android.R.dimen.app_icon_size);
            } else if (attr == R.styleable.PriceManagementChartView_taggingTextSize) {
                this.taggingTextSize = typedArray.getDimensionPixelSize(attr, android.R.dimen.app_icon_size);
            } else if (attr == R.styleable.PriceManagementChartView_taggingTextColor) {
                this.taggingTextColor = typedArray.getColor(attr, 0xFFFFFFFF);
            } else if (attr == R.styleable.PriceManagementChartView_sellLineColor) {
                this.sellLineColor = typedArray.getColor(attr, 0xFFFFFFFF);
            } else if (attr == R.styleable.PriceManagementChartView_buyLineColor) {
                this.buyLineColor = typedArray.getColor(attr, 0xFFFFFFFF);
            } else if (attr == R.styleable.PriceManagementChartView_partingLineColor) {
                this.partingLineColor = typedArray.getColor(attr, 0xFFFFFFFF);
            } else if (attr == R.styleable.PriceManagementChartView_drawingBoardColor) {
                this.drawingBoardColor = typedArray.getColor(attr, 0xFFFFFFFF);
            } else if (attr == R.styleable.PriceManagementChartView_textTypeface) {
                this.fontRes = typedArray.getResourceId(attr, 0);
            }

        }
        // Releases the TypedArray back to the system; it must not be read after this call.
        typedArray.recycle();
    }

    /**
     * 添加数据
     *
     * @param buyPrice  买价
     * @param sellPrice 卖价
     */
    public void addLineData(String buyPrice, String sellPrice) {
        // Logs every incoming pair, including pairs rejected below.
        Log.v("--socket--",buyPrice+":"+sellPrice);
        // 判断添加的买价和卖价是不是和最后一条数据相同，同时不让买卖的小数位数不相等的数据放入
        if ((buyStrData.size() > 1 && sellStrData.size() > 1) && (buyStrData.get(buyStrData
                .size() - 1).equals(buyPrice) && sellStrData.get(sellStrData.size() - 1).equals
                (sellPrice)) || getPoint(buyPrice) != getPoint(sellPrice)) {
            return;
        }
        // 获取小数位个数
        int point = getPoint(buyPrice);
        // 算出需要乘的倍数
        power = (long) Math.pow(10.0, point);

        // These fields are set before parsing, so they change even when parsing fails below.
        this.buyPrice = buyPrice;
        this.sellPrice = sellPrice;
        try {
            // Both strings are parsed before any list is touched. A malformed price therefore
            // throws before either series changes.
            Double buyDou = Double.valueOf(buyPrice);
            Double sellDou = Double.valueOf(sellPrice);

            // While mMaxDataSize is still 0 because no layout has happened, this test is true for
            // any non-empty list, so each add first removes the oldest entry.
            if (this.buyStrData.size() >= mMaxDataSize && !this.buyStrData.isEmpty()) {
                this.buyStrData.remove(0);
                this.buyDouData.remove(0);
            }

            this.buyStrData.add(buyPrice);
            this.buyDouData.add(buyDou);

            if (this.sellStrData.size() >= mMaxDataSize && !this.sellStrData.isEmpty()) {
                this.sellStrData.remove(0);
                this.sellDouData.remove(0);
            }
            this.sellStrData.add(sellPrice);
            this.sellDouData.add(sellDou);

            // 如果Y轴数据为空
            long maxData;
            long minData;
            long diff;
            // The labels are empty only before the first successful add, so the first range comes
            // from this single buy and sell pair. clearLineData never resets YLabel, so later adds
            // take the else branch. The single | evaluates both checks.
            if (TextUtils.isEmpty(YLabel[0]) | TextUtils.isEmpty(YLabel[5])) {
                // 将Y轴基准取最大值
                Double max = Double.valueOf(buyPrice);
                maxData = Math.round(max * power);
                Double min = Double.valueOf(sellPrice);
                minData = Math.round(min * power);
                diff = maxData - minData;
            } else {
                // The range runs from the highest buy price seen to the lowest sell price seen,
                // each scaled by power and rounded to a whole number.
                Double max = Collections.max(buyDouData);
                maxData = Math.round(max * power);
                Double min = Collections.min(sellDouData);
                minData = Math.round(min * power);
                diff = maxData - minData;
            }
            // 如果差值可以被5整除
            if (diff % 5 == 0) {
                addPower = false;
                long parting = diff / 5;
                for (int i = 0; i < 6; i++) {
                    YLabel[i] = maxData - i * parting + "";
                }
            } else {
                // With maxData 12345 and minData 12338, diff is 7. Power becomes 100000, parting
                // is 14, and the labels are 123450, 123436, 123422, 123408, 123394, 123380, so the
                // range splits evenly into five steps.
                addPower = true;
                power *= 10;
                long parting = diff * 10 / 5;
                for (int i = 0; i < 6; i++) {
                    YLabel[i] = maxData * 10 - i * parting + "";
                }
            }
            if (TextUtils.isEmpty(YLabel[0]) && TextUtils.isEmpty(YLabel[5])) {
                return;
            }
            // Always five times parting, so it equals diff, or diff * 10 when addPower is set.
            mAYScale = (float) (Double.valueOf(YLabel[0]) - Double.valueOf(YLabel[5]));
            // Reads mHeight, which is 0 until onSizeChanged runs.
            mIYScale = ((mHeight - topPadding - bottomPadding) / mAYScale);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // 发消息去绘制
        handler.sendEmptyMessage(0x1234);
    }

    // 清除已有的数据
    public void clearLineData() {
        // YLabel, power and addPower are kept, so the next add scales the new data against the old
        // labels' branch logic.
        if (buyStrData.size() > 0) {
            buyStrData.clear();
        }
        if (buyDouData.size() > 0) {
            buyDouData.clear();
        }
        if (sellStrData.size() > 0) {
            sellStrData.clear();
        }
        if (sellDouData.size() > 0) {
            sellDouData.clear();
        }
        handler.sendEmptyMessage(0x1234);
    }

    // 用handler去执行绘制内容
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x1234:
                    postInvalidate();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn, not even the grid, while both series are empty.
        if (this.buyStrData.size() <= 0 && sellStrData.size() <= 0) {
            return;
        }
        // Recovers the decimal count. For example, power 100000 with addPower gives log10(10000) =
        // 4 decimals.
        if (addPower) {
            point = (int) Math.log10(power / 10);
        } else {
            point = (int) Math.log10(power);
        }
        // 绘制刻度轴
        try {
            // Row i sits at plotHeight / 5 * i + topPadding, using integer division. The label
            // "123436" with power 100000 and point 4 is drawn as "1.2344".
            for (int i = 0; i < 6; i++) {
                // 算出高度
                String tempStr = "%." + point + "f";
                String str = String.format(tempStr, Double.valueOf(YLabel[i]) / power);
                Rect r = new Rect();
                partingTextPaint.getTextBounds(str, 0, str.length(), r);
                int textHeight = r.height();
                // Updated for every label. The bottom label's width is the one left behind for the
                // price lines below and for onSizeChanged.
                mTaggingTextWidth = getTextWidth(partingTextPaint, String.format("%." +
                        point + "f", Double.valueOf(YLabel[i]) / power));
                // The label's right edge meets the view's right edge. Adding half the text height
                // to the baseline centres the text on its grid line.
                canvas.drawText(String.format("%." + point + "f", Double.valueOf(YLabel[i]) /
                                power), mWidth - mTaggingTextWidth,
                        (mHeight - topPadding - bottomPadding) / 5 * i + textHeight / 2 +
                                topPadding, partingTextPaint);
                mPath.reset();
                // The dashed grid line runs from the left edge to where the label text begins.
                mPath.moveTo(0, (mHeight - topPadding - bottomPadding) / 5 * i + topPadding);
                mPath.lineTo(mWidth - mTaggingTextWidth, (mHeight - topPadding - bottomPadding) / 5 * i + topPadding);
                canvas.drawPath(mPath, partingLinePaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 绘制买价折线
        try {
            // At least two points are needed to draw a segment.
            if (this.buyStrData.size() > 1) {
                if (!addPower) {
                    // Removing the decimal point turns a price into an integer in units of its
                    // last decimal. This matches the label units when it has as many decimals as
                    // power. With YLabel[0] = 12345 and price "1.2342", the point sits 3 *
                    // mIYScale below the top line.
                    for (int i = 1; i < this.buyStrData.size(); i++) {
                        canvas.drawLine((i - 1) * mXScale,
                                (float) (((Double.valueOf(YLabel[0]) - Double.valueOf(this.buyStrData
                                        .get(i - 1).replace(".", ""))) * mIYScale) +
                                        topPadding),
                                i * mXScale,
                                (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf(this.buyStrData
                                        .get(i).replace(".", ""))) * mIYScale)) + topPadding),
                                buyPaint);
                    }
                    // Extends the last price level horizontally, from just before the next sample
                    // slot to 10 pixels left of the label column.
                    float begin = this.buyStrData.size() * mXScale - 4;
                    float end = this.mWidth - mTaggingTextWidth - 10;
                    canvas.drawLine(begin, (float) (((Double.valueOf(YLabel[0]) - Double
                                    .valueOf(this.buyStrData.get(this.buyStrData.size()
                                            - 1).replace(".", ""))) * mIYScale) + topPadding),
                            end, (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf(this.buyStrData
                                    .get(this.buyStrData.size() - 1).replace(".", ""))) * mIYScale) + topPadding)),
                            buyPaint);
                    // 绘制买价矩形
                    canvas.drawRect(end, (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.buyStrData.get(this.buyStrData.size() - 1).replace(".", ""))) * mIYScale) - 20 + topPadding)), this.mWidth, (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.buyStrData.get(this.buyStrData.size() - 1).replace(".", ""))) * mIYScale) + 20 + topPadding)), buyPaintRect);
                    // The starting coordinates are replaced by getTextBounds. Only the width and
                    // height of the text's own bounds are used afterwards.
                    Rect rect = new Rect(this.mWidth - mTaggingTextWidth - 10, (int) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.buyStrData.get(this.buyStrData.size() - 1).replace(".", ""))) * mIYScale) - 20 + topPadding)), this.mWidth, (int) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.buyStrData.get(this.buyStrData.size() - 1).replace(".", ""))) * mIYScale) + 20 + topPadding)));
                    buyPaintText.getTextBounds(this.buyStrData.get(this.buyStrData.size() - 1), 0, this.buyStrData.get(this.buyStrData.size() - 1).length(), rect);
                    // Text is centre-aligned, so x = mWidth - width/2 - 6 centres it 6 pixels in
                    // from the right edge. The baseline is lowered by half the text height to
                    // centre it on the price line.
                    canvas.drawText(this.buyStrData.get(this.buyStrData.size() - 1), this.mWidth - rect.width() / 2 - 6, (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.buyStrData.get(this.buyStrData.size() - 1).replace(".", ""))) * mIYScale) + rect.height() / 2 + topPadding)), buyPaintText);
                } else {
                    // With addPower the labels are ten times finer, so each integer price is
                    // multiplied by 10. For example "1.2342" becomes 123420, which against
                    // YLabel[0] = 123450 is 30 units down.
                    for (int i = 1; i < this.buyStrData.size(); i++) {
                        canvas.drawLine((i - 1) * mXScale,
                                (float) (((Double.valueOf(YLabel[0]) - Double.valueOf(this.buyStrData
                                        .get(i - 1).replace(".", "")) * 10) * mIYScale) + topPadding),
                                i * mXScale,
                                (float) (((Double.valueOf(YLabel[0]) - Double.valueOf(this.buyStrData
                                        .get(i).replace(".", "")) * 10) * mIYScale) + topPadding),
                                buyPaint);
                    }
                    float begin = this.buyStrData.size() * mXScale - 4;
                    float end = this.mWidth - mTaggingTextWidth - 10;
                    canvas.drawLine(begin, (float) (((Double.valueOf(YLabel[0]) - Double
                            .valueOf(this.buyStrData.get(this.buyStrData.size() - 1)
                                    .replace(".",
                                            "")) * 10) * mIYScale) + topPadding),
                            end, (float) (((Double.valueOf(YLabel[0]) - Double
                                    .valueOf(this.buyStrData.get(this.buyStrData.size() - 1)
                                            .replace(".",
                                                    "")) * 10) * mIYScale) + topPadding),
                            buyPaint);
                    // 绘制买价矩形
                    canvas.drawRect(end, (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.buyStrData.get(this.buyStrData.size() - 1).replace(".", "")) * 10) * mIYScale) - 20 + topPadding)), this.mWidth, (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.buyStrData.get(this.buyStrData.size() - 1).replace(".", "")) * 10) * mIYScale) + 20 + topPadding)), buyPaintRect);

                    Rect rect = new Rect(this.mWidth - mTaggingTextWidth - 10, (int) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.buyStrData.get(this.buyStrData.size() - 1).replace(".", "")) * 10) * mIYScale) - 20
                            + topPadding)), this.mWidth, (int) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.buyStrData.get(this.buyStrData.size() - 1).replace(".", "")) * 10) * mIYScale) + 20
                            + topPadding)));
                    buyPaintText.getTextBounds(this.buyStrData.get(this.buyStrData.size() - 1), 0, this.buyStrData.get(this.buyStrData.size() - 1).length(), rect);
                    canvas.drawText(this.buyStrData.get(this.buyStrData.size() - 1), this.mWidth - rect.width() / 2 - 6, (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.buyStrData.get(this.buyStrData.size() - 1).replace(".", "")) * 10) * mIYScale) + rect.height() / 2 + topPadding)), buyPaintText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 绘制卖价折线
        try {
            // Mirrors the buy drawing using the sell list and sell paints.
            if (this.sellStrData.size() > 1) {
                if (!addPower) {
                    for (int i = 1; i < this.sellStrData.size(); i++) {
                        canvas.drawLine((i - 1) * mXScale,
                                (float) (((Double.valueOf(YLabel[0]) - Double.valueOf(this.sellStrData
                                        .get(i - 1).replace(".", ""))) * mIYScale) + topPadding),
                                i * mXScale,
                                (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf(this.sellStrData
                                        .get(i).replace(".", ""))) * mIYScale)) + topPadding),
                                sellPaint);
                    }
                    float begin = this.sellStrData.size() * mXScale - 4;
                    float end = this.mWidth - mTaggingTextWidth - 10;
                    canvas.drawLine(begin, (float) (((Double.valueOf(YLabel[0]) - Double
                                    .valueOf(this.sellStrData.get(this.sellStrData.size()
                                            - 1).replace(".", ""))) * mIYScale) + topPadding),
                            end,
                            (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf(this.sellStrData
                                    .get(this.sellStrData.size() - 1).replace(".", ""))) * mIYScale) + topPadding)),
                            sellPaint);
                    // 绘制卖价矩形
                    canvas.drawRect(end, (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.sellStrData.get(this.sellStrData.size() - 1).replace(".", ""))) * mIYScale) - 20 + topPadding)), this.mWidth, (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.sellStrData.get(this.sellStrData.size() - 1).replace(".", ""))) * mIYScale) + 20 + topPadding)), sellPaintRect);

                    Rect rect = new Rect(this.mWidth - mTaggingTextWidth - 10, (int) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.sellStrData.get(this.sellStrData.size() - 1).replace(".", ""))) * mIYScale) - 20 + topPadding)), this.mWidth, (int) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.sellStrData.get(this.sellStrData.size() - 1).replace(".", ""))) * mIYScale) + 20 + topPadding)));
                    // The sell text is measured with buyPaintText. Both text paints share text
                    // size, alignment and typeface, so the bounds come out the same.
                    buyPaintText.getTextBounds(this.sellStrData.get(this.sellStrData.size() - 1), 0, this.sellStrData.get(this.sellStrData.size() - 1).length(), rect);
                    canvas.drawText(this.sellStrData.get(this.sellStrData.size() - 1), this.mWidth - rect.width() / 2 - 6, (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.sellStrData.get(this.sellStrData.size() - 1).replace(".", ""))) * mIYScale) + rect.height() / 2 + topPadding)), sellPaintText);
                } else {
                    // Same tenfold scaling as the buy series, to match the finer label units.
                    for (int i = 1; i < this.sellStrData.size(); i++) {
                        canvas.drawLine((i - 1) * mXScale,
                                (float) (((Double.valueOf(YLabel[0]) - (Double.valueOf(this.sellStrData
                                        .get(i - 1).replace(".", "")) * 10)) * mIYScale) + topPadding),
                                i * mXScale,
                                (float) (((Double.valueOf(YLabel[0]) - (Double.valueOf(this.sellStrData
                                        .get(i).replace(".", "")) * 10)) * mIYScale) + topPadding),
                                sellPaint);
                    }

                    float begin = this.sellStrData.size() * mXScale - 4;
                    float end = this.mWidth - mTaggingTextWidth - 10;
                    canvas.drawLine(begin, (float) (((Double.valueOf(YLabel[0]) - (Double
                                    .valueOf(this.sellStrData.get(this.sellStrData.size()
                                            - 1).replace(".",
                                            "")) * 10)) * mIYScale) + topPadding),
                            end, (float) (((Double.valueOf(YLabel[0])
                                    - (Double.valueOf(this.sellStrData.get(this.sellStrData.size() - 1)
                                    .replace(".", "")) * 10)) * mIYScale) + topPadding),
                            sellPaint);

                    // 绘制卖价矩形
                    canvas.drawRect(end, (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.sellStrData.get(this.sellStrData.size() - 1).replace(".", "")) * 10) * mIYScale) - 20 + topPadding)), this.mWidth, (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.sellStrData.get(this.sellStrData.size() - 1).replace(".", "")) * 10) * mIYScale) + 20 + topPadding)), sellPaintRect);

                    Rect rect = new Rect(this.mWidth - mTaggingTextWidth - 10, (int) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.sellStrData.get(this.sellStrData.size() - 1).replace(".", "")) * 10) * mIYScale) - 20 + topPadding)), this.mWidth, (int) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.sellStrData.get(this.sellStrData.size() - 1).replace(".", "")) * 10) * mIYScale) + 20 + topPadding)));
                    // Measured with the buy text paint for the same reason as the branch above.
                    // Only the width and height of the bounds are read.
                    buyPaintText.getTextBounds(this.sellStrData.get(this.sellStrData.size() - 1), 0, this.sellStrData.get(this.sellStrData.size() - 1).length(), rect);
                    canvas.drawText(this.sellStrData.get(this.sellStrData.size() - 1), this.mWidth - rect.width() / 2 - 6, (float) ((((Double.valueOf(YLabel[0]) - Double.valueOf
                            (this.sellStrData.get(this.sellStrData.size() - 1).replace(".", "")) * 10) * mIYScale) + rect.height() / 2 + topPadding)), sellPaintText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 确定传入的控件宽高
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Integer division happens before the float conversion, so a width of 1080 gives 5.0, and
        // any width under 200 gives 0.
        mXScale = (w / 200);
        // With w = 1080, mTaggingTextWidth = 100 and mXScale = 5: (980 / 5) - 10 = 186 points kept
        // per series.
        mMaxDataSize = (int) ((w - mTaggingTextWidth) / mXScale) - 10;
    }

    // 设置买价折线颜色
    public void setBuyLineColor(int buyLineColor) {
        // The new colour applies from the next redraw; no invalidate is issued here. The badge
        // text paint stays white.
        this.buyLineColor = buyLineColor;
        buyPaint.setColor(buyLineColor);
        buyPaintRect.setColor(buyLineColor);
    }

    // 设置卖价折线颜色
    public void setSellLineColor(int sellLineColor) {
        // Same as the buy setter: only the line and badge paints change, and the view is not
        // redrawn here.
        this.sellLineColor = sellLineColor;
        sellPaint.setColor(sellLineColor);
        sellPaintRect.setColor(sellLineColor);
    }
}
