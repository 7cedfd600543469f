/*
 * Draws a stock chart on an Android View: an intraday price line with an average line and volume
 * bars (draw types 0, 18, 19 and 22, with 23 drawing only the side labels), or, for type 1,
 * candlesticks with a moving-average or Bollinger overlay and one lower indicator panel (volume,
 * MACD, KDJ, RSI, BIAS or CCI). Callers set the draw type, then call setDrawRect and
 * setQuoteIndex, and only then setImageData, which builds the selected indicator arrays and places
 * the visible window held in kLineIndexOffset and kLineNum. calcKLineCurrentMax then sets the
 * price and volume range that every y mapping divides by. Touches pass through a GestureDetector
 * into scrolling, pinch zoom, cursor moves reported to QuoteIndex, and indicator taps. The
 * selected indicators live in static TargetManager fields, so all instances share them.
 */
package com.module.common.widget.quoteimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.module.common.R;
import com.module.common.widget.quoteimage.common.DrawType;
import com.module.common.widget.quoteimage.common.ImageUtil;
import com.module.common.widget.quoteimage.common.TargetManager;
import com.module.common.widget.quoteimage.data.IElementData;
import com.module.common.widget.quoteimage.data.IEntityData;
import com.module.common.widget.quoteimage.viewinteface.QuoteIndex;
import com.module.common.widget.quoteimage.viewinteface.QuoteKLine;
import com.module.common.widget.quoteimage.viewinteface.QuoteTarget;

import java.util.HashMap;
import java.util.Map;

/**
 * Both constructors load the same pixel dimensions. After that the view draws nothing until
 * setDrawRect supplies the areas and setImageData supplies data, because onDraw returns early
 * while imageData is null and the coordinate helpers read imageRect.
 */
public class TimeImageView extends View {
    /**
     * 分时/日线图填充画笔
     */
    private static Paint rtLinearPaint;
    /**
     * 绘图类型
     */
    private int drawType = 0;
    /**
     * 分时/日线数据
     */
    private IEntityData imageData;
    /**
     * 分时/日线数据的大小
     */
    private int imageDataSize;
    /**
     * 绘图画笔
     */
    private Paint paint;
    /**
     * 分时/日线图区域
     */
    private Rect imageRect;
    /**
     * 左侧信息显示区域
     */
    private Rect leftRect;
    /**
     * 图右侧信息显示区域
     */
    private Rect rightRect;
    /**
     * 图底部区域
     */
    private Rect bottomRect;
    private Rect targetRect;
    /**
     * 测量得到的宽度
     */
    private int imageWidth;
    /**
     * 测量得到的高度
     */
    private int imageHeight;
    private Rect topTargetRect_;
    private Rect bottomTargetRect_;
    /**
     * K线主图区域
     */
    private Rect topTargetRect;
    private Rect bottomTargetRect;
    /**
     * 横屏显示标记符
     */
    private boolean isHorizontalBoo;
    /**
     * Zoom limit flag set by changeKLineWidth: 1 when the candle width has just reached
     * kLineMinWidth, 2 at kLineMaxWidth, 0 in between. setImageData resets it to 0 whenever it
     * restores the default width.
     */
    private int klStep = 0;
    /**
     * Stroke width in pixels, read from the image_line_width dimension. It is used for the price
     * line, the overlay lines and the indicator lines, while candle bodies and volume bars switch
     * to a hairline stroke of 0.
     */
    private int lineWidth = 0;
    private int fundType = -1;
    /**
     * 设置分时/日线是否为简版 true简版，false详细版
     */
    private boolean isSimpleBoo;
    /**
     * 底部信息栏的高度（一行文字的高度）
     */
    private int volInfoHeight;
    /**
     * k线副图的信息区域
     */
    private Rect volRect;
    /**
     * 分时/日线的Context
     */
    private Context context;
    private Rect fqRect;
    private Rect periodRect;
    /**
     * While true, onScroll lets kLineIndexOffset go below zero, so the user can drag past the
     * oldest candle. Lifting the finger calls setPullKLine(false), which either requests older
     * data or snaps the offset back to 0.
     */
    private boolean pullKLineBoo = false;// 是否载入更多K线标识
    /**
     * Both strings are drawn so that they end at the x of the first visible candle, so their
     * trailing spaces leave a gap before it. setPullKLine also compares the pulled distance with
     * the width of loadDataStr.
     */
    private String loadDataStr = "加载数据  ";
    private String loadingDataStr = "加载中...  ";
    /**
     * Finger distance seen at the previous pinch event. onMultiTouch compares each new distance
     * with it and then replaces it, so a pinch changes the candle width by one step for each move
     * event that changed the distance.
     */
    private float oldDist = 1.0F;
    private float oldScale = 1.0F;
    private Point midPoint = new Point();
    /**
     * 每一个蜡烛图的宽度
     */
    private int kLineWidth = 8;
    /**
     * Set by setDrawRect to 6/8 and 2/8 of the chart height minus one text line; a 420 px chart
     * with a 20 px line gives 300 and 100. drawRT, drawRTLeft and drawRTRight read these fields,
     * while drawKLine recomputes locals of the same names.
     */
    private int chartAreaHeight;// 主图区域高度
    private int volumeAreaHeight;// 成交量区域高度
    private Rect zoomOutRect;
    private Rect zoomInRect;
    /**
     * Single Path reused for each fill quad under the intraday price line. getRtPath resets it
     * before every segment, so the shapes do not accumulate.
     */
    private Path rtPath;
    /**
     * When true, dispatchTouchEvent returns false before any handling, so the view ignores every
     * touch until setCrossline(false) is called.
     */
    private boolean isCrossline = false;
    /**
     * Receives every touch first in onTouchEvent. If it reports the event as handled, the pinch
     * and move code there is skipped.
     */
    private GestureDetector mGestureDetector;
    /**
     * Asked for older candles by setPullKLine when the user lifts the finger after pulling far
     * enough past the first candle, so it must be set before the user can drag the chart.
     */
    private QuoteKLine quoteKLine;
    /**
     * Receives the cursor coordinates and the indicator maps for display. setImageData in K-line
     * mode, setDrawTarget, setDrawMainTarget and drawIndexLine call it without a null check, so it
     * must be set first.
     */
    private QuoteIndex quoteIndex;
    /**
     * Optional listener told of indicator changes; every use checks it for null.
     */
    private QuoteTarget quoteTarget;
    /**
     * Text size in pixels, applied to paint before measuring. setDrawRect derives volInfoHeight
     * and the area heights from it, so setTextSize must come before setDrawRect for the split to
     * match the drawn text.
     */
    private int textSize = 16;
    // 分时图颜色常量
    private int rtPriceLineColor = -9452810;// 价格线颜色
    private int rtAveragePriceLineColor = -32114;// 均价线颜色

    /**
     * 最大涨跌百分比
     */
    private String maxDownUpRate;
    private int indexLineColor = -13290187;// 线条颜色
    /**
     * Color of the dotted date lines and of the top border of the lower indicator panel.
     */
    private int borderColor = -1973531;// 边框颜色
    private int markTextColor = -6710887;
    private int targetBgColor = -657931;// 底部按钮背景色
    /**
     * Used for all three gradient stops, so the intraday fill is a single color, drawn with the
     * alpha of 230 set in getRTLinearPaint. The fill paint is static and cached, so a new color
     * shows only after resetLinearPaint or resetDrawState clears it.
     */
    private int rTLinearBgColor = 546151856;// 背景色
    /**
     * True while the cursor is shown. Clearing it through setDrawIndexLine moves indexPosi to the
     * last element, and onScroll scrolls the K-line window only while it is false.
     */
    private boolean isDrawIndexLine = false;
    /**
     * 选中时间轴的位置信息
     */
    private int indexPosi;
    /**
     * 是否要显示均价线
     */
    private boolean isShowAverageLine = false;
    private String klDescription = "日线";
    private String targetDescription = "VOL";
    private String fqDescription = "除权";
    /**
     * K线每次缩放的像素个数
     */
    private int kLineStep;
    /**
     * K线最大宽度
     */
    private int kLineMaxWidth;
    /**
     * K线最小宽度
     */
    private int kLineMinWidth;
    /**
     * 表示屏幕可以显示多少个蜡烛图
     */
    private int kLineNum;
    /**
     * K线偏移量
     */
    private int kLineIndexOffset;
    /**
     * K线可见范围内成交量最大值
     */
    private double kQuanMax;
    /**
     * 主图指标：MA=0;BOLL=1;
     */
    private int targetTopIndex = TargetManager.TARGET_MA;
    /**
     * 副图底部指标
     * <p>
     * VOL=2;MACD=3;KDJ=4;RSI=5;BIAS=6;CCI=7;
     */
    private int targetIndex = TargetManager.TARGET_MACD;
    /**
     * k线主图上的均线数据
     */
    private Map<String, double[]> averageMap = null;
    /**
     * K线主图上的MA参数
     */
    private String[] target_MA;
    /**
     * k线主图上5日均线的颜色
     */
    private int colorAvlData5 = -16396338;// 均线颜色
    /**
     * k线主图上10日均线的颜色
     */
    private int colorAvlData10 = -348849;
    /**
     * k线主图上30日均线的颜色
     */
    private int colorAvlData30 = -3407668;
    /**
     * k线主图上BOLL指标数据
     */
    private Map<String, double[]> bollMap = null;
    /**
     * K线主图上BOLL参数
     */
    private String[] target_BOLL;
    /**
     * k线副图MACD指标数据
     */
    private Map<String, float[]> macdMap = null;
    /**
     * k线MACD副图的参数
     */
    private String[] target_MACD;
    /**
     * Arrays under rsi6, rsi12 and rsi24 hold RSI times 100 (0 to 10000), computed by
     * getLongResult, with -1 before each period. The key names stay the same whatever periods
     * target_RSI holds.
     */
    private Map<String, int[]> rsiMap = null;
    /**
     * Arrays under k, d and j from getKDJ, on the same times-100 scale as the RSI values. The map
     * is built on demand by setDrawTarget or setImageData and cleared when new data arrives.
     */
    private Map<String, int[]> kdjMap = null;
    /**
     * Arrays under bias6, bias12 and bias24 from getBiasValue, in hundredths of a percent, with -1
     * before each period.
     */
    private Map<String, int[]> biasMap = null;
    /**
     * k线Bias副图的参数
     */
    private String[] target_BIAS;
    private String[] target_KDJ;
    private String[] target_RSI;
    private Map<String, int[]> cciMap = null;
    /**
     * k线CCI副图的参数
     */
    private String[] target_CCI;
    private Map<String, int[]> wrMap = null;
    private Map<String, int[]> dmiMap = null;
    private Map<String, int[]> rocMap = null;
    /**
     * 用来正常显示起始索引
     */
    private int lastScrollKLineNum;
    /**
     * Down x of the scroll gesture last applied. onScroll treats a different downX as a new
     * gesture and resets lastScrollKLineNum, so each move event shifts the window only by the
     * candles crossed since the previous event.
     */
    private int lastScrollStartX;
    /**
     * K线可见范围内最高价格
     */
    private double kMaxPrice;
    /**
     * K线可见范围内最低价格
     */
    private double kMinPrice;
    /**
     * K线成交量副图按钮
     */
    private Rect volBtnRect;
    /**
     * K线macd副图按钮
     */
    private Rect macdBtnRect;
    /**
     * K线KDJ副图按钮
     */
    private Rect kdjBtnRect;
    /**
     * K线RSI副图按钮
     */
    private Rect rsiBtnRect;
    /**
     * Distance from a button's bottom edge to the baseline of its label.
     */
    private int rectPadding;
    /**
     * 副图按钮之间的间距
     */
    private int klTargetSpace;

    /**
     * Loads the line width, the candle width and its limits, the zoom step, the button spacing and
     * the padding as pixel offsets from dimension resources. The two-argument constructor runs the
     * same steps.
     */
    public TimeImageView(Context context) {
        super(context);
        this.context = context;
        this.mGestureDetector = new GestureDetector(context, new GestureListener());
        if (this.paint == null) {
            this.paint = new Paint();
        }
        this.lineWidth = context.getResources().getDimensionPixelOffset(
                R.dimen.image_line_width);
        this.kLineMaxWidth = context.getResources().getDimensionPixelOffset(
                R.dimen.kl_MAX_width);
        this.kLineMinWidth = context.getResources().getDimensionPixelOffset(
                R.dimen.kl_MIN_width);
        this.kLineWidth = context.getResources().getDimensionPixelOffset(
                R.dimen.kl_width);
        this.kLineStep = context.getResources().getDimensionPixelOffset(
                R.dimen.kl_Step);
        this.klTargetSpace = context.getResources().getDimensionPixelOffset(
                R.dimen.target_space);
        this.rectPadding = context.getResources().getDimensionPixelOffset(
                R.dimen.rect_padding);

    }

    /**
     * 计算数据的简单移动平均线
     *
     * @param tp 数据
     * @param p  周期
     * @return 移动平均值，周期不足时为-1
     */
    private double[] MA(double tp[], int p) {
        // Averages the p values ending at each index, tp[i-p+1..i], and writes -1 for earlier
        // entries. For tp = {1, 2, 3, 4} and p = 2 the result is {-1, 1.5, 2.5, 3.5}.
        double[] ma = new double[tp.length];
        for (int i = 0; i < tp.length; i++) {
            if (i < p - 1) {
                ma[i] = -1;
                continue;
            }
            double spnum = 0;
            // j starts one before the window, hence tp[j + 1]. Each average costs p additions, so
            // the whole pass is O(n*p).
            for (int j = i - p; j < i; j++) {
                spnum = spnum + tp[j + 1];
            }
            ma[i] = spnum / p;
        }
        return ma;
    }

    /**
     * 根据时间轴的位置返回横坐标位置信息
     *
     * @param index 时间轴的位置索引
     * @return 返回对应时间的横坐标位置
     */
    private int index2PosX(int index) {
        // K-line: returns the centre of the candle slot, counted from the window start. With left
        // 10, kLineIndexOffset 100, width 8 and index 103 this is 10 + 3*8 + 4 = 38. Indices
        // before the window give an x left of the chart, which the pull placeholder text uses.
        if (this.drawType == DrawType.KL) {
            return this.imageRect.left + (index - kLineIndexOffset)
                    * this.kLineWidth + this.kLineWidth / 2;
        } else {
            int dataSize = imageData.capability();
            // Intraday: spreads the capability() slots evenly across the width, multiplying before
            // dividing so that integer division loses less; slot 120 of 240 on a 480 px chart
            // gives left + 240. A non-positive capability is treated as 1 to avoid division by
            // zero.
            dataSize = dataSize > 0 ? dataSize : 1;
            return this.imageRect.left + index * this.imageRect.width()
                    / dataSize;
        }
    }

    /**
     * Uses the same window as MA, but each average is rounded with Math.round, so {10, 11, 13}
     * with days 2 gives {-1, 11, 12} (10.5 rounds to 11). Used for the MA overlay and the
     * Bollinger middle band.
     */
    private double[] calcAverageData(double[] cP, int days) {
        double[] closePriceBuffer = new double[cP.length];
        for (int i = 0; i < cP.length; i++) {
            if (i < days - 1) {
                closePriceBuffer[i] = -1;
                continue;
            }
            double sumPrice = 0;
            for (int j = i - days; j < i; j++) {
                sumPrice += cP[j + 1];
            }
            closePriceBuffer[i] = Math.round(sumPrice / days);
        }
        return closePriceBuffer;
    }

    /**
     * 计算K线可见范围内的最高价、最低价和最大成交量
     */
    private void calcKLineCurrentMax() {
        // Sets kMaxPrice, kMinPrice and kQuanMax for the candles from getFirstIndex to
        // getLastIndex. drawKLine and index2PosY scale to these values, so this must run again
        // after every change of kLineIndexOffset, kLineNum or the data. target_MA or target_BOLL
        // must already be loaded for the selected overlay, because their entries are parsed here.
        int startIndex = this.getFirstIndex();
        if (startIndex < 0) {
            startIndex = 0;
        }
        int endIndex = this.getLastIndex();
        // Seeds the extremes with the first visible element, so the loop starts from real values
        // instead of 0.
        IElementData firstData = imageData.elementAt(startIndex);
        kMaxPrice = firstData.getHigh();
        kMinPrice = firstData.getLow();
        kQuanMax = firstData.getVol();
        double[] ma_one = null;
        double[] ma_two = null;
        double[] ma_thr = null;
        int maOneValue = -1;
        int maTwoValue = -1;
        int maThrValue = -1;
        if (TargetManager.TARGET_HEADER_INDEX == TargetManager.TARGET_MA) {
            if (this.getInitAverageData() != null) {
                ma_one = this.averageMap.get("5");
                ma_two = this.averageMap.get("10");
                ma_thr = this.averageMap.get("30");
            }
            maOneValue = Integer.parseInt(this.target_MA[0]);
            maTwoValue = Integer.parseInt(this.target_MA[1]);
            maThrValue = Integer.parseInt(this.target_MA[2]);
        } else if (TargetManager.TARGET_HEADER_INDEX == TargetManager.TARGET_BOLL) {
            if (this.getBollData() != null) {
                ma_one = this.bollMap.get("midBoll");
                ma_two = this.bollMap.get("upBoll");
                ma_thr = this.bollMap.get("lowBoll");
            }
            maOneValue = Integer.parseInt(this.target_BOLL[0]);
            maTwoValue = Integer.parseInt(this.target_BOLL[0]);
            maThrValue = Integer.parseInt(this.target_BOLL[0]);
        }
        // Overlay values enter the maximum at every index, because their -1 warm-up markers can
        // never raise it. They enter the minimum only from index period-1 on, where real averages
        // begin; otherwise the -1 markers would pull kMinPrice down to -1.
        for (int i = startIndex; i <= endIndex; i++) {
            IElementData data = imageData.elementAt(i);
            kMaxPrice = Math.max(kMaxPrice, data.getHigh());
            kMinPrice = Math.min(kMinPrice, data.getLow());
            if (ma_one != null && ma_two != null && ma_thr != null) {
                kMaxPrice = Math.max(kMaxPrice, Math.max(Math.max(ma_one[i], ma_two[i]), ma_thr[i]));
                if (i >= maOneValue - 1) {
                    kMinPrice = Math.min(kMinPrice, ma_one[i]);
                }
                if (i >= maTwoValue - 1) {
                    kMinPrice = Math.min(kMinPrice, ma_two[i]);
                }
                if (i >= maThrValue - 1) {
                    kMinPrice = Math.min(kMinPrice, ma_thr[i]);
                }
            }
            kQuanMax = Math.max(kQuanMax, data.getVol());
        }
    }

    /**
     * 根据价格轴的位置返回纵坐标位置信息
     *
     * @param index     时间轴的位置索引
     * @param marginTop 底部信息栏高度
     * @return 返回对应时间的纵坐标位置
     */
    private int index2PosY(int index, int marginTop) {
        // Maps the close at index into the main area, where chartAreaHeight is 6/8 of the height
        // left after marginTop. With top 0, height 420, margin 20, a range from 1000 to 1300 and
        // close 1150, the area is 300 and y = 300 - 150*300/300 = 150. drawIndexLine uses this for
        // the cursor position.
        int subPrice = this.getMaxSubMin();
        int chartAreaHeight = (this.imageRect.height() - marginTop) * 6 / 8;
        return this.imageRect.top
                + chartAreaHeight
                - (int) ((this.imageData.elementAt(index).getClose() - this
                .getMinPrice()) * chartAreaHeight / subPrice);
    }

    /**
     * 将坐标轴位置信息映射为时间轴上的对应位置
     *
     * @param posX 横坐标的屏幕位置
     * @return 返回对应时间轴的位置索引
     */
    private int posX2Index(int posX) {
        // Inverse of index2PosX. K-line: subtracting half a candle before the integer division
        // makes x = 38 from the index2PosX example give 100 + (38 - 10 - 4)/8 = 103. Intraday
        // types scale x back to a slot index. Any other draw type, including -1 after
        // resetDrawState, gives -1.
        switch (this.drawType) {
            case 1:
                return kLineIndexOffset
                        + (posX - this.imageRect.left - this.kLineWidth / 2) / this.kLineWidth;
            case 0:
            case 18:
            case 19:
            case 21:
            case 22:
            case 23:
                // For 240 slots on a 480 px chart starting at 0, x = 241 maps to 241*240/480 =
                // 120.
                return (posX - this.imageRect.left)
                        * imageData.capability() / this.imageRect.width();
            default:
                return -1;
        }
    }

    /**
     * 返回坐标轴位置信息映射为时间轴上的对应位置
     *
     * @param x 横坐标
     * @param y 纵坐标
     * @return int 对应时间轴的位置索引，不在图区域内返回-1
     */
    public int pos2Index(int x, int y) {
        if (imageData == null || !this.imageRect.contains(x, y)) {
            return -1;
        }
        return posX2Index(x);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both dimensions go through measureHeight. An UNSPECIFIED spec yields 0, so the view
        // needs its size from the parent.
        setMeasuredDimension(measureHeight(widthMeasureSpec, 1),
                measureHeight(heightMeasureSpec, 2));
    }

    /**
     * 计算View的大小
     *
     * @param measureSize  view的宽或高的测量规格
     * @param viewWidOrHei 1：Width，2：Height
     */
    private int measureHeight(int measureSize, int viewWidOrHei) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSize);
        int specSize = MeasureSpec.getSize(measureSize);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:// 如果没有指定大小，就设置为0
                result = 0;
                break;
            case MeasureSpec.AT_MOST:// 如果测量模式是最大取值为size
                result = specSize;
                break;
            case MeasureSpec.EXACTLY:// 如果是固定的大小，那就不要去改变它
                result = specSize;
                // imageWidth and imageHeight, returned by getImageWidth and getImageHeight, are
                // updated only for EXACTLY specs. AT_MOST returns the same size without recording
                // it.
                if (viewWidOrHei == 1) {
                    imageWidth = result;
                }
                if (viewWidOrHei == 2) {
                    imageHeight = result;
                }
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setImageData has supplied data, and nothing is drawn after
        // resetDrawState.
        if (this.imageData == null) {
            return;
        }
        this.drawImage(canvas);
    }

    /**
     * 按步长更改蜡烛宽度
     *
     * @param scaleIndex 缩放方向，1放大，-1缩小
     */
    public void changeKLineWidth(int scaleIndex) {
        // Step zoom used by pinch. It moves the candle width one kLineStep in the scaleIndex
        // direction, provided the result stays within kLineMinWidth..kLineMaxWidth, and then
        // recentres the window on indexPosi. With width 8, step 2 and scaleIndex 1 the new width
        // is 10.
        if (imageData == null) {
            return;
        }
        if (this.drawType == DrawType.KL) {
            int currentKLineWidth = this.kLineWidth;// 更改前K线的宽度
            int tempWidth = currentKLineWidth + scaleIndex * this.kLineStep;
            if (this.kLineMinWidth <= tempWidth
                    && tempWidth <= this.kLineMaxWidth) {
                if (tempWidth == this.kLineMinWidth) {// 等于K线最小宽度
                    klStep = 1;
                } else if (tempWidth == this.kLineMaxWidth) {// 等于K线最大宽度
                    klStep = 2;
                } else {
                    klStep = 0;
                }
                this.kLineWidth += scaleIndex * this.kLineStep;
                // If every candle fits inside the chart at the new width, the width is restored
                // and the window is left as it was.
                if (imageData.size() * kLineWidth <= this.imageRect.width()) {
                    this.kLineWidth -= scaleIndex * this.kLineStep;// 数据不足一屏时不缩放
                    return;
                }
                // Recentres on the cursor: a 400 px chart at width 10 holds 40 candles, so
                // indexPosi 150 gives an offset of 150 - 20 + 1 = 131. That offset is then clamped
                // to size - 40 and to 0.
                this.kLineNum = this.imageRect.width() / this.kLineWidth;
                this.kLineIndexOffset = this.indexPosi - this.kLineNum / 2 + 1;
                if (this.kLineIndexOffset > (imageData.size() - this.kLineNum)) {
                    this.kLineIndexOffset = imageData.size() - this.kLineNum;
                }
                if (this.kLineIndexOffset < 0) {
                    this.kLineIndexOffset = 0;
                }
                this.calcKLineCurrentMax();
                this.invalidate();
            }
        }
    }

    /**
     * Draws one frame of the K-line chart in this order: overlay lines and candles, the selected
     * lower indicator, date labels and dotted lines, the pull placeholder text, then the left
     * column cover, the indicator buttons and the axis labels. The button and panel rectangles are
     * rebuilt here, so tap hit-testing uses the last drawn layout.
     */
    private void drawKLine(Canvas canvas) {
        int startIndex = this.getFirstIndex();
        int endIndex = this.getLastIndex();
        int klWidthHsize = this.kLineWidth / 2;// K线一半的宽度
        int dataSize = imageData.size();
        // 初始化
        this.paint.setTextSize(this.textSize);
        this.paint.setAntiAlias(true);
        // 底部信息栏的高度
        int volInfoHeight = ImageUtil.getLineHeight(this.paint);

        // The main area gets 6/8 and the lower panel 2/8 of the height without one text line; 420
        // px with a 20 px line gives 300 and 100, leaving the text line between them for dates.
        int chartAreaHeight = (this.imageRect.height() - volInfoHeight) * 6 / 8;// 设置表格区域的高度
        int volumeAreaHeight = (this.imageRect.height() - volInfoHeight) * 2 / 8;// 设置副图区域的高度
        // topTRect is the full lower panel, from its top down to the chart bottom.
        Rect topTRect = new Rect();
        topTRect.left = this.imageRect.left;
        topTRect.right = this.imageRect.right;
        topTRect.bottom = this.imageRect.bottom;
        topTRect.top = this.imageRect.bottom - volumeAreaHeight;

        // topTargetRect spans the main candle area; a single tap inside it cycles the main
        // overlay.
        if (topTargetRect == null) {
            topTargetRect = new Rect();
        }
        this.topTargetRect.left = this.imageRect.left;
        this.topTargetRect.right = this.imageRect.right;
        this.topTargetRect.top = this.imageRect.top;
        this.topTargetRect.bottom = this.imageRect.top + chartAreaHeight; // 主图区域，不包括底部的参数信息的高度

        if (this.volRect == null) {
            this.volRect = new Rect();
        }
        this.volRect.left = topTRect.left;
        this.volRect.right = topTRect.right;
        this.volRect.bottom = topTRect.bottom;
        // volRect starts two text lines below the panel top, leaving room for the indicator
        // buttons. Its height fs is the scale that every lower indicator maps to, and a tap inside
        // it cycles the lower indicator.
        this.volRect.top = topTRect.top
                + ImageUtil.getLineHeight(this.paint) * 2;

        float fs = (this.volRect.height());


        // Integer price range of the visible window; it is never 0 (see getMaxSubMin).
        int subMinPrice = this.getMaxSubMin();

        double[] ma_one = null;
        double[] ma_two = null;
        double[] ma_thr = null;
        int maOneValue = -1;
        int maTwoValue = -1;
        int maThrValue = -1;
        // Unlike calcKLineCurrentMax, this reads the fields directly, so an overlay map that has
        // not been built simply means no overlay lines are drawn.
        if (TargetManager.TARGET_HEADER_INDEX == TargetManager.TARGET_MA) {
            if (this.averageMap != null) {
                ma_one = this.averageMap.get("5");
                ma_two = this.averageMap.get("10");
                ma_thr = this.averageMap.get("30");
            }
            maOneValue = Integer.parseInt(this.target_MA[0]);
            maTwoValue = Integer.parseInt(this.target_MA[1]);
            maThrValue = Integer.parseInt(this.target_MA[2]);
        } else if (TargetManager.TARGET_HEADER_INDEX == TargetManager.TARGET_BOLL) {
            if (this.bollMap != null) {
                ma_one = this.bollMap.get("midBoll");
                ma_two = this.bollMap.get("upBoll");
                ma_thr = this.bollMap.get("lowBoll");
            }
            maOneValue = Integer.parseInt(this.target_BOLL[0]);
            maTwoValue = Integer.parseInt(this.target_BOLL[0]);
            maThrValue = Integer.parseInt(this.target_BOLL[0]);
        }

        float[] oDea = null;
        float[] oDiff = null;
        float[] oMacd = null;
        float[] arrMacd = null;
        int macdZeroYpos = 0;
        float hightMacdPos = 0.0f;
        float lowMacdHPos = 0.0f;
        // Builds MACD on demand when it is selected but missing, for example after setImageData
        // ran while another footer indicator was active.
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_MACD && this.macdMap == null) {
            this.target_MACD = TargetManager.target_value.get(TargetManager.TARGET_MACD);
            this.macdMap = getInitMacdData();
        }
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_MACD
                && this.macdMap != null) {
            oDea = this.macdMap.get("dea");
            oDiff = this.macdMap.get("diff");
            oMacd = this.macdMap.get("macd");
            // Takes the combined maximum and minimum of the bars, DEA and DIFF over the visible
            // candles, so all three share one scale.
            arrMacd = getMaxMix(oMacd, startIndex, endIndex);
            float[] arrDea = getMaxMix(oDea, startIndex, endIndex);
            float[] arrDiff = getMaxMix(oDiff, startIndex, endIndex);
            float comMax = arrMacd[0];
            float comMin = arrMacd[1];
            comMax = Math.max(comMax, arrDea[0]);
            comMin = Math.min(comMin, arrDea[1]);

            comMax = Math.max(comMax, arrDiff[0]);
            comMin = Math.min(comMin, arrDiff[1]);
            // The zero line splits fs in proportion to the positive and negative extents. With
            // bottom 500, fs 80, max 30 and min -10 it sits at 500 - 80 + 80*30/40 = 480, leaving
            // 60 px above zero and 20 below. Max 10 and min -30 give 500 - 60 = 440, the mirror
            // case.
            float maxmod = Math.abs(comMax);
            float minmod = Math.abs(comMin);
            // MACD零轴位置
            if (maxmod > minmod) {
                macdZeroYpos = this.imageRect.bottom - (int) fs
                        + (int) (fs * maxmod / (maxmod + minmod));
            } else {
                macdZeroYpos = this.imageRect.bottom
                        - (int) (fs * minmod / (maxmod + minmod));
            }
            hightMacdPos = maxmod;
            lowMacdHPos = minmod;
        }
        int[] oRsi6 = null;
        int[] oRsi12 = null;
        int[] oRsi24 = null;
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_RSI
                && this.rsiMap != null) {
            oRsi6 = this.rsiMap.get("rsi6");
            oRsi12 = this.rsiMap.get("rsi12");
            oRsi24 = this.rsiMap.get("rsi24");
        }
        int[] oK = null;
        int[] oD = null;
        int[] oJ = null;
        int kdjHigh = 0;
        int kdjLow = 0;
        float kdjMarget = 1;
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_KDJ
                && this.kdjMap != null) {
            oK = this.kdjMap.get("k");
            oD = this.kdjMap.get("d");
            oJ = this.kdjMap.get("j");
            kdjHigh = getMaxKDJ(startIndex, endIndex);
            kdjLow = getMinKDJ(startIndex, endIndex);
            int kdjSubLowHigh = kdjHigh - kdjLow;
            // KDJ is scaled so that the visible high maps to the panel top and the low to the
            // bottom. With kdjHigh 8000 and kdjLow 2000, kdjMarget is 60, and the base formula
            // below places 8000 at bottom - fs and 2000 at bottom. A zero range falls back to a
            // divisor taken from kdjHigh alone.
            kdjMarget = kdjSubLowHigh / 100f;
            if (kdjMarget <= 0) {
                if (kdjHigh >= 100) {
                    kdjMarget = kdjHigh / 100f;
                } else {
                    kdjMarget = kdjHigh > 0 ? kdjHigh : 1;
                }
            }
        }
        int[] oBias6 = null;
        int[] oBias12 = null;
        int[] oBias24 = null;
        int bisHigh = 0;
        int bisLow = 0;
        float bisTarget = 1;
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_BIAS
                && this.biasMap != null) {
            oBias6 = this.biasMap.get("bias6");
            oBias12 = this.biasMap.get("bias12");
            oBias24 = this.biasMap.get("bias24");
            bisHigh = getMaxBias(startIndex, endIndex);
            bisLow = getMinBias(startIndex, endIndex);
            // BIAS and CCI below use the same high/low scaling as KDJ, including the fallback for
            // a zero range.
            int bisSubLowHigh = bisHigh - bisLow;
            bisTarget = bisSubLowHigh / 100f;
            if (bisTarget <= 0) {
                if (bisHigh >= 100) {
                    bisTarget = bisHigh / 100f;
                } else {
                    bisTarget = bisHigh > 0 ? bisHigh : 1;
                }
            }
        }
        int[] oCci = null;
        int cciHigh = 0;
        int cciLow = 0;
        float cciTarget = 1;
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_CCI
                && this.cciMap != null) {
            oCci = this.cciMap.get("cci");
            cciHigh = getMaxCCI(startIndex, endIndex);
            cciLow = getMinCCI(startIndex, endIndex);
            int cciSubLowHigh = cciHigh - cciLow;
            cciTarget = cciSubLowHigh / 100f;
            if (cciTarget <= 0) {
                if (cciHigh >= 100) {
                    cciTarget = cciHigh / 100f;
                } else {
                    cciTarget = cciHigh > 0 ? cciHigh : 1;
                }
            }
        }

        // The indicator extremum helpers above clamp a negative start themselves. From here on the
        // loop clamps it too, because the window can start below zero while the user pulls for
        // older data.
        if (startIndex < 0) {
            startIndex = 0;
        }
        // Date labels go at the start, the quarter points and the end of the visible span. From
        // 100 to 139 the span is 39, which with integer division gives 100, 109, 119, 129 and 139.
        int indexSpan = endIndex - startIndex;
        String dateStr = null;
        int lastMaX = -1;
        float mlastMacroX_one = -1;
        float mlastMacroX_two = -1;
        float mlastMacroX_thr = -1;
        int lastRsiX = -1;
        float lastRsi6y = -1;
        float lastRsi12y = -1;
        float lastRsi24y = -1;
        int lastKdjX = -1;
        float lastKy = -1;
        float lastDy = -1;
        float lastJy = -1;
        int lastBiasX = -1;
        float laseBias6y = -1;
        float laseBias12y = -1;
        float laseBias24y = -1;
        int lastCciX = -1;
        float lastCciy = -1;
        int lastDeaX = -1;
        int lastDeaY = -1;
        int lastDiffX = -1;
        int lastDiffY = -1;
        // Right end of the last date label drawn; a new label is drawn only if it starts to the
        // right of this.
        float maxStrLen = -1;// 底部标线日期滚动避免重叠处理
        for (int i = startIndex; i <= endIndex; i++) {
            int x = index2PosX(i);

            // All four prices map with the same formula as index2PosY: the visible low sits at the
            // bottom of the main area and the visible high at its top.
            int highY = this.imageRect.top + chartAreaHeight
                    - (int) ((imageData.elementAt(i).getHigh() - this
                    .getMinPrice()) * chartAreaHeight / subMinPrice);
            int openY = this.imageRect.top + chartAreaHeight
                    - (int) ((imageData.elementAt(i).getOpen() - this
                    .getMinPrice()) * chartAreaHeight / subMinPrice);
            int lowY = this.imageRect.top + chartAreaHeight
                    - (int) ((imageData.elementAt(i).getLow() - this
                    .getMinPrice()) * chartAreaHeight / subMinPrice);
            int closeY = this.imageRect.top
                    + chartAreaHeight
                    - (int) ((imageData.elementAt(i).getClose() - this
                    .getMinPrice()) * chartAreaHeight / subMinPrice);
            this.paint.setStrokeWidth(this.lineWidth);
            if (ma_one != null && ma_two != null && ma_thr != null) {
                // A warm-up entry yields a y of -1. A segment is drawn only when the previous y is
                // positive, so each average line starts at its first real point.
                float currentMa_one = (i < maOneValue - 1) ? -1 : this.imageRect.top
                        + chartAreaHeight
                        - (float) (ma_one[i] - this.getMinPrice())
                        * chartAreaHeight / subMinPrice;
                float currentMa_two = (i < maTwoValue - 1) ? -1 : this.imageRect.top
                        + chartAreaHeight
                        - (float) (ma_two[i] - this.getMinPrice())
                        * chartAreaHeight / subMinPrice;
                float currentMa_thr = (i < maThrValue - 1) ? -1 : this.imageRect.top
                        + chartAreaHeight
                        - (float) (ma_thr[i] - this.getMinPrice())
                        * chartAreaHeight / subMinPrice;
                // 执行绘制均线
                if (mlastMacroX_one > 0) {
                    paint.setColor(colorAvlData5);
                    canvas.drawLine(x, currentMa_one, lastMaX,
                            mlastMacroX_one, paint);
                }
                if (mlastMacroX_two > 0) {
                    paint.setColor(colorAvlData10);
                    canvas.drawLine(x, currentMa_two, lastMaX,
                            mlastMacroX_two, paint);
                }
                if (mlastMacroX_thr > 0) {
                    paint.setColor(colorAvlData30);
                    canvas.drawLine(x, currentMa_thr, lastMaX,
                            mlastMacroX_thr, paint);
                }
                lastMaX = x;
                mlastMacroX_one = currentMa_one;
                mlastMacroX_two = currentMa_two;
                mlastMacroX_thr = currentMa_thr;
            }
            // Candle direction comes from open minus close truncated to an int, so differences
            // under one unit count as equal. For example, open 10.4 and close 10.9 give (int) -0.5
            // = 0 and draw a flat candle.
            this.paint.setStrokeWidth(0);
            // 开盘<收盘画阳线（红色），开盘>收盘画阴线（绿色），开盘=收盘时按与昨收的比较决定颜色
            int currentSubPrice = (int) (imageData.elementAt(i).getOpen()
                    - imageData.elementAt(i).getClose());// 当前蜡烛
            // Only the flat case reads preCloseSub, which colors the candle and its volume bar by
            // close versus previous close; the other branches set it to -1.
            int preCloseSub;
            this.paint.setStyle(Paint.Style.STROKE);
            if (currentSubPrice < 0) {// 开盘<收盘 阳线
                this.paint.setColor(ImageUtil.colorRise);
                this.paint.setStyle(Paint.Style.FILL);// 填充

                float outsideRecInstart_X = x - klWidthHsize + 1;
                float outsideRecInstart_Y = closeY;
                float outsideRecInend_X = x - klWidthHsize + 1 + kLineWidth - 2;
                // The body runs from closeY to openY in the rise color, inset 1 px on each side.
                // subClose is at least 1 so that a body stays visible when open and close map to
                // the same pixel row.
                int subClose = openY - closeY == 0 ? 1 : openY - closeY;
                float outsideRecInend_Y = closeY + subClose;
                canvas.drawRect(outsideRecInstart_X,
                        outsideRecInstart_Y, outsideRecInend_X,
                        outsideRecInend_Y, paint);
                canvas.drawLine(x, highY, x, closeY, paint);
                canvas.drawLine(x, lowY, x, openY, paint);
                preCloseSub = -1;
            } else if (currentSubPrice <= 0) {// 开盘=收盘：一字线
                preCloseSub = (int) (imageData.elementAt(i).getClose()
                        - imageData.elementAt(i).getPreClose());

                if (preCloseSub >= 0) {// 收盘价不小于前收盘价（涨的一字线）
                    this.paint.setColor(ImageUtil.colorRise);
                } else {// 收盘价小于前收盘价（跌的一字线）
                    this.paint.setColor(ImageUtil.colorFall);
                }
                this.paint.setStyle(Paint.Style.FILL);// 填充
                float oneWorldStart_X = x - klWidthHsize + 1;
                float oneWorldStart_Y = openY + 1;
                float oneWorldEnd_X = x + klWidthHsize - 1;
                float oneWorldEnd_Y = openY + 1;
                canvas.drawLine(oneWorldStart_X, oneWorldStart_Y, oneWorldEnd_X,
                        oneWorldEnd_Y, paint);
                canvas.drawLine(x, highY, x, lowY, paint);
            } else { // 开盘>收盘：下跌阴线
                this.paint.setColor(ImageUtil.colorFall);

                float inRectInstart_X = x - klWidthHsize + 1;
                float inRectInstart_Y = openY + 1;
                float inRectInend_X = x - klWidthHsize + 1 + kLineWidth - 2;
                int subClose = closeY - openY == 0 ? 1 : closeY - openY;
                float inRectInend_Y = openY + subClose;
                canvas.drawRect(inRectInstart_X, inRectInstart_Y, inRectInend_X,
                        inRectInend_Y, paint);
                this.paint.setStyle(Paint.Style.FILL);// 填充
                float outsideRecInstart_Y = openY;
                canvas.drawRect(inRectInstart_X, outsideRecInstart_Y,
                        inRectInend_X, inRectInend_Y, paint);
                this.paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(x, highY, x, openY, paint);
                canvas.drawLine(x, lowY, x, closeY, paint);
                preCloseSub = -1;
            }
            this.paint.setStrokeWidth(lineWidth);
            // RSI values run from 0 to 10000, so v/100 * fs/100 is the height above the bottom;
            // with fs 80, a value of 5000 sits 40 px up. Warm-up -1 values and missing arrays give
            // a y of -1, and no segment is drawn from such a point.
            if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_RSI) {
                // 处理rsi
                float rsi6Y = oRsi6 != null && oRsi6[i] >= 0 ? this.imageRect.bottom
                        - oRsi6[i] / 100f * fs / 100f : -1;
                if (lastRsi6y > 0) {
                    paint.setColor(-16396338);
                    canvas.drawLine(x, rsi6Y, lastRsiX, lastRsi6y, paint);
                }
                float rsi12Y = oRsi12 != null && oRsi12[i] >= 0 ? this.imageRect.bottom
                        - oRsi12[i] / 100f * fs / 100f : -1;
                if (lastRsi12y > 0) {
                    paint.setColor(-348849);
                    canvas.drawLine(x, rsi12Y, lastRsiX, lastRsi12y, paint);
                }
                float rsi24Y = oRsi24 != null && oRsi24[i] >= 0 ? this.imageRect.bottom
                        - oRsi24[i] / 100f * fs / 100f : -1;
                if (lastRsi24y > 0) {
                    paint.setColor(-3407668);
                    canvas.drawLine(x, rsi24Y, lastRsiX, lastRsi24y, paint);
                }
                lastRsi24y = rsi24Y;
                lastRsi6y = rsi6Y;
                lastRsiX = x;
                lastRsi12y = rsi12Y;
            } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_KDJ) {
                // 设置KDJ的k,d,j各点
                float kdjBaseY = this.imageRect.bottom - fs + fs * (kdjHigh / 100f) / kdjMarget;
                // kdjBaseY is where a value of 0 would sit; see the scaling example where
                // kdjMarget is set. The K and D values are clamped into volRect.
                float kY = oK != null ? kdjBaseY - fs * (oK[i] / 100f)
                        / kdjMarget : -1;
                if (kY < this.volRect.top) {
                    kY = this.volRect.top;
                } else if (kY > this.volRect.bottom) {
                    kY = this.volRect.bottom;
                }
                if (lastKy > 0) {
                    paint.setColor(-16396338);
                    canvas.drawLine(x, kY, lastKdjX, lastKy, paint);
                } else {
                    paint.setColor(-16396338);
                    canvas.drawLine(x, kY + 2, x, kY + 3, paint);
                }
                float dY = oD != null ? kdjBaseY - fs * (oD[i] / 100f)
                        / kdjMarget : -1;
                if (dY < this.volRect.top) {
                    dY = this.volRect.top;
                } else if (dY > this.volRect.bottom) {
                    dY = this.volRect.bottom;
                }
                if (lastDy > 0) {
                    paint.setColor(-348849);
                    canvas.drawLine(x, dY, lastKdjX, lastDy, paint);
                } else {
                    paint.setColor(-348849);
                    canvas.drawLine(x, dY + 2, x, dY + 3, paint);
                }
                float jY = oJ != null ? kdjBaseY - fs * (oJ[i] / 100f)
                        / kdjMarget : -1;
                if (lastJy > 0) {
                    paint.setColor(-3407668);
                    canvas.drawLine(x, jY, lastKdjX, lastJy, paint);
                } else {
                    paint.setColor(-3407668);
                    canvas.drawLine(x, jY + 2, x, jY + 3, paint);
                }
                lastKdjX = x;
                lastJy = jY;
                lastDy = dY;
                lastKy = kY;
            } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_BIAS) {
                // Uses the same high/low scaling as KDJ, with bisTarget as the divisor. Each line
                // is drawn only from its period index on, where getBiasValue gives real values.
                float biasBaseY = this.imageRect.bottom - fs + fs * (bisHigh / 100f) / bisTarget;
                float bias6Y = oBias6 != null ? biasBaseY - fs * (oBias6[i] / 100f)
                        / bisTarget : -1;
                if (i >= Integer.valueOf(this.target_BIAS[0])) {
                    if (laseBias6y > 0) {
                        paint.setColor(-16396338);
                        canvas.drawLine(x, bias6Y, lastBiasX,
                                laseBias6y, paint);
                    } else {
                        paint.setColor(-16396338);
                        canvas.drawLine(x, bias6Y + 2, x, bias6Y + 3,
                                paint);
                    }
                }
                float bias12Y = oBias12 != null ? biasBaseY - fs * (oBias12[i] / 100f)
                        / bisTarget : -1;
                if (i >= Integer.valueOf(this.target_BIAS[1])) {
                    if (laseBias12y > 0) {
                        paint.setColor(-348849);
                        canvas.drawLine(x, bias12Y, lastBiasX,
                                laseBias12y, paint);
                    } else {
                        paint.setColor(-348849);
                        canvas.drawLine(x, bias12Y + 2, x, bias12Y + 3,
                                paint);
                    }
                }
                float bias24Y = oBias24 != null ? biasBaseY - fs * (oBias24[i] / 100f)
                        / bisTarget : -1;
                if (i >= Integer.valueOf(this.target_BIAS[2])) {
                    if (laseBias24y > 0) {
                        paint.setColor(-3407668);
                        canvas.drawLine(x, bias24Y, lastBiasX,
                                laseBias24y, paint);
                    } else {
                        paint.setColor(-3407668);
                        canvas.drawLine(x, bias24Y + 2, x, bias24Y + 3,
                                paint);
                    }
                }
                lastBiasX = x;
                laseBias24y = bias24Y;
                laseBias12y = bias12Y;
                laseBias6y = bias6Y;
            } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_CCI) {
                // Same scaling again. CCI is drawn from index cciPeriod on, although getCCIValue
                // already has values from period - 1.
                float cciBaseY = this.imageRect.bottom - fs + fs * (cciHigh / 100f) / cciTarget;
                int cciPeriod = Integer.valueOf(this.target_CCI[0]);
                float cciTy = oCci != null ? cciBaseY - fs * (oCci[i] / 100f) / cciTarget : -1;
                if (i >= cciPeriod) {
                    if (lastCciy > 0) {
                        paint.setColor(-16396338);
                        canvas.drawLine(x, cciTy, lastCciX, lastCciy,
                                paint);
                    } else {
                        paint.setColor(-16396338);
                        canvas.drawLine(x, cciTy + 2, x, cciTy + 3, paint);
                    }
                }
                lastCciX = x;
                lastCciy = cciTy;
            } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_MACD) {// 设置MACD的dea,diff，macd各线位置
                paint.setColor(ImageUtil.getValueColor(Math
                        .round(oMacd[i])));
                float macdRange = hightMacdPos + lowMacdHPos;
                canvas.drawLine(x,
                        macdZeroYpos,
                        x,
                        macdZeroYpos
                                - (int) (oMacd[i] * fs / macdRange), paint);
                int yDea = macdZeroYpos
                        - (int) (fs * oDea[i] / macdRange);
                if (lastDeaY > 0) {
                    paint.setColor(colorAvlData10);
                    canvas.drawLine(x, yDea, lastDeaX, lastDeaY, paint);
                }
                lastDeaY = yDea;
                int yDiff = macdZeroYpos
                        - (int) (fs * oDiff[i] / macdRange);
                if (lastDiffY > 0) {
                    paint.setColor(colorAvlData30);
                    canvas.drawLine(x, yDiff, lastDiffX, lastDiffY, paint);
                }
                lastDeaX = x;
                lastDiffX = x;
                lastDiffY = yDiff;
            } else {
                // Any other footer, including VOL, draws volume bars scaled so that the largest
                // visible volume (kQuanMax) fills fs, colored like the candle. Nothing is drawn
                // when that maximum is 0.
                double maxVolPrice = getVoltotalMaxPrice();
                maxVolPrice = maxVolPrice > 0 ? maxVolPrice : 0;
                if (maxVolPrice > 0) {
                    int volY = this.imageRect.bottom
                            - (int) (imageData.elementAt(i).getVol()
                            * fs / maxVolPrice);

                    this.paint.setStrokeWidth(0);
                    if (currentSubPrice > 0) {
                        paint.setColor(ImageUtil.colorFall);
                        paint.setStyle(Paint.Style.FILL);
                        int startX = x - klWidthHsize;
                        canvas.drawRect(startX,
                                volY, startX + 1 + kLineWidth - 2,
                                this.imageRect.bottom, this.paint);
                    } else if (currentSubPrice < 0) {
                        paint.setColor(ImageUtil.colorRise);
                        paint.setStyle(Paint.Style.FILL);
                        int startX = x - klWidthHsize + 1;
                        canvas.drawRect(startX,
                                volY + 1, startX + kLineWidth - 3,
                                this.imageRect.bottom, this.paint);
                    } else {
                        if (preCloseSub >= 0) {
                            paint.setColor(ImageUtil.colorRise);
                            paint.setStyle(Paint.Style.FILL);
                        } else {
                            paint.setColor(ImageUtil.colorFall);
                            paint.setStyle(Paint.Style.FILL);
                        }
                        int startX = x - klWidthHsize + 1;
                        canvas.drawRect(startX,
                                volY, startX + kLineWidth - 2,
                                this.imageRect.bottom, this.paint);
                    }
                }
            }
            // 底部日期标记及竖向虚线
            if (i == startIndex || i == indexSpan / 4 + startIndex
                    || i == indexSpan / 2 + startIndex
                    || i == indexSpan * 3 / 4 + startIndex || i == endIndex) {
                // Inner markers also get a dotted line through the main area, but only when the
                // data holds at least 20 candles; with fewer, the continue skips both the line and
                // the label.
                if (i != startIndex && i != endIndex) {
                    if (dataSize < 20) {
                        continue;
                    }
                    this.drawDottedLine(x - 1, this.imageRect.top, x - 1,
                            this.imageRect.top + chartAreaHeight, canvas);
                }
                // The end label is also drawn only for 20 or more candles, while the start label
                // is always drawn.
                if (i != endIndex || dataSize >= 20) {
                    this.paint.setStrokeWidth(0);
                    this.paint.setColor(markTextColor);
                    this.paint.setStyle(Paint.Style.FILL);

                    int onYpos = this.imageRect.top + chartAreaHeight
                            + ImageUtil.getLineHeight(this.paint) - 5;// y起始位置
                    String dateText = ImageUtil.formatDate(
                            imageData.elementAt(i).getTimestamp(),
                            DrawType.getKlDescriptionType(), "/",
                            dateStr);
                    // The start label is left-aligned to the chart, the end label right-aligned,
                    // and the inner labels are centred on their candle.
                    float onXpos;
                    if (i == startIndex) {
                        onXpos = this.imageRect.left;
                    } else if (i == endIndex) {
                        onXpos = this.imageRect.right
                                - this.paint.measureText(dateText);
                    } else {
                        onXpos = x - 1 - this.paint.measureText(dateText) / 2;
                    }
                    // Labels that would overlap the previous one are skipped; dateStr passes the
                    // last drawn timestamp to formatDate.
                    if (onXpos > maxStrLen) {
                        ImageUtil.drawText(dateText, onXpos, onYpos, this.paint,
                                canvas);
                        dateStr = imageData.elementAt(i).getTimestamp();
                        maxStrLen = onXpos
                                + this.paint.measureText(dateText);
                    }
                }
            }
        }
        // A negative offset means the user has pulled past the oldest candle. Placeholder text is
        // drawn ending at the first candle, midway down the main area: loadDataStr while the
        // finger is still pulling, and loadingDataStr after the finger is lifted while the offset
        // is still negative.
        if (this.kLineIndexOffset < 0) {
            if (!this.pullKLineBoo) {
                canvas.drawText(
                        loadingDataStr,
                        this.index2PosX(startIndex)
                                - this.paint.measureText(loadingDataStr),
                        this.imageRect.top + chartAreaHeight / 2, this.paint);
            } else {
                canvas.drawText(
                        loadDataStr,
                        this.index2PosX(startIndex)
                                - this.paint.measureText(loadDataStr),
                        this.imageRect.top + chartAreaHeight / 2, this.paint);
            }
        }
        // Fills leftRect with white, hiding any candles or text that spilled into the left column,
        // before its labels are drawn.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        canvas.drawRect(this.leftRect, this.paint);
        float fontHeight = ImageUtil.getFontHeight(this.paint.getFontMetrics());
        // Centres one text line between the panel top and the top of volRect: with 400, 440 and a
        // 20 px line, the buttons start at 410.
        float mediumTextY = topTRect.top
                + (this.volRect.top - topTRect.top - volInfoHeight) / 2.0f;

        // 计算副图按钮的区域
        if (this.volBtnRect == null) {
            volBtnRect = new Rect();

        }
        // Buttons are laid out left to right, each as wide as its text plus klTargetSpace, with
        // klTargetSpace between them. With a spacing of 10 and VOL 30 px wide at left 0, VOL spans
        // 10..50 and MACD starts at 60.
        volBtnRect.left = this.imageRect.left + this.klTargetSpace;
        volBtnRect.top = Math.round(mediumTextY);
        volBtnRect.right = volBtnRect.left
                + (int) (this.paint.measureText("VOL")) + klTargetSpace;
        volBtnRect.bottom = volBtnRect.top
                + volInfoHeight;
        if (this.macdBtnRect == null) {
            macdBtnRect = new Rect();

        }
        int startBtnKl = volBtnRect.right + klTargetSpace;
        macdBtnRect.left = startBtnKl;
        macdBtnRect.top = Math.round(mediumTextY);
        macdBtnRect.right = macdBtnRect.left
                + (int) (this.paint.measureText("MACD")) + klTargetSpace;
        macdBtnRect.bottom = macdBtnRect.top
                + volInfoHeight;

        int klComputeBTNYStart = macdBtnRect.right + klTargetSpace;
        if (this.kdjBtnRect == null) {
            kdjBtnRect = new Rect();

        }
        this.kdjBtnRect.left = klComputeBTNYStart;
        this.kdjBtnRect.top = Math.round(mediumTextY);
        this.kdjBtnRect.right = this.kdjBtnRect.left
                + (int) (this.paint.measureText("KDJ")) + klTargetSpace;
        this.kdjBtnRect.bottom = this.kdjBtnRect.top
                + volInfoHeight;
        int klComputeBTNYEnd = this.kdjBtnRect.right + klTargetSpace;

        if (this.rsiBtnRect == null) {
            rsiBtnRect = new Rect();

        }
        this.rsiBtnRect.left = klComputeBTNYEnd;
        this.rsiBtnRect.top = Math.round(mediumTextY);
        this.rsiBtnRect.right = this.rsiBtnRect.left
                + (int) (this.paint.measureText("RSI")) + klTargetSpace;
        this.rsiBtnRect.bottom = this.rsiBtnRect.top
                + volInfoHeight;

        // 选中按钮的背景
        this.paint.setColor(this.targetBgColor);
        // Only VOL, MACD, KDJ and RSI have buttons, so with BIAS or CCI selected no button is
        // highlighted.
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_RSI) {
            canvas.drawRect(this.rsiBtnRect, this.paint);
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_KDJ) {
            canvas.drawRect(this.kdjBtnRect, this.paint);
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_MACD) {
            canvas.drawRect(this.macdBtnRect, this.paint);
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_VOL) {
            canvas.drawRect(this.volBtnRect, this.paint);
        }
        // The label baseline sits rectPadding above the button bottom, and each label starts half
        // a spacing in from the button's left edge.
        float mediumTextY3 = (float) volBtnRect.bottom - this.rectPadding;
        this.paint.setColor(markTextColor);
        canvas.drawText("VOL", volBtnRect.left + klTargetSpace / 2,
                mediumTextY3, paint);
        canvas.drawText("MACD", macdBtnRect.left + klTargetSpace / 2,
                mediumTextY3, paint);
        canvas.drawText("KDJ", kdjBtnRect.left + klTargetSpace / 2,
                mediumTextY3, paint);
        canvas.drawText("RSI", rsiBtnRect.left + klTargetSpace / 2,
                mediumTextY3, paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(borderColor);

        // Top border of the indicator area.
        canvas.drawLine(volRect.left, volRect.top, volRect.right, volRect.top,
                this.paint);

        this.paint.setAntiAlias(true);
        this.paint.setTextSize(this.textSize);
        // 左侧价格
        double infoMaxPrice = this.getMaxPrice();
        double infoMinPrice = this.getMinPrice();
        this.paint.setColor(-13092808);

        // The visible high labels the top of the main area and the visible low its bottom,
        // formatted with the data's decimal point count from getPoint.
        String leftPrice = ImageUtil.longToPrice(infoMaxPrice,
                imageData.getPoint());
        ImageUtil.drawText(leftPrice,
                getLeftValueX(leftRect, leftPrice),
                this.imageRect.top + fontHeight - 6, this.paint, canvas);
        this.paint.setColor(-13092808);

        String midPrice = ImageUtil.longToPrice(infoMinPrice,
                imageData.getPoint());
        ImageUtil.drawText(midPrice, getLeftValueX(leftRect, midPrice),
                this.imageRect.top + chartAreaHeight, this.paint, canvas);
        this.paint.setColor(markTextColor);
        // 底部参数信息
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_RSI) {
            // The lower panel labels show the top and bottom of the current indicator's scale. RSI
            // is fixed at 0 to 100, while the others use the visible extremes.
            ImageUtil.drawText("100", getLeftValueX(leftRect, "100"),
                    this.imageRect.bottom - fs + fontHeight - 4,
                    this.paint, canvas);
            ImageUtil.drawText("0", getLeftValueX(leftRect, "0"),
                    this.imageRect.bottom, this.paint, canvas);
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_KDJ) {
            String kdjString = ImageUtil.utilFuncIntToPrice(kdjHigh, 2);
            ImageUtil.drawText(kdjString,
                    getLeftValueX(leftRect, kdjString),
                    this.imageRect.bottom - fs + fontHeight - 4,
                    this.paint, canvas);
            // The low label is drawn only when the range is non-zero. Its x is taken using
            // kdjString, which gives the same position, because getLeftValueX ignores the text.
            if (kdjHigh != kdjLow) {
                ImageUtil.drawText(ImageUtil.utilFuncIntToPrice(kdjLow, 2),
                        getLeftValueX(leftRect, kdjString),
                        this.imageRect.bottom, this.paint, canvas);
            }
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_BIAS) {
            String bisString = ImageUtil.utilFuncIntToPrice(bisHigh, 2);
            ImageUtil.drawText(bisString,
                    getLeftValueX(leftRect, bisString),
                    this.imageRect.bottom - fs + fontHeight - 4,
                    this.paint, canvas);
            if (bisHigh != bisLow) {
                bisString = ImageUtil.utilFuncIntToPrice(bisLow, 2);
                ImageUtil.drawText(bisString,
                        getLeftValueX(leftRect, bisString),
                        this.imageRect.bottom, this.paint, canvas);
            }
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_CCI) {
            String cciString = ImageUtil.utilFuncIntToPrice(cciHigh, 2);
            ImageUtil.drawText(cciString,
                    getLeftValueX(leftRect, cciString),
                    this.imageRect.bottom - fs + fontHeight - 4,
                    this.paint, canvas);
            if (cciHigh != cciLow) {
                cciString = ImageUtil.utilFuncIntToPrice(cciLow, 2);
                ImageUtil.drawText(cciString,
                        getLeftValueX(leftRect, cciString),
                        this.imageRect.bottom, this.paint, canvas);
            }
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_MACD) {
            // arrMacd is null unless MACD data exists. The labels show the absolute top and bottom
            // extents; when getPoint is 0 they are formatted by getDecimal instead.
            if (arrMacd != null) {
                String macdPrice = ImageUtil.utilFuncIntToPrice(Math
                        .round(hightMacdPos), imageData.getPoint());
                String macdSubPrice = ImageUtil.utilFuncIntToPrice(Math
                        .round(lowMacdHPos), imageData.getPoint());
                if (imageData.getPoint() == 0) {
                    macdPrice = ImageUtil.getDecimal(hightMacdPos);
                    macdSubPrice = ImageUtil.getDecimal(lowMacdHPos);
                }
                ImageUtil.drawText(macdPrice,
                        getLeftValueX(leftRect, macdPrice),
                        this.imageRect.bottom - fs + fontHeight - 4,
                        this.paint, canvas);
                // lowMacdHPos is an absolute value, so a minus sign is added unless the formatted
                // text already has one.
                if (!macdSubPrice.startsWith("-")) {
                    macdSubPrice = "-" + macdSubPrice;
                }
                ImageUtil.drawText(macdSubPrice,
                        getLeftValueX(leftRect, macdSubPrice),
                        this.imageRect.bottom, this.paint, canvas);
            }
        } else {
            // Volume shows the largest visible volume at the top and the unit 手 at the bottom.
            String volPrice = ImageUtil
                    .utilFuncLongToVol(this.getVoltotalMaxPrice());
            ImageUtil.drawText(volPrice,
                    getLeftValueX(leftRect, volPrice),
                    this.imageRect.bottom - fs + fontHeight - 4,
                    this.paint, canvas);
            ImageUtil.drawText("手", getLeftValueX(leftRect, "手"),
                    this.imageRect.bottom, this.paint, canvas);
        }
    }

    /**
     * Returns how far the highest price lies above the previous close, in percent times 1000,
     * formatted by int2Percentage; preClose 1000 and high 1050 give 50*100*1000/1000 = 5000.
     * drawRTRight shows it as the top label and, negated, as the bottom label. A non-positive
     * previous close gives 0.
     */
    private String getDowmUpRate() {
        double preClose = this.imageData.lastClosePrice();
        return ImageUtil.int2Percentage(preClose > 0
                ? (this.getMaxPrice() - preClose) * 100.0 * 1000 / preClose : 0.0);
    }

    /**
     * 成交量区域的最大值
     *
     * @return K线时为可见范围内最大成交量，否则为全部数据的最大成交量
     */
    private double getVoltotalMaxPrice() {
        // kQuanMax is current only after calcKLineCurrentMax has run; intraday uses the maximum
        // over all the data.
        return this.drawType == DrawType.KL ? kQuanMax : imageData
                .maxVol();
    }

    /**
     * 分时或日线上的最高价
     *
     * @return 分时或日线上的最高价
     */
    private double getMaxPrice() {
        return this.drawType == DrawType.KL ? kMaxPrice : imageData
                .maxPrice();
    }

    /**
     * 分时或日线上的最低价
     *
     * @return 分时或日线上的最低价
     */
    private double getMinPrice() {
        return this.drawType == DrawType.KL ? kMinPrice : imageData
                .minPrice();
    }

    /**
     * 分时或日线最高价与最低价的差
     *
     * @return 分时或日线最高价与最低价的差，为0时返回1
     */
    private int getMaxSubMin() {
        // The range is truncated before the zero check: max 10.8 and min 10.2 give (int) 0.6 = 0,
        // which is returned as 1, so divisions by it never hit zero.
        int sub = (int) (this.getMaxPrice() - this.getMinPrice());
        return sub == 0 ? 1 : sub;
    }

    /**
     * Scale-factor zoom. It multiplies the width by newScale (8 * 1.5 = 12) and keeps it between
     * kLineMinWidth and a fifteenth of the chart width, so at least 15 candles fit, then centres
     * the window on scaleIndex. A scaleIndex of -1 means the candle under the chart centre, and an
     * index past the data falls back to indexPosi. The method returns without redrawing when the
     * width does not change.
     */
    public void scaleKLineWidth(int scaleIndex, float newScale) {
        if (imageData == null) {
            return;
        }
        if (this.drawType == DrawType.KL) {
            if (scaleIndex == -1) {
                scaleIndex = this.posX2Index(this.imageRect.centerX());
            }
            if (scaleIndex > imageData.size() - 1) {
                scaleIndex = indexPosi;
            }
            int tempWidth = (int) (this.kLineWidth * newScale);
            if (tempWidth < this.kLineMinWidth) {
                tempWidth = this.kLineMinWidth;
            }
            if (tempWidth > this.imageRect.width() / 15) {
                tempWidth = this.imageRect.width() / 15;
            }
            if (this.kLineWidth == tempWidth) {
                return;
            }
            this.kLineWidth = tempWidth;
            this.kLineNum = this.imageRect.width() / this.kLineWidth;
            this.kLineIndexOffset = scaleIndex - this.kLineNum / 2 + 1;
            if (this.kLineIndexOffset > (imageData.size() - this.kLineNum)) {
                this.kLineIndexOffset = imageData.size() - this.kLineNum;
            }
            if (this.kLineIndexOffset < 0) {
                this.kLineIndexOffset = 0;
            }
            this.calcKLineCurrentMax();
            this.invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A finger lift ends pull mode (which may request older data), hides the cursor and
        // reports the hidden state, all before the gesture detector sees the event.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            setPullKLine(false);
            setDrawIndexLine(false);
            this.drawIndexLine();
        }
        // Events consumed by the gesture detector (scroll, tap, long press) skip the rest of this
        // method.
        if (this.mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // Second finger down: stores the starting pinch distance so that the first move compares
        // against it.
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // 第二个手指按下时记录两指距离和中点
            oldDist = spacing(event);
            midPoint.set((int) (event.getX(0) + event.getX(1)) / 2,
                    (int) (event.getY(0) + event.getY(1)) / 2);
            return true;
        }
        // All other actions that are not moves are consumed without further work.
        if (action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // Two or more fingers moving: zooms one width step per move event, see onMultiTouch.
        if (event.getPointerCount() > 1) {
            onMultiTouch(event);
            return true;
        }
        // Single finger moving with the cursor shown: onScroll, called with downX -1, takes its
        // cursor branch because isDrawIndexLine is true, so the cursor follows the finger.
        if (isDrawIndexLine() && touchAreaCheck((int) event.getX(), (int) event.getY()) >= 0) {
            onScrollEvent(-1, -1, (int) event.getX(), (int) event.getY());
        }
        return true;
    }

    /**
     * 画竖向虚线
     *
     * @param startX 起点X坐标
     * @param startY 起点Y坐标
     * @param endX   终点X坐标
     * @param endY   终点Y坐标
     * @param canvas 画板
     */
    private void drawDottedLine(int startX, int startY, int endX, int endY,
                                Canvas canvas) {
        // Dash pattern of 3 px on and 3 px off with phase 1. A new Paint is built for each call,
        // so the main paint's settings are untouched.
        Paint pt = new Paint();
        float line[] = {3, 3, 3, 3};
        pt.setStyle(Paint.Style.STROKE);
        pt.setColor(borderColor);
        Path outPath = new Path();

        outPath.moveTo(startX, startY);
        outPath.lineTo(endX, endY);
        pt.setPathEffect(new DashPathEffect(line, 1));
        canvas.drawPath(outPath, pt);
    }

    /**
     * 通知外部绘制光标位置及当前数据
     */
    private void drawIndexLine() {
        // Reports the cursor state to quoteIndex. When hidden, it sends coordinates -1,-1 and the
        // info for indexPosi, which setDrawIndexLine(false) has moved to the last element. When
        // shown, it sends the candle centre x and the close y of indexPosi, plus that element.
        if (imageDataSize <= 0) {
            return;
        }
        if (!this.isDrawIndexLine) {
            quoteIndex.drawIndex(-1, -1);
            quoteIndex.drawKLineInfo(targetHeaderMap(),
                    targetFooterMap(), indexPosi,
                    drawType, imageData);
            return;
        }
        if (getIndexPosi() >= 0) {
            int posx = index2PosX(getIndexPosi());
            int posy = index2PosY(getIndexPosi(), volInfoHeight);
            quoteIndex.drawIndex(posx, posy);
            quoteIndex.setCurData(imageData.elementAt(indexPosi),
                    drawType, imageData);
            quoteIndex.drawKLineInfo(targetHeaderMap(),
                    targetFooterMap(), indexPosi,
                    drawType, imageData);
        }
    }

    /**
     * Returns the cached map for the selected overlay, which may still be null if it was never
     * built.
     */
    private Map<String, ?> targetHeaderMap() {
        if (TargetManager.TARGET_HEADER_INDEX == TargetManager.TARGET_MA) {
            return averageMap;
        }
        if (TargetManager.TARGET_HEADER_INDEX == TargetManager.TARGET_BOLL) {
            return bollMap;
        }
        return null;

    }

    private Map<String, ?> targetFooterMap() {
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_MACD) {
            return macdMap;
        }
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_RSI) {
            return rsiMap;
        }
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_KDJ) {
            return kdjMap;
        }
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_BIAS) {
            return biasMap;
        }
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_CCI) {
            return cciMap;
        }
        return null;
    }

    /**
     * Stores the pull flag and, when the finger is lifted, decides what to do with a negative
     * offset. If the first candle sits farther right of the chart edge than the width of
     * loadDataStr, the offset moves 3 candles back toward 0 and quoteKLine loads more data;
     * otherwise the offset snaps to 0. With offset -5, width 8 and left 10, candle 0 sits at 54, a
     * gap of 44 px.
     */
    public void setPullKLine(boolean pullKLine) {
        if (imageData == null) {
            return;
        }
        pullKLineBoo = pullKLine;

        if (!pullKLine) {
            int lastX = index2PosX(0);
            if (lastX - this.imageRect.left > paint.measureText(loadDataStr)) {
                if (kLineIndexOffset < 0) {
                    kLineIndexOffset += 3;
                    calcKLineCurrentMax();
                    quoteKLine.loadMoreKLine();
                }
            } else {
                if (kLineIndexOffset < 0) {
                    kLineIndexOffset = 0;
                    calcKLineCurrentMax();
                }
            }
        }
    }

    public boolean isShowAverageLine() {
        return isShowAverageLine;
    }

    public void setIsShowAverageLine(boolean isShow) {
        if (isShowAverageLine && isShow) {
            return;
        }
        this.isShowAverageLine = isShow;
    }

    public boolean isDrawIndexLine() {
        return isDrawIndexLine;
    }

    /**
     * Showing a cursor that is already shown changes nothing; hiding the cursor moves indexPosi to
     * the newest element.
     */
    public void setDrawIndexLine(boolean isDraw) {
        if (isDraw && isDrawIndexLine) {
            return;
        }
        this.isDrawIndexLine = isDraw;
        if (!isDraw && imageData != null) {
            if (imageDataSize >= 1) {
                indexPosi = imageDataSize - 1;

            }
        }
    }

    public int getIndexPosi() {
        return indexPosi;
    }

    public void setIndexPosi(int indexPosi) {
        this.indexPosi = indexPosi;
    }

    /**
     * K-line: returns 0 for the main band, 1 for the lower band and -1 elsewhere, using a fixed 25
     * px for the text line in place of the measured height. A 425 px chart gives a main band from
     * top to top + 300 and a lower band from bottom - 100 to bottom, with the edges excluded.
     * Intraday returns 0 anywhere in the chart.
     */
    public int getTouchArea(int x, int y) {
        if (this.drawType == DrawType.KL) {
            if (imageRect.contains(x, y)) {
                if (imageRect.top < y
                        && y < (imageRect.top + (imageRect.height() - 25) * 6 / 8)) {
                    return 0;
                } else if (imageRect.bottom > y
                        && y > (imageRect.bottom - (imageRect.height() - 25) * 2 / 8)) {
                    return 1;
                }
            }

        } else {
            if (imageRect.contains(x, y)) {
                return 0;
            }
        }
        return -1;
    }

    public void setCrossline(boolean isCross) {
        this.isCrossline = isCross;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isCrossline) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    public int getDrawType() {
        return drawType;
    }

    public int getTargetIndex() {
        return this.targetIndex;
    }

    public int getTargetTopIndex() {
        return this.targetTopIndex;
    }

    public void setTargetIndex(int target) {
        this.targetIndex = target;
    }

    /**
     * 设置左、右、中间图及底部区域
     */
    public void setDrawRect(Rect rectZ, Rect rectS, Rect rectQ, Rect rect) {
        // Takes the areas in the order left, right, chart, bottom. It also computes volInfoHeight
        // and the intraday area heights from the current text size, so it must come after
        // setTextSize and before setImageData in K-line mode, which needs imageRect.
        this.rightRect = rectS;
        this.leftRect = rectZ;
        this.imageRect = rectQ;
        this.bottomRect = rect;
        this.paint.setTextSize(this.textSize);
        this.volInfoHeight = ImageUtil.getLineHeight(this.paint);

        this.chartAreaHeight = (this.imageRect.height() - volInfoHeight) * 6 / 8;
        this.volumeAreaHeight = (this.imageRect.height() - volInfoHeight) * 2 / 8;

    }

    public void setQuoteKLine(QuoteKLine quote) {
        quoteKLine = quote;
    }

    public void setQuoteIndex(QuoteIndex quote) {
        quoteIndex = quote;
    }

    public void onScroll(int downX, int downY, int moveX, int moveY) {
        // K-line with the cursor hidden scrolls the window; otherwise the move positions the
        // cursor.
        if (this.drawType == DrawType.KL && (!this.isDrawIndexLine())) {
            // K线滑动
            if (this.lastScrollStartX != downX) {
                this.lastScrollStartX = downX;
                this.lastScrollKLineNum = 0;
            }
            // 本次滑动跨过的K线数
            int offset = (moveX - downX) / this.kLineWidth;
            // Compares the candles crossed since the gesture start, (moveX - downX) / kLineWidth,
            // with those already applied. With width 8 and downX 100: x 125 gives 3 and shifts the
            // window 3 candles, x 130 still gives 3 and returns, and x 140 gives 5 and shifts 2
            // more. Dragging right lowers the offset and shows older candles.
            if (offset == this.lastScrollKLineNum) {
                return;
            }
            this.kLineIndexOffset -= offset - this.lastScrollKLineNum;
            this.lastScrollKLineNum = offset;
            // Clamps the offset so the window never passes the newest candle; the lower clamp to 0
            // is skipped in pull mode.
            if (this.kLineIndexOffset > (imageData.size() - this.kLineNum)) {
                this.kLineIndexOffset = imageData.size()
                        - this.kLineNum;
            }
            if (this.kLineIndexOffset < 0) {
                if (!pullKLineBoo) {
                    this.kLineIndexOffset = 0;
                }
            }
            // After each scroll step the ranges are recomputed and the cursor index is put back on
            // the newest element.
            calcKLineCurrentMax();
            if (imageData != null && imageData.size() >= 1) {
                indexPosi = imageData.size() - 1;
            }
            this.invalidate();
        } else {
            // 移动光标
            int index = this.pos2Index(moveX, moveY);
            if (index > -1) {
                moveIndex(index);
            }
        }
    }

    /**
     * For K-line, posX2Index at the left edge is kLineIndexOffset plus (-kLineWidth/2)/kLineWidth,
     * which is 0 in integer division. The result is therefore the offset itself, which can be
     * negative while pulling, so callers clamp it.
     */
    public int getFirstIndex() {
        return Math.max(this.posX2Index(this.imageRect.left),
                kLineIndexOffset);
    }

    /**
     * Last visible index, capped by the slots that fit and by the data: offset 100, kLineNum 40
     * and 130 elements give 129.
     */
    private int getLastIndex() {
        return Math.min(this.posX2Index(this.imageRect.right), Math.min(
                kLineIndexOffset + kLineNum - 1, imageData.size() - 1));
    }

    /**
     * Moves the cursor to tempIndex, clamped to the data, and reports it. In K-line mode, leaving
     * the window shifts it by half a screen: with offset 100, 40 slots and index 140, 140 - 40 + 1
     * = 101 > 100, so the offset becomes 120, clamped to size - 40.
     */
    public void moveIndex(int tempIndex) {
        if (imageData == null) {
            return;
        }
        if (tempIndex > this.imageDataSize - 1) {
            tempIndex = this.imageDataSize - 1;
        } else if (tempIndex < 0) {
            tempIndex = 0;
        }

        // 与当前位置相同时不重新计算
        if (tempIndex == this.indexPosi) {
            // Same index: only makes sure the cursor is shown and reports it again.
            setDrawIndexLine(true);
            drawIndexLine();
            return;
        }
        if (this.drawType == DrawType.KL) {
            int showStartIndex = this.kLineIndexOffset;
            if (tempIndex - this.kLineNum + 1 > showStartIndex) { // 超出右边界时向右移动半屏
                this.kLineIndexOffset += this.kLineNum / 2;
                if (this.kLineIndexOffset > (imageData.size() - this.kLineNum)) {
                    this.kLineIndexOffset = imageData.size()
                            - this.kLineNum;
                }
                this.calcKLineCurrentMax();
            } else if (tempIndex < showStartIndex) {
                this.kLineIndexOffset -= this.kLineNum / 2; // 超出左边界时向左移动半屏
                if (this.kLineIndexOffset < 0) {
                    this.kLineIndexOffset = 0;
                }
                this.calcKLineCurrentMax();
            }
            indexPosi = tempIndex;
        } else {
            // 判断当前被选中的时间轴是否存在
            if (imageData.elementAt(tempIndex) != null
                    && imageData.elementAt(tempIndex).getTimestamp() != null) {
                // The intraday cursor moves only onto elements that exist and carry a timestamp.
                indexPosi = tempIndex;
            }
        }
        setDrawIndexLine(true);
        drawIndexLine();
    }

    /**
     * 设置分时/日线数据，K线时重新计算各指标
     */
    public void setImageData(IEntityData imageDataWRD, boolean isSameData) {
        // K-line: discards all cached indicator maps and rebuilds only the selected overlay and
        // footer. It then either resets the zoom and jumps to the newest screen, or keeps the
        // current width after appended data, and reports the newest element to quoteIndex.
        // Intraday: recomputes the percent label and moves the cursor to the newest element unless
        // the cursor is shown. Null input is ignored.
        if (imageDataWRD == null) {
            return;
        }
        this.imageData = imageDataWRD;
        this.imageDataSize = imageData.size();
        if (this.drawType == DrawType.KL) {
            if (this.averageMap != null) {
                this.averageMap.clear();
                this.averageMap = null;
            }
            if (this.bollMap != null) {
                this.bollMap.clear();
                this.bollMap = null;
            }
            // 根据主图指标计算均线或BOLL
            if (TargetManager.TARGET_HEADER_INDEX == TargetManager.TARGET_MA) {
                // The parameter arrays are reloaded from TargetManager, so changes there take
                // effect on new data.
                this.target_MA = TargetManager.target_value.get(TargetManager.TARGET_MA);
                this.averageMap = getInitAverageData();
            } else if (TargetManager.TARGET_HEADER_INDEX == TargetManager.TARGET_BOLL) {
                this.target_BOLL = TargetManager.target_value.get(TargetManager.TARGET_BOLL);
                this.bollMap = getBollData();
            }
            if (this.macdMap != null) {
                this.macdMap.clear();
                this.macdMap = null;
            }
            if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_MACD) {
                // 初始副图底部（MACD）
                this.target_MACD = TargetManager.target_value.get(TargetManager.TARGET_MACD);
                this.macdMap = getInitMacdData();

            }

            // Footer maps that are not selected are only cleared here; setDrawTarget builds them
            // later when they are chosen.
            if (this.rsiMap != null) {
                this.rsiMap.clear();
                this.rsiMap = null;
            }
            if (this.kdjMap != null) {
                this.kdjMap.clear();
                this.kdjMap = null;
            }
            if (this.biasMap != null) {
                this.biasMap.clear();
                this.biasMap = null;
            }
            if (this.cciMap != null) {
                this.cciMap.clear();
                this.cciMap = null;
            }

            if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_RSI) {
                this.target_RSI = TargetManager.target_value.get(TargetManager.TARGET_RSI);
                this.rsiMap = getRSIData();

            }
            if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_KDJ) {
                this.target_KDJ = TargetManager.target_value.get(TargetManager.TARGET_KDJ);
                this.kdjMap = getKDJ(Integer.parseInt(target_KDJ[0]));
            }

            if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_BIAS) {
                this.target_BIAS = TargetManager.target_value.get(TargetManager.TARGET_BIAS);
                this.biasMap = getBias();
            }
            if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_CCI) {
                this.target_CCI = TargetManager.target_value.get(TargetManager.TARGET_CCI);
                this.cciMap = getCCI(Integer.parseInt(target_CCI[0]));
            }
            int currentNum = 0;
            int offest = 0;
            // New data set: restores the default width and shows the newest screen.
            if (!isSameData) {// 如果不是同一组数据，需要重新设置K线宽度
                this.kLineWidth = context.getResources()
                        .getDimensionPixelOffset(R.dimen.kl_width);
                klStep = 0;
                initKLine();
            } else {
                // Same data set with more elements: the offset is taken from whole
                // capability-sized blocks, and the current width is kept. With capability 100 and
                // 250 elements, currentNum 2 and remainder 50 give 250 - 200 = 50; with 300
                // elements, remainder 0 gives 300 - 200 = 100. capability() must not be 0 here.
                currentNum = imageData.size() / imageData.capability();
                offest = imageData.size() % imageData.capability();
                if (currentNum > 0 && imageData.size() > imageData.capability()) {
                    if (offest == 0) {
                        this.kLineIndexOffset = imageData.size()
                                - (imageData.capability() * (currentNum - 1));
                    } else {
                        this.kLineIndexOffset = imageData.size()
                                - imageData.capability() * currentNum;
                    }
                    if (this.kLineIndexOffset < 0) {
                        this.kLineIndexOffset = 0;
                    }
                    this.calcKLineCurrentMax();// 接数据时，保留缩放不跳转
                } else if (ImageUtil.isKLDataEndBoo && offest == 0) {
                    this.kLineIndexOffset = 0;
                    this.calcKLineCurrentMax();// 接数据时，保留缩放不跳转
                } else {
                    this.kLineWidth = context.getResources()
                            .getDimensionPixelOffset(R.dimen.kl_width);
                    klStep = 0;
                    initKLine();
                }

            }
            // In every K-line path the newest element becomes the cursor index.
            if (imageData != null && imageData.size() >= 1) {
                indexPosi = imageData.size() - 1;
            }
            quoteIndex.drawKLineInfo(targetHeaderMap(),
                    targetFooterMap(), indexPosi,
                    drawType, imageData);
        } else {// 如果是分时
            // maxDownUpRate must be set before drawRTRight reads it, which happens on the next
            // draw.
            maxDownUpRate = getDowmUpRate();
            if (!isDrawIndexLine) {
                indexPosi = imageData.size() - 1;
            }
        }

    }

    public Rect getZoomInRect() {
        return this.zoomInRect;
    }

    public Rect getZoomOutRect() {
        return this.zoomOutRect;
    }

    /**
     * Computes MACD from the closes. Two EMAs are seeded with the first close and use factors
     * 2/(N+1) from target_MACD[0] and [1] (12 gives 2/13, about 0.154). DIFF is their difference,
     * its EMA with factor 2/(target_MACD[2]+1) is stored under dea, and twice DIFF minus that EMA
     * is stored under macd. Returns the cached map if present and null for empty data; target_MACD
     * must be loaded.
     */
    private Map<String, float[]> getInitMacdData() {
        if (imageData == null || imageData.size() == 0) {
            return null;
        }
        if (this.macdMap != null) {
            return macdMap;
        }
        int size = imageData.size();
        double[] cP = new double[size];// 参与计算指标的数据数组封装
        for (int i = 0; i < imageData.size(); i++) {
            cP[i] = imageData.elementAt(i).getClose();
        }
        float[] ema_12 = new float[size];// 短指数
        float[] ema_26 = new float[size];// 长指数
        float[] dif = new float[size];// diff值
        float[] macd_day = new float[size];// dea值
        float[] dea = new float[size];// macd柱值
        Map<String, float[]> macdMap = new HashMap<String, float[]>();

        ema_12[0] = (float) cP[0];
        ema_26[0] = (float) cP[0];
        float aa = 2 / (Float.parseFloat(target_MACD[0]) + 1);// 计算短指数平滑系数
        float bb = 2 / (Float.parseFloat(target_MACD[1]) + 1);// 计算长指数平滑系数
        for (int i = 1; i < size; i++) {
            // The guard reduces to cP[i] != 0 apart from rounding, so a zero close leaves that EMA
            // entry at 0.
            if (ema_12[i - 1] + (cP[i] - ema_12[i - 1]) != 0) {
                ema_12[i] = (float) cP[i] * aa + (1 - aa) * ema_12[i - 1];// 计算短期平滑均线
            }
            if (ema_26[i - 1] + (cP[i] - ema_26[i - 1]) != 0) {
                ema_26[i] = bb * (float) cP[i] + (1 - bb) * ema_26[i - 1];// 计算长期平滑均线
            }
        }
        // diff
        for (int i = 0; i < size; i++) {
            if (ema_12[i] - ema_26[i] != 0) {
                dif[i] = ema_12[i] - ema_26[i];
            }
        }
        // dea
        if (dif[0] != 0) {
            macd_day[0] = dif[0];
        }
        int c_emp = Integer.parseInt(target_MACD[2]);
        for (int i = 1; i < size; i++) {
            if (macd_day[i - 1] + (dif[i] - macd_day[i - 1]) != 0) {
                macd_day[i] = (float) (macd_day[i - 1] + (double) (dif[i] - macd_day[i - 1])
                        * 2.0 / (c_emp + 1));
            }
        }
        // macd
        for (int i = 0; i < size; i++) {
            // Bar value: DIFF 3 and signal 1 give (3 - 1) * 2 = 4. The array named dea holds these
            // bars and is stored under macd, while macd_day is stored under dea.
            if (dif[i] - macd_day[i] != 0) {
                dea[i] = (float) ((double) (dif[i] - macd_day[i]) * 2.0);
            }
        }
        macdMap.put("diff", dif);
        macdMap.put("dea", macd_day);
        macdMap.put("macd", dea);
        return macdMap;
    }

    /**
     * 计算K线图数据的平均线Map
     *
     * @return 计算好的K线图数据的均线保存到Map中
     */
    private Map<String, double[]> getInitAverageData() {
        // Averages the closes with the three periods from target_MA and stores them under the
        // fixed keys 5, 10 and 30, whatever the periods are; the drawing and info code read them
        // by these keys.
        if (imageData == null || imageData.size() == 0) {
            return null;
        }
        if (this.averageMap != null) {
            return averageMap;
        }
        double[] cP = new double[imageData.size()];// 参与计算指标的数据数组封装
        for (int i = 0; i < imageData.size(); i++) {
            cP[i] = imageData.elementAt(i).getClose();
        }
        Map<String, double[]> map = new HashMap<String, double[]>();
        map.put("5", calcAverageData(cP, Integer.parseInt(target_MA[0])));
        map.put("10", calcAverageData(cP, Integer.parseInt(target_MA[1])));
        map.put("30", calcAverageData(cP, Integer.parseInt(target_MA[2])));

        return map;
    }

    /**
     * Population standard deviation of the days values ending at i, around maArr[i]: {2, 4} around
     * 3 gives sqrt((1 + 1)/2) = 1. Entries before the first full window are -1.
     */
    private double[] getMDValue(double[] cp, double[] maArr, int days) {
        double mdArr[] = new double[cp.length];
        for (int i = 0; i < cp.length; i++) {
            if (i < days - 1) {
                mdArr[i] = -1;
                continue;
            }
            // 计算MD
            double mdSum = 0;
            for (int j = i; j >= i - days + 1; j--) {
                mdSum = mdSum + Math.pow((cp[j] - maArr[i]), 2);
            }
            mdArr[i] = Math.sqrt(mdSum / days);
        }
        return mdArr;
    }

    /**
     * 获取BOLL指标
     *
     * @return BOLL指标数据
     */
    private Map<String, double[]> getBollData() {
        // Bollinger bands from the closes. The middle band is the rounded moving average over
        // target_BOLL[0] closes. The upper and lower bands add and subtract the standard deviation
        // times target_BOLL[1], rounded: average 100, deviation 2.4 and multiplier 2 give
        // round(4.8) = 5, so 105 and 95. Warm-up entries are -1 in all three arrays.
        if (imageData == null || imageData.size() == 0) {
            return null;
        }
        if (this.bollMap != null) {
            return bollMap;
        }
        double[] cP = new double[imageData.size()];// 参与计算指标的数据数组封装
        for (int i = 0; i < imageData.size(); i++) {
            cP[i] = imageData.elementAt(i).getClose();
        }

        Map<String, double[]> map = new HashMap<String, double[]>();

        int bollPeriod = Integer.parseInt(target_BOLL[0]);// 第一个参数，均线线周期数
        int bollPeriodSub = Integer.parseInt(target_BOLL[1]);// 第二个参数 标准差倍数
        double[] mdArr = getMDValue(cP, calcAverageData(cP, bollPeriod),
                bollPeriod);

        double[] maArr = calcAverageData(cP, bollPeriod);
        double[] upBoll = new double[mdArr.length];
        double[] lowBoll = new double[mdArr.length];
        for (int i = 0; i < mdArr.length; i++) {
            if (i < bollPeriod - 1) {
                upBoll[i] = -1;
                lowBoll[i] = -1;
                continue;
            }
            upBoll[i] = maArr[i] + Math.round(mdArr[i] * bollPeriodSub);
            lowBoll[i] = maArr[i] - Math.round(bollPeriodSub * mdArr[i]);
        }

        map.put("midBoll", maArr);
        map.put("upBoll", upBoll);
        map.put("lowBoll", lowBoll);
        return map;
    }

    public Rect getBottomTargetRect() {
        return bottomTargetRect;
    }

    public Rect getBottomTargetRect_() {
        return bottomTargetRect_;
    }

    public Rect getTopTargetRect() {
        return topTargetRect;
    }

    public Rect getTopTargetRect_() {
        return topTargetRect_;
    }

    public Rect getTargetRect() {
        return targetRect;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * CCI times 100, computed as (typical - average) / (0.015 * mean deviation). For example, 110,
     * 100 and 5 give 10 / 0.075 = 133.33, stored as 13333. Entries before period - 1 are 0, not
     * -1.
     */
    private int[] getCCIValue(double[] cP, double[] md, double[] md14, int days) {
        int cci[] = new int[cP.length];
        for (int i = 0; i < cP.length; i++) {
            if (i < (days - 1)) {
                cci[i] = 0;
                continue;
            }
            double siedu = (cP[i] - md[i]) / (0.015 * md14[i]);
            cci[i] = (int) Math.round(siedu * 100);
        }
        return cci;
    }

    /**
     * Mean absolute deviation of the p values ending at i, around md[i]: {1, 3} around 2 gives 1.
     * Earlier entries are -1.
     */
    private double[] avgdev(double cP[], double[] md, int p) {
        double[] mdArr = new double[cP.length];
        for (int i = 0; i < cP.length; i++) {
            double avg = md[i];
            if (i < p - 1) {
                mdArr[i] = -1;
                continue;
            }
            // 计算平均绝对偏差
            double mdSum = 0;
            for (int j = i - p; j < i; j++) {
                mdSum = mdSum + Math.abs(cP[j + 1] - avg);
            }
            mdArr[i] = mdSum / p;
        }
        return mdArr;
    }

    /**
     * Builds CCI on the typical price (high + low + close) / 3 over the given period. Returns the
     * cached map if present.
     */
    private Map<String, int[]> getCCI(int days) {
        if (imageData == null || imageData.size() == 0) {
            return null;
        }
        if (this.cciMap != null) {
            return cciMap;
        }
        int len = imageData.size();
        double[] cP = new double[len];// 参与计算指标的数据数组封装
        double[] mdT = new double[len];
        double[] td = new double[len];

        for (int i = 0; i < len; i++) {
            cP[i] = imageData.elementAt(i).getClose();
            td[i] = (imageData.elementAt(i).getHigh()
                    + imageData.elementAt(i).getLow() + imageData.elementAt(i)
                    .getClose()) / 3;
        }
        double[] md = MA(td, days);
        double[] md14 = avgdev(td, md, days);
        Map<String, int[]> cciMap = new HashMap<String, int[]>();
        cciMap.put("cci", getCCIValue(td, md, md14, days));
        return cciMap;
    }

    /**
     * Directional indicator arrays. The true range of each bar comes from its own high, low and
     * close, and the up and down moves are measured against the previous bar, counting only the
     * larger positive move of the two. Sums over the last days bars, cumulative from the start
     * before that, give pdi and mdi times 10000.
     */
    private Map<String, int[]> getDMI(int days) {
        if (imageData == null || imageData.size() == 0) {
            return null;
        }
        if (this.dmiMap != null) {
            return dmiMap;
        }
        int size = imageData.size();
        double[] tr = new double[size];
        double[] pdm = new double[size];
        double[] mdm = new double[size];
        for (int i = 0; i < size; i++) {
            double high = imageData.elementAt(i).getHigh();
            double low = imageData.elementAt(i).getLow();
            double close = imageData.elementAt(i).getClose();
            tr[i] = Math.max(Math.max(high - low, Math.abs(high - close)), Math.abs(low - close));
            double upMove;
            double downMove;
            if (i == 0) {
                upMove = 0;
                downMove = 0;
            } else {
                upMove = high - imageData.elementAt(i - 1).getHigh();
                double lowDiff = imageData.elementAt(i - 1).getLow() - low;
                downMove = 0;
                if (!(upMove > 0) || !(upMove > lowDiff)) {
                    upMove = 0;
                }
                if (lowDiff > 0 && upMove < lowDiff) {
                    downMove = lowDiff;
                }
            }
            pdm[i] = upMove;
            mdm[i] = downMove;
        }
        int[] pdi = new int[size];
        int[] mdi = new int[size];
        double pdmSum = 0;
        double mdmSum = 0;
        double trSum = 0;
        for (int i = 0; i < size; i++) {
            if (i < days - 1) {
                pdmSum += pdm[i];
                mdmSum += mdm[i];
                trSum += tr[i];
            } else {
                pdmSum = 0;
                mdmSum = 0;
                trSum = 0;
                for (int j = i - days + 1; j <= i; j++) {
                    pdmSum += pdm[j];
                    mdmSum += mdm[j];
                    trSum += tr[j];
                }
            }
            double mdiValue = mdmSum * 100.0 / trSum * 100.0;
            pdi[i] = (int) Math.round(pdmSum * 100.0 / trSum * 100.0);
            mdi[i] = (int) Math.round(mdiValue);
        }
        int[] adx = new int[size];
        double dxSum = 0;
        for (int i = 0; i < size; i++) {
            double count;
            if (i < 5) {
                if (mdi[i] + pdi[i] != 0) {
                    dxSum += Math.abs(mdi[i] - pdi[i]) * 100 / (mdi[i] + pdi[i]);
                }
                count = i + 1;
            } else {
                dxSum = 0;
                for (int j = i - days + 1; j <= i; j++) {
                    if (mdi[i] + pdi[i] != 0) {
                        dxSum += Math.abs(mdi[i] - pdi[i]) * 100 / (mdi[i] + pdi[i]);
                    }
                }
                count = days;
            }
            adx[i] = (int) Math.round(dxSum / count * 100.0);
        }
        Map<String, int[]> map = new HashMap<String, int[]>();
        map.put("pdi", pdi);
        map.put("mdi", mdi);
        map.put("adx", adx);
        return map;
    }

    /**
     * Sum of the positive close-to-close changes over the n steps ending at b, each truncated to
     * an int; getB returns the matching sum of the falls as a positive number. For closes {10, 12,
     * 11, 14}, n 3 and b 3 the changes are 3, -1 and 2, so getA gives 5 and getB gives 1.
     */
    private static int getA(int n, int b, double[] cP) {
        int a_a = 0;
        for (int i = 0; i <= n - 1; i++) {
            int a_result = (int) (cP[b - i] - cP[b - (i + 1)]);
            if (a_result > 0) {
                a_a += a_result;
            }
        }
        return a_a;
    }

    private static int getB(int n, int b, double[] cP) {
        int b_b = 0;
        for (int j = 0; j <= n - 1; j++) {
            int b_result = (int) (cP[b - j] - cP[b - (j + 1)]);
            if (b_result < 0) {
                b_b += b_result;
            }
        }
        return -b_b;
    }

    private Path getRtPath() {
        if (rtPath == null) {
            rtPath = new Path();
        } else {
            rtPath.reset();
        }
        return rtPath;
    }

    /**
     * RSI for the three periods from target_RSI, under the fixed keys rsi6, rsi12 and rsi24.
     * Returns the cached map if present.
     */
    private Map<String, int[]> getRSIData() {
        if (imageData == null || imageData.size() == 0) {
            return null;
        }
        if (this.rsiMap != null) {
            return rsiMap;
        }
        double[] cP = new double[imageData.size()];// 参与计算指标的数据数组封装
        for (int i = 0; i < imageData.size(); i++) {
            cP[i] = imageData.elementAt(i).getClose();
        }

        Map<String, int[]> rsiMap = new HashMap<String, int[]>();
        int rsi6 = Integer.parseInt(target_RSI[0]);

        rsiMap.put("rsi6", getLongResult(rsi6, cP));
        int rsi12 = Integer.parseInt(target_RSI[1]);
        rsiMap.put("rsi12", getLongResult(rsi12, cP));
        int rsi24 = Integer.parseInt(target_RSI[2]);
        rsiMap.put("rsi24", getLongResult(rsi24, cP));
        return rsiMap;
    }

    private static int[] getLongResult(int rsi, double[] cP) {
        // A period longer than the data yields null for that key; drawKLine and the info code
        // treat a null array as having no values.
        if (cP == null || rsi > cP.length) {
            return null;
        }
        int[] rsi_long = new int[cP.length];// 参与计算指标的数据数组封装
        // Index b needs closes back to b - rsi, so the first rsi entries are -1.
        for (int n = 0; n < rsi; n++) {
            rsi_long[n] = -1;
        }
        for (int b = rsi; b < cP.length; b++) {
            int asum = getA(rsi, b, cP);
            int bsum = getB(rsi, b, cP);
            int denominator = asum + bsum;
            if (denominator == 0) {
                rsi_long[b] = 0;
                continue;
            }
            // 100L * 100L makes the product a long before the division: A 5 and B 1 give 50000 / 6
            // = 8333, which is RSI 83.33 times 100. Flat closes give a zero denominator and an RSI
            // of 0.
            int result = (int) (100L * 100L * asum / denominator);
            rsi_long[b] = result;
        }
        return rsi_long;
    }

    /**
     * Rate of change times 10000 against the close days bars back, or against the first close
     * while fewer bars exist: a move from 100 to 105 gives 500. rocm averages roc cumulatively for
     * the first five entries and over the last six after that.
     */
    private Map<String, int[]> getRoc(int days) {
        if (imageData == null || imageData.size() == 0) {
            return null;
        }
        if (this.rocMap != null) {
            return rocMap;
        }
        int size = imageData.size();
        int[] roc = new int[size];
        for (int i = 0; i < size; i++) {
            double close = imageData.elementAt(i).getClose();
            double change;
            double baseClose;
            if (i < days) {
                change = (close - imageData.elementAt(0).getClose()) * 100.0;
                baseClose = imageData.elementAt(0).getClose();
            } else {
                change = (close - imageData.elementAt(i - days).getClose()) * 100.0;
                baseClose = imageData.elementAt(i - days).getClose();
            }
            roc[i] = (int) Math.round(change / baseClose * 100.0);
        }
        int[] rocm = new int[size];
        double rocSum = 0;
        for (int i = 0; i < size; i++) {
            double average;
            if (i < 5) {
                rocSum += roc[i];
                average = rocSum / (i + 1);
            } else {
                rocSum = 0;
                for (int j = i - 6 + 1; j <= i; j++) {
                    rocSum += roc[j];
                }
                average = rocSum / 6.0;
            }
            rocm[i] = (int) Math.round(average);
        }
        Map<String, int[]> map = new HashMap<String, int[]>();
        map.put("roc", roc);
        map.put("rocm", rocm);
        return map;
    }

    /**
     * Williams %R times 10000, computed as (high - close) / (high - low) from the highest high and
     * lowest low of the current bar and the days - 2 bars before it.
     */
    private Map<String, int[]> getWR(int days) {
        if (imageData == null || imageData.size() == 0) {
            return null;
        }
        if (this.wrMap != null) {
            return wrMap;
        }
        int size = imageData.size();
        int[] wr = new int[size];
        for (int i = 0; i < size; i++) {
            double high = imageData.elementAt(i).getHigh();
            double low = imageData.elementAt(i).getLow();
            double close = imageData.elementAt(i).getClose();
            int period = days - 1;
            if (i >= period) {
                for (int j = i; j > i - period; j--) {
                    if (imageData.elementAt(j).getHigh() > high) {
                        high = imageData.elementAt(j).getHigh();
                    }
                    if (imageData.elementAt(j).getLow() < low) {
                        low = imageData.elementAt(j).getLow();
                    }
                }
            }
            wr[i] = (int) Math.round((high - close) * 100.0 / (high - low) * 100.0);
        }
        Map<String, int[]> map = new HashMap<String, int[]>();
        map.put("wr", wr);
        return map;
    }

    private int getLeftOutValueX(Rect rect, String value) {
        return rect.right - 4 - (int) paint.measureText(value);
    }

    /**
     * Returns a fixed x 5 px right of the rect's right edge. The text argument does not affect it,
     * so the left labels are all left-aligned at that x.
     */
    private int getLeftValueX(Rect rect, String value) {
        return rect.right + 5;
    }

    /**
     * Returns {max, min} of data over the given range, with a negative start clamped to 0. Null or
     * empty data gives null.
     */
    private float[] getMaxMix(float[] data, int firstIndex, int lastIndex) {
        if (data == null || data.length == 0) {
            return null;
        }
        float[] maxMin = new float[2];
        if (firstIndex < 0) {
            firstIndex = 0;
        }
        maxMin[0] = data[firstIndex];
        maxMin[1] = data[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            maxMin[0] = Math.max(maxMin[0], data[i]);
            maxMin[1] = Math.min(maxMin[1], data[i]);
        }
        return maxMin;
    }

    /**
     * Largest of K, D and J over the range, or -1 when there is no KDJ data. The other
     * getMax/getMin helpers follow the same pattern for their maps.
     */
    private int getMaxKDJ(int firstIndex, int lastIndex) {
        if (this.kdjMap == null) {
            return -1;
        }
        if (firstIndex < 0) {
            firstIndex = 0;
        }
        int[] k = kdjMap.get("k");
        int maxK = k[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (k[i] > maxK) {
                maxK = k[i];
            }
        }
        int[] d = kdjMap.get("d");
        int maxD = d[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (d[i] > maxD) {
                maxD = d[i];
            }
        }
        int[] j = kdjMap.get("j");
        int maxJ = j[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (j[i] > maxJ) {
                maxJ = j[i];
            }
        }
        return Math.max(maxK, Math.max(maxD, maxJ));
    }

    private int getMinKDJ(int firstIndex, int lastIndex) {
        if (this.kdjMap == null) {
            return -1;
        }
        if (firstIndex < 0) {
            firstIndex = 0;
        }
        int[] k = kdjMap.get("k");
        int minK = k[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (k[i] < minK) {
                minK = k[i];
            }
        }
        int[] d = kdjMap.get("d");
        int minD = d[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (d[i] < minD) {
                minD = d[i];
            }
        }
        int[] j = kdjMap.get("j");
        int minJ = j[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (j[i] < minJ) {
                minJ = j[i];
            }
        }
        return Math.min(minK, Math.min(minD, minJ));
    }

    private int getMaxBias(int firstIndex, int lastIndex) {
        if (this.biasMap == null) {
            return -1;
        }
        if (firstIndex < 0) {
            firstIndex = 0;
        }
        int[] bias6 = biasMap.get("bias6");
        int max6 = bias6[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (bias6[i] > max6) {
                max6 = bias6[i];
            }
        }
        int[] bias12 = biasMap.get("bias12");
        int max12 = bias12[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (bias12[i] > max12) {
                max12 = bias12[i];
            }
        }
        int[] bias24 = biasMap.get("bias24");
        int max24 = bias24[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (bias24[i] > max24) {
                max24 = bias24[i];
            }
        }
        return Math.max(max6, Math.max(max12, max24));
    }

    private int getMinBias(int firstIndex, int lastIndex) {
        if (this.biasMap == null) {
            return -1;
        }
        if (firstIndex < 0) {
            firstIndex = 0;
        }
        int[] bias6 = biasMap.get("bias6");
        int min6 = bias6[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (bias6[i] < min6) {
                min6 = bias6[i];
            }
        }
        int[] bias12 = biasMap.get("bias12");
        int min12 = bias12[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (bias12[i] < min12) {
                min12 = bias12[i];
            }
        }
        int[] bias24 = biasMap.get("bias24");
        int min24 = bias24[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (bias24[i] < min24) {
                min24 = bias24[i];
            }
        }
        return Math.min(min6, Math.min(min12, min24));
    }

    private int getMaxCCI(int firstIndex, int lastIndex) {
        if (this.cciMap == null) {
            return -1;
        }
        if (firstIndex < 0) {
            firstIndex = 0;
        }
        int[] cci = cciMap.get("cci");
        int max = cci[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (cci[i] > max) {
                max = cci[i];
            }
        }
        return max;
    }

    private int getMinCCI(int firstIndex, int lastIndex) {
        if (this.cciMap == null) {
            return -1;
        }
        if (firstIndex < 0) {
            firstIndex = 0;
        }
        int[] cci = cciMap.get("cci");
        int min = cci[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (cci[i] < min) {
                min = cci[i];
            }
        }
        return min;
    }

    private int getMaxDMI(int firstIndex, int lastIndex) {
        if (this.dmiMap == null) {
            return -1;
        }
        int[] pdi = dmiMap.get("pdi");
        int maxPdi = pdi[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (pdi[i] > maxPdi) {
                maxPdi = pdi[i];
            }
        }
        int[] mdi = dmiMap.get("mdi");
        int maxMdi = mdi[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (mdi[i] > maxMdi) {
                maxMdi = mdi[i];
            }
        }
        int[] adx = dmiMap.get("adx");
        int maxAdx = adx[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (adx[i] > maxAdx) {
                maxAdx = adx[i];
            }
        }
        return Math.max(maxPdi, Math.max(maxMdi, maxAdx));
    }

    private int getMinDMI(int firstIndex, int lastIndex) {
        if (this.dmiMap == null) {
            return -1;
        }
        int[] pdi = dmiMap.get("pdi");
        int minPdi = pdi[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (pdi[i] < minPdi) {
                minPdi = pdi[i];
            }
        }
        int[] mdi = dmiMap.get("mdi");
        int minMdi = mdi[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (mdi[i] < minMdi) {
                minMdi = mdi[i];
            }
        }
        int[] adx = dmiMap.get("adx");
        int minAdx = adx[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (adx[i] < minAdx) {
                minAdx = adx[i];
            }
        }
        return Math.min(minPdi, Math.min(minMdi, minAdx));
    }

    private int getMaxROC(int firstIndex, int lastIndex) {
        if (this.rocMap == null) {
            return -1;
        }
        int[] roc = rocMap.get("roc");
        int maxRoc = roc[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (roc[i] > maxRoc) {
                maxRoc = roc[i];
            }
        }
        int[] rocm = rocMap.get("rocm");
        int maxRocm = rocm[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (rocm[i] > maxRocm) {
                maxRocm = rocm[i];
            }
        }
        return Math.max(maxRoc, maxRocm);
    }

    private int getMinROC(int firstIndex, int lastIndex) {
        if (this.rocMap == null) {
            return -1;
        }
        int[] roc = rocMap.get("roc");
        int minRoc = roc[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (roc[i] < minRoc) {
                minRoc = roc[i];
            }
        }
        int[] rocm = rocMap.get("rocm");
        int minRocm = rocm[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (rocm[i] < minRocm) {
                minRocm = rocm[i];
            }
        }
        return Math.min(minRoc, minRocm);
    }

    private int getMaxWR(int firstIndex, int lastIndex) {
        if (this.wrMap == null) {
            return -1;
        }
        int[] wr = wrMap.get("wr");
        int max = wr[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (wr[i] > max) {
                max = wr[i];
            }
        }
        return max;
    }

    private int getMinWR(int firstIndex, int lastIndex) {
        if (this.wrMap == null) {
            return -1;
        }
        int[] wr = wrMap.get("wr");
        int min = wr[firstIndex];
        for (int i = firstIndex + 1; i <= lastIndex; i++) {
            if (wr[i] < min) {
                min = wr[i];
            }
        }
        return min;
    }

    public Rect getFqRect() {
        return fqRect;
    }

    /**
     * Tolerates null because the button and panel rectangles are created only by the first K-line
     * draw.
     */
    private boolean isInRect(Rect rect, int x, int y) {
        if (null == rect)
            return false;
        return rect.contains(x, y);
    }

    /**
     * Each move compares the finger distance with the previous one: going from 200 to 205 widens
     * the candles one step, and going from 205 to 198 narrows them one step.
     */
    private void onMultiTouch(MotionEvent event) {
        //缩放
        float newDist = spacing(event);
        if (newDist > oldDist) {
            this.changeKLineWidth(1);
        } else if (newDist < oldDist) {
            this.changeKLineWidth(-1);
        }
        this.oldDist = newDist;
    }

    /**
     * BIAS for the three periods from target_BIAS, stored under the fixed keys bias6, bias12 and
     * bias24.
     */
    private Map<String, int[]> getBias() {
        if (imageData == null || imageData.size() == 0) {
            return null;
        }
        if (this.biasMap != null) {
            return biasMap;
        }
        double[] cP = new double[imageData.size()];// 参与计算指标的数据数组封装
        for (int i = 0; i < imageData.size(); i++) {
            cP[i] = imageData.elementAt(i).getClose();
        }

        int days_a = Integer.parseInt(target_BIAS[0]);
        int days_b = Integer.parseInt(target_BIAS[1]);
        int days_c = Integer.parseInt(target_BIAS[2]);
        double[] md_x = MA(cP, days_a);
        double[] md_y = MA(cP, days_b);
        double[] md_z = MA(cP, days_c);
        Map<String, int[]> biasMap = new HashMap<String, int[]>();
        biasMap.put("bias6", getBiasValue(cP, md_x, days_a));
        biasMap.put("bias12", getBiasValue(cP, md_y, days_b));
        biasMap.put("bias24", getBiasValue(cP, md_z, days_c));
        return biasMap;
    }

    /**
     * Deviation from the moving average in hundredths of a percent: close 105 and average 100 give
     * 0.05 * 10000 = 500. Entries before period - 1 are -1.
     */
    private int[] getBiasValue(double[] cP, double[] md, int days) {
        int bias[] = new int[cP.length];// 离平均线的偏离率
        for (int i = 0; i < cP.length; i++) {
            if (i < days - 1) {
                bias[i] = -1;
                continue;
            }
            double siedu = (cP[i] - md[i]) / (md[i]);
            bias[i] = (int) Math.round(siedu * 100 * 100);
        }
        return bias;
    }

    /**
     * 根据触摸的X,Y坐标，判断该触摸是否在控件区域
     *
     * @param tempX 横坐标
     * @param tempY 纵坐标
     * @return 0画图区 1成交量区 -1无效操作
     */
    private int touchAreaCheck(int tempX, int tempY) {
        int touchArea = this.getTouchArea(tempX, tempY);
        return touchArea;
    }

    /**
     * 根据触摸的X,Y坐标移动光标
     *
     * @param tempX 横坐标
     * @param tempY 纵坐标
     */
    private void touchMoveIndex(int tempX, int tempY) {
        //获取时间轴索引
        int currentIndex = this.pos2Index(tempX, tempY);
        if (currentIndex > -1) {
            this.moveIndex(currentIndex);
        }
    }

    private void onScrollEvent(int downX, int downY, int moveX, int moveY) {
        this.onScroll(downX, downY, moveX, moveY);
    }

    /**
     * 双指缩放事件 计算两个触摸点之间的距离
     *
     * @param event 触摸事件
     * @return float
     */
    private float spacing(MotionEvent event) {
        // Distance between the first two pointers; the event must carry at least two.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 数据价格清除，释放内存空间
     */
    public void resetDrawState() {
        // Returns the view to its empty state. A draw type of -1 makes drawImage and posX2Index do
        // nothing, a null imageData makes onDraw return early, and all indicator maps and scroll
        // state are dropped. The shared static fill paint is cleared too, which affects every
        // instance. System.gc only requests a collection.
        this.drawType = -1;
        this.paint.reset();// 画笔清空
        indexPosi = -1;
        this.isDrawIndexLine = false;
        // The average line is switched back on here.
        this.isShowAverageLine = true;
        this.kLineIndexOffset = 0;// K线偏移值重置
        this.kLineWidth = context.getResources().getDimensionPixelOffset(
                R.dimen.kl_width);
        this.kLineNum = 0;
        if (averageMap != null) {
            averageMap.clear();
            averageMap = null;
        }
        if (bollMap != null) {
            bollMap.clear();
            bollMap = null;
        }
        if (macdMap != null) {
            macdMap.clear();
            macdMap = null;
        }
        if (rsiMap != null) {
            rsiMap.clear();
            rsiMap = null;
        }
        if (kdjMap != null) {
            kdjMap.clear();
            kdjMap = null;
        }
        if (biasMap != null) {
            biasMap.clear();
            biasMap = null;
        }
        if (cciMap != null) {
            cciMap.clear();
            cciMap = null;
        }
        if (imageData != null) {
            this.imageData = null;
        }
        this.lastScrollKLineNum = 0;
        this.lastScrollStartX = -1;
        rtLinearPaint = null;
        System.gc();
    }

    /**
     * Call this after the chart rectangle or the fill color changes, so getRTLinearPaint rebuilds
     * the gradient.
     */
    public void resetLinearPaint() {
        rtLinearPaint = null;
    }

    /**
     * Builds the static fill paint on first use: a vertical clamped gradient from the chart top
     * down 6/9 of its height, with every stop rTLinearBgColor and an alpha of 230. Returns null
     * before setDrawRect, in which case drawRT skips the fill.
     */
    private Paint getRTLinearPaint() {
        if (rtLinearPaint == null && imageRect != null) {
            rtLinearPaint = new Paint();
            LinearGradient mLinearGradient = new LinearGradient(0,
                    this.imageRect.top, 0, this.imageRect.top
                    + this.imageRect.height() * 6 / 9, new int[]{rTLinearBgColor,
                    rTLinearBgColor, rTLinearBgColor}, null, Shader.TileMode.CLAMP);
            rtLinearPaint.setShader(mLinearGradient);
            rtLinearPaint.setStyle(Paint.Style.FILL);
            rtLinearPaint.setAlpha(230);
        }
        return rtLinearPaint;
    }

    /**
     * Computes KDJ from the lowest low and highest high over the last days bars, or from the start
     * while fewer bars exist. RSV is 10000 * (close - low) / (high - low), computed times 10 and
     * then reduced with ImageUtil.getOver. K smooths RSV with weight 1/target_KDJ[1], D smooths K
     * with weight 1/target_KDJ[2], and J = 3K - 2D. The first element takes RSV for all three.
     */
    public Map<String, int[]> getKDJ(int days) {
        if (imageData == null || imageData.size() == 0) {
            return null;
        }
        if (this.kdjMap != null) {
            return kdjMap;
        }
        double[] cP = new double[imageData.size()];// 参与计算指标的数据数组封装
        double minLow = -1;
        double maxHigh = -1;
        int length = imageData.size();
        double[] lmall_KDJ = new double[length];
        double[] hnum_KDJ = new double[length];
        for (int i = 0; i < imageData.size(); i++) {
            cP[i] = imageData.elementAt(i).getClose();
            double low = imageData.elementAt(i).getLow();
            double high = imageData.elementAt(i).getHigh();

            if (i < days) {
                if (minLow < 0) {
                    minLow = low;
                    maxHigh = high;
                } else {
                    if (low < minLow) {
                        minLow = low;
                    }
                    if (high > maxHigh) {
                        maxHigh = high;
                    }
                }
            } else {
                minLow = -1;
                maxHigh = -1;
                for (int j = i - days + 1; j <= i; j++) {
                    double kdjlow = imageData.elementAt(j).getLow();
                    double kdjhigh = imageData.elementAt(j).getHigh();
                    if (minLow < 0) {
                        minLow = kdjlow;
                        maxHigh = kdjhigh;
                    } else {
                        if (kdjlow < minLow) {
                            minLow = kdjlow;
                        }
                        if (kdjhigh > maxHigh) {
                            maxHigh = kdjhigh;
                        }
                    }
                }
            }
            lmall_KDJ[i] = minLow;
            hnum_KDJ[i] = maxHigh;
        }
        double rsv[] = new double[imageData.size()];
        int k_iMACROSS[] = new int[imageData.size()];
        int d_iMACROSS[] = new int[imageData.size()];
        int j_iMACROSS[] = new int[imageData.size()];
        int k1 = Integer.valueOf(target_KDJ[1]);
        int d1 = Integer.valueOf(target_KDJ[2]);
        for (int i = 0; i < imageData.size(); i++) {
            double down = hnum_KDJ[i] - lmall_KDJ[i];
            // A zero range is replaced by 1, so RSV stays finite.
            if (down == 0) {
                down = 1;
            }
            // Close 15, low 10 and high 20 give up = 5 * 100000 / 10 = 50000, so RSV is 5000 plus
            // the getOver term.
            double up = (cP[i] - lmall_KDJ[i]) * 100.0 * 100.0 * 10.0 / down;
            rsv[i] = up / 10.0 + ImageUtil.getOver(up);
            if (i > 0) {
                // Integer smoothing times 10: with k1 3, a previous K of 6000 and RSV 9000,
                // weightedPrev = 2*6000*10/3 = 40000 and weightedNew = 30000, so K is 4000 + 3000
                // plus the getOver terms.
                int weightedPrev = (k1 - 1) * k_iMACROSS[i - 1] * 10 / k1;
                int weightedNew = (int) (rsv[i] * 10.0 / k1);
                k_iMACROSS[i] = weightedPrev / 10 + ImageUtil.getOver(weightedPrev)
                        + (weightedNew / 10 + ImageUtil.getOver(weightedNew));
                weightedPrev = (d1 - 1) * d_iMACROSS[i - 1] * 10 / d1;
                weightedNew = k_iMACROSS[i] * 10 / d1;
                d_iMACROSS[i] = weightedPrev / 10 + ImageUtil.getOver(weightedPrev)
                        + (weightedNew / 10 + ImageUtil.getOver(weightedNew));
                j_iMACROSS[i] = k_iMACROSS[i] * 3 - d_iMACROSS[i] * 2;
            } else {
                k_iMACROSS[i] = (int) rsv[i];
                d_iMACROSS[i] = (int) rsv[i];
                j_iMACROSS[i] = (int) rsv[i];
            }
        }

        Map<String, int[]> map = new HashMap<String, int[]>();
        map.put("k", k_iMACROSS);
        map.put("d", d_iMACROSS);
        map.put("j", j_iMACROSS);

        return map;
    }

    public void setFqDescription(String string) {
        this.fqDescription = string;

    }

    public void setKlDescription(String titleTypeName) {
        this.klDescription = titleTypeName;
    }

    public void setTargetDescription(String targetDescription) {
        this.targetDescription = targetDescription;
    }

    public void setTextSize(int fontSize) {
        this.textSize = fontSize;
    }

    /**
     * 设置个股分时，均价线的画笔颜色
     *
     * @param rtAveragePriceLineColor 画笔颜色
     */
    public void setRTAveragePriceLineColor(int rtAveragePriceLineColor) {
        this.rtAveragePriceLineColor = rtAveragePriceLineColor;
    }

    /**
     * 设置个股分时，价格线的画笔颜色
     *
     * @param rTPriceLineColor 画笔颜色
     */
    public void setRTPriceLineColor(int rTPriceLineColor) {
        this.rtPriceLineColor = rTPriceLineColor;
    }

    /**
     * 设置分时线下方填充区域的颜色
     *
     * @param rTLinearBgColor 填充颜色
     */
    public void setrTLinearBgColor(int rTLinearBgColor) {
        this.rTLinearBgColor = rTLinearBgColor;
    }

    /**
     * 设置标题区域数据
     *
     * @param quoteTarget 标题区域数据
     */
    public void setQuoteTarget(QuoteTarget quoteTarget) {
        this.quoteTarget = quoteTarget;
    }

    /**
     * Gesture callbacks. The GestureDetector sees every touch before the pinch and move handling
     * in onTouchEvent.
     */
    private class GestureListener extends
            GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (e == null)
                return;
            int posx = -1;
            int posy = -1;
            // A long press with one finger inside the chart shows the cursor at that point.
            if (0 <= touchAreaCheck((int) e.getX(), (int) e.getY())
                    && e.getPointerCount() == 1) {
                // 一个触摸点，移动光标
                posx = (int) e.getX();
                posy = (int) e.getY();
                touchMoveIndex(posx, posy);
            }
        }


        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double taps are not consumed.
            return false;
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The hit tests run in order. The buttons sit between the lower panel's top and the
            // top of volRect, so a tap on a button never lands in volRect. Taps outside K-line
            // mode or outside these areas return false.
            if (drawType == DrawType.KL) {
                if (isInRect(getVolRect(), (int) e.getX(), (int) e.getY())) {
                    changeTarget();
                    return true;
                }
                if (isInRect(topTargetRect, (int) e.getX(), (int) e.getY())) {
                    changeTopTarget();
                    return true;
                }
                if (isInRect(volBtnRect, (int) e.getX(), (int) e.getY())) {
                    setDrawTarget(TargetManager.TARGET_VOL);
                    return true;
                }
                if (isInRect(macdBtnRect, (int) e.getX(), (int) e.getY())) {
                    setDrawTarget(TargetManager.TARGET_MACD);
                    return true;
                }
                if (isInRect(kdjBtnRect, (int) e.getX(), (int) e.getY())) {
                    setDrawTarget(TargetManager.TARGET_KDJ);
                    return true;
                }
                if (isInRect(rsiBtnRect, (int) e.getX(), (int) e.getY())) {
                    setDrawTarget(TargetManager.TARGET_RSI);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // Scrolls with more than one finger are consumed without action, because pinch is
            // handled in onTouchEvent; scrolls that end outside the chart are ignored.
            if (e1 == null || e2 == null)
                return false;
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
                return true;
            if (0 > touchAreaCheck((int) e2.getX(), (int) e2.getY())) {
                return true;
            }
            // Passes the gesture's down point so onScroll can count the candles crossed since
            // then. Pull mode is switched on only after the move, so the first event at the left
            // edge is still clamped to 0 and later events may go negative, unless
            // ImageUtil.isKLDataEndBoo is set.
            onScrollEvent((int) e1.getX(), (int) e1.getY(), (int) e2.getX(),
                    (int) e2.getY());
            try {
                if (drawType == DrawType.KL && imageData != null) {
                    if (imageData.size() > 0 && getFirstIndex() <= 0) {
                        if (ImageUtil.isKLDataEndBoo)
                            return true;
                        setPullKLine(true);
                    }
                }
            } catch (Exception e) {

            }

            return true;
        }
    }


    /**
     * Cycles the lower indicator. targetIndex is advanced from its own last value, not from
     * TARGET_FOOTER_INDEX, which the buttons set directly. It wraps to TARGET_VOL after
     * TARGET_RSI, so the cycle covers the constants in that numeric range.
     */
    public void changeTarget() {
        targetIndex++;
        if (targetIndex > TargetManager.TARGET_RSI) {
            targetIndex = TargetManager.TARGET_VOL;
        }
        setDrawTarget(targetIndex);
        if (quoteTarget != null) {
            quoteTarget.getTargetIndex(targetIndex);
        }

    }

    /**
     * 设置绘图类型
     *
     * @param drawType 绘图类型，1为K线
     */
    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    /**
     * 设置K线副图指标，并按需计算指标数据
     *
     * @param index 副图指标
     */
    public void setDrawTarget(int index) {
        // Writes the static TARGET_FOOTER_INDEX, so every instance switches indicator. The chosen
        // map is built only if it is missing, and VOL needs none. postInvalidate queues the
        // redraw, while the info callback runs immediately with the new footer map.
        if (quoteTarget != null) {
            quoteTarget.getTargetIndex(index);
        }
        TargetManager.TARGET_FOOTER_INDEX = index;
        switch (index) {
            case TargetManager.TARGET_MACD: {
                if (this.macdMap == null) {
                    this.target_MACD = TargetManager.target_value.get(TargetManager.TARGET_MACD);
                    this.macdMap = getInitMacdData();
                }
                break;
            }
            case TargetManager.TARGET_KDJ: {
                if (this.kdjMap == null) {
                    this.target_KDJ = TargetManager.target_value.get(TargetManager.TARGET_KDJ);
                    this.kdjMap = getKDJ(Integer.parseInt(target_KDJ[0]));
                }
                break;
            }
            case TargetManager.TARGET_RSI: {
                if (this.rsiMap == null) {
                    this.target_RSI = TargetManager.target_value.get(TargetManager.TARGET_RSI);
                    this.rsiMap = getRSIData();
                }
                break;
            }
            case TargetManager.TARGET_BIAS: {
                if (this.biasMap == null) {
                    this.target_BIAS = TargetManager.target_value.get(TargetManager.TARGET_BIAS);
                    this.biasMap = getBias();
                }
                break;
            }
            case TargetManager.TARGET_CCI: {
                if (this.cciMap == null) {
                    this.target_CCI = TargetManager.target_value.get(TargetManager.TARGET_CCI);
                    this.cciMap = getCCI(Integer.parseInt(target_CCI[0]));
                }
                break;
            }
        }
        postInvalidate();
        quoteIndex.drawKLineInfo(targetHeaderMap(),
                targetFooterMap(), indexPosi,
                drawType, imageData);

    }

    /**
     * Cycles the main overlay between TARGET_MA and TARGET_BOLL through setDrawMainTarget.
     */
    public void changeTopTarget() {
        targetTopIndex++;
        if (targetTopIndex > TargetManager.TARGET_BOLL) {
            targetTopIndex = TargetManager.TARGET_MA;
        }
        setDrawMainTarget(targetTopIndex);
        if (quoteTarget != null) {
            quoteTarget.getTargetTopIndex(targetTopIndex);
        }

    }

    /**
     * Sets the static TARGET_HEADER_INDEX and builds the overlay map if it is missing. initKLine
     * then moves the window to the newest screen and recomputes the price range, so the new
     * overlay fits. imageData must be set.
     */
    public void setDrawMainTarget(int index) {
        TargetManager.TARGET_HEADER_INDEX = index;
        switch (index) {

            case TargetManager.TARGET_MA: {
                if (this.averageMap == null) {
                    this.target_MA = TargetManager.target_value.get(TargetManager.TARGET_MA);
                    this.averageMap = getInitAverageData();
                }
                break;
            }
            case TargetManager.TARGET_BOLL: {
                if (this.bollMap == null) {
                    this.target_BOLL = TargetManager.target_value.get(TargetManager.TARGET_BOLL);
                    this.bollMap = getBollData();
                }
                break;
            }

        }
        initKLine();
        quoteIndex.drawKLineInfo(targetHeaderMap(),
                targetFooterMap(), indexPosi,
                drawType, imageData);
        this.invalidate();
    }

    public void setSimpleBoo(boolean isSimple) {
        this.isSimpleBoo = isSimple;
    }

    public Rect getPeriodRect() {
        return periodRect;
    }

    /**
     * Places the window on the newest screen. A 400 px chart at width 8 holds 50 candles, so with
     * 130 elements the offset is 129 - 50 + 1 = 80; with 30 elements it would be -20 and is
     * clamped to 0. A cursor more than a screen from the end moves to the window start, and a
     * hidden cursor moves to the newest element.
     */
    private void initKLine() {
        if (!this.isDrawIndexLine) {
            indexPosi = imageData.size() - 1;
        }
        if (indexPosi < 0) {
            indexPosi = 0;
        }
        int maxNum = imageData.size() - 1;
        kLineNum = this.imageRect.width() / this.kLineWidth;// 算出屏幕内可以放置N根蜡烛
        if ((maxNum - indexPosi) >= kLineNum) // 选中位置不在最后一屏内时移到最后一屏起点
        {
            indexPosi = maxNum - kLineNum + 1;
        }
        kLineIndexOffset = maxNum - kLineNum + 1;
        if (kLineIndexOffset < 0) {
            kLineIndexOffset = 0;
        }
        this.calcKLineCurrentMax();
    }

    public Rect getVolRect() {
        return volRect;
    }

    public void setFundType(int type) {
        this.fundType = type;
    }

    public void setHorizontalBoo(boolean isHorizontalBoo) {
        this.isHorizontalBoo = isHorizontalBoo;
    }

    /**
     * 根据绘图类型绘制分时或K线
     */
    private void drawImage(Canvas canvas) {
        // paint is reset every frame, so each draw routine sets the text size, color and style it
        // needs. Types 0, 18, 19 and 22 draw the full or the simple price line plus the side
        // labels, type 23 only the labels, and type 1 the K-line; any other type draws nothing.
        this.paint.reset();
        switch (this.drawType) {
            case 0:
            case 18:
            case 19:
            case 22: {
                if (this.isSimpleBoo) {
                    this.drawRTSimple(canvas);
                } else {
                    this.drawRT(canvas);
                }
                this.drawRTLeft(canvas);
                this.drawRTRight(canvas);
                break;
            }
            case 1: {// K线
                this.drawKLine(canvas);
                break;
            }
            case 23: {
                this.drawRTLeft(canvas);
                this.drawRTRight(canvas);
                break;
            }
        }
    }

    private void drawInfo(Canvas canvas) {
        this.paint.reset();
        switch (this.drawType) {
            case 1:
                this.drawKLineInfo(canvas);
                break;
            case 21:
                this.drawFundInfo(canvas);
                break;
            case 0:
            case 18:
            case 19:
            case 22:
            case 23:
                this.drawRTInfo(canvas);
                break;
        }
    }

    /**
     * 绘制分时价格线、均价线及成交量
     */
    private void drawRT(Canvas canvas) {
        // Full intraday chart: for each element it draws the price line, a fill quad down to the
        // main area bottom, the average line and a volume bar.
        paint.setAntiAlias(true);
        paint.setColor(rtPriceLineColor);
        paint.setTextSize(textSize);
        int subPrice = getMaxSubMin();
        rtLinearPaint = getRTLinearPaint();
        int lastPriceY = -1;
        int lastX = -1;
        int lastAverageY = -1;
        for (int i = 0; i < imageDataSize; i++) {
            paint.setAntiAlias(true);
            int x = index2PosX(i);
            long priceHeight;
            // A flat price puts the line at mid-height. Otherwise, close 1150 with low 1000, range
            // 300 and area 300 gives a height of 150.
            if (getMaxPrice() == getMinPrice()) {
                priceHeight = this.chartAreaHeight / 2;
            } else {
                priceHeight = (long) ((imageData.elementAt(i).getClose() - getMinPrice())
                        * this.chartAreaHeight) / subPrice;
            }
            int priceY = imageRect.top + this.chartAreaHeight - (int) priceHeight;
            if (lastPriceY > 0) {
                paint.setStrokeWidth(lineWidth);
                paint.setColor(rtPriceLineColor);
                canvas.drawLine(x, priceY, lastX, lastPriceY, paint);
            }
            // Each fill quad spans the segment from the previous point, shifted 1 px down and
            // right, down to the main area bottom; the reused Path is reset for every quad.
            if (rtLinearPaint != null && lastPriceY > 0) {
                // 价格线下方的填充区域
                Path path = getRtPath();
                float startX = lastX + 1;
                path.moveTo(startX, lastPriceY + 1);
                float endX = x + 1;
                path.lineTo(endX, priceY + 1);
                path.lineTo(endX, imageRect.top + this.chartAreaHeight);
                path.lineTo(startX, imageRect.top + this.chartAreaHeight);
                path.close();
                canvas.drawPath(path, rtLinearPaint);
            }
            double average = imageData.elementAt(i).getAverage();
            if (isShowAverageLine && average > 0) {
                // The average height uses a times-10 integer scale: average 1150.37, low 1000,
                // range 300 and area 300 give averageHeight 1503 and an offset of 300 -
                // 1503*300/300/10 = 150. Averages below the low are clamped to the area bottom,
                // and points above the top are clamped to it.
                long averageHeight = (long) ((average - getMinPrice()) * 10.0);
                if (averageHeight < 0 && average > 0) {
                    averageHeight = 0;
                }
                long averageOffset = this.chartAreaHeight
                        - averageHeight * this.chartAreaHeight / subPrice / 10L;
                int top = imageRect.top;
                int averageY = (int) averageOffset + top;
                if (lastAverageY > 0) {
                    if (averageY > 0 && averageY < top) {
                        averageY = top;
                    }
                    if (lastAverageY > 0 && lastAverageY < top) {
                        lastAverageY = top;
                    }
                    paint.setColor(rtAveragePriceLineColor);
                    canvas.drawLine(x, averageY, lastX, lastAverageY, paint);
                }
                lastAverageY = averageY;
            }
            paint.setStrokeWidth(0);
            // The volume bar color comes from getValueColor of the change from the previous close,
            // or from imageData.lastClosePrice() for the first element.
            if (i == 0) {
                paint.setColor(ImageUtil.getValueColor((int) (imageData.elementAt(i).getClose()
                        - imageData.lastClosePrice())));
            } else {
                paint.setColor(ImageUtil.getValueColor((int) (imageData.elementAt(i).getClose()
                        - imageData.elementAt(i - 1).getClose())));
            }
            double vol = imageData.elementAt(i).getVol();
            if (vol > 0) {
                // The bars are scaled so that the largest volume in the data fills
                // volumeAreaHeight.
                double volHeight = vol * volumeAreaHeight / getVoltotalMaxPrice();
                canvas.drawLine(x, (float) (imageRect.bottom - volHeight), x, imageRect.bottom, paint);
            }
            lastX = x;
            lastPriceY = priceY;
        }
    }

    /**
     * 绘制简版分时价格线及均价线
     */
    private void drawRTSimple(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setColor(rtPriceLineColor);
        paint.setTextSize(textSize);
        int subPrice = getMaxSubMin();
        // The simple chart uses the whole height minus one text line and has no volume bars. This
        // overwrites the field that drawRTLeft and drawRTRight read next, and the field keeps this
        // value until setDrawRect runs again.
        this.chartAreaHeight = imageRect.height() - volInfoHeight;
        rtLinearPaint = getRTLinearPaint();
        int lastPriceY = -1;
        int lastX = -1;
        int lastAverageY = -1;
        for (int i = 0; i < imageDataSize; i++) {
            paint.setAntiAlias(true);
            int x = index2PosX(i);
            long priceHeight;
            if (getMaxPrice() == getMinPrice()) {
                priceHeight = this.chartAreaHeight / 2;
            } else {
                priceHeight = (long) ((imageData.elementAt(i).getClose() - getMinPrice())
                        * this.chartAreaHeight) / subPrice;
            }
            int priceY = imageRect.top + this.chartAreaHeight - (int) priceHeight;
            if (lastPriceY > 0) {
                paint.setStrokeWidth(lineWidth);
                paint.setColor(rtPriceLineColor);
                canvas.drawLine(x, priceY, lastX, lastPriceY, paint);
            }
            if (rtLinearPaint != null && lastPriceY > 0) {
                // 价格线下方的填充区域
                Path path = getRtPath();
                float startX = lastX + 1;
                path.moveTo(startX, lastPriceY + 1);
                float endX = x + 1;
                path.lineTo(endX, priceY + 1);
                path.lineTo(endX, imageRect.top + this.chartAreaHeight);
                path.lineTo(startX, imageRect.top + this.chartAreaHeight);
                path.close();
                canvas.drawPath(path, rtLinearPaint);
            }
            double average = imageData.elementAt(i).getAverage();
            if (isShowAverageLine && average > 0) {
                long averageHeight = (long) ((average - getMinPrice()) * 10.0);
                if (averageHeight < 0 && average > 0) {
                    averageHeight = 0;
                }
                long averageOffset = this.chartAreaHeight
                        - averageHeight * this.chartAreaHeight / subPrice / 10L;
                int top = imageRect.top;
                int averageY = (int) averageOffset + top;
                if (lastAverageY > 0) {
                    if (averageY > 0 && averageY < top) {
                        averageY = top;
                    }
                    if (lastAverageY > 0 && lastAverageY < top) {
                        lastAverageY = top;
                    }
                    paint.setColor(rtAveragePriceLineColor);
                    canvas.drawLine(x, averageY, lastX, lastAverageY, paint);
                }
                lastAverageY = averageY;
            }
            lastX = x;
            lastPriceY = priceY;
        }
    }

    /**
     * 绘制分时图左侧的最高价和最低价
     */
    private void drawRTLeft(Canvas canvas) {
        // Draws the visible high in the rise color at the top and the low in the fall color at the
        // main area bottom.
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        double maxPrice = getMaxPrice();
        double minPrice = getMinPrice();
        int fontHeight = ImageUtil.getFontHeight(paint.getFontMetrics());
        paint.setColor(ImageUtil.colorRise);
        String maxText = ImageUtil.longToPrice(maxPrice, imageData.getPoint());
        ImageUtil.drawText(maxText, getLeftValueX(leftRect, maxText), imageRect.top + fontHeight - 6, paint, canvas);
        paint.setColor(ImageUtil.colorFall);
        String minText = ImageUtil.longToPrice(minPrice, imageData.getPoint());
        ImageUtil.drawText(minText, getLeftValueX(leftRect, minText), imageRect.top + chartAreaHeight, paint, canvas);
    }

    /**
     * 分时右侧涨跌幅
     */
    private void drawRTRight(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        int fontHeight = ImageUtil.getFontHeight(paint.getFontMetrics());
        paint.setColor(ImageUtil.colorRise);
        String upRate = this.maxDownUpRate;
        ImageUtil.drawText(upRate, imageRect.right - paint.measureText(upRate),
                imageRect.top + fontHeight - 4, paint, canvas);
        paint.setColor(ImageUtil.colorFall);
        // The bottom label is the same percentage with a minus sign, so the scale reads as
        // symmetric around the previous close.
        String downRate = "-" + upRate;
        ImageUtil.drawText(downRate, imageRect.right - paint.measureText(downRate),
                imageRect.top + chartAreaHeight - 2, paint, canvas);
    }

    /**
     * 绘制K线主图和副图的指标信息
     */
    private void drawKLineInfo(Canvas canvas) {
        // Draws the info rows for the cursor element: the date right-aligned in the strip above
        // the chart, the overlay values along that strip, and the footer indicator values at the
        // top of the lower panel. Entries still inside an indicator's warm-up show --.
        int dataCapability = imageData.getPoint();
        paint.setTextSize(this.textSize);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Here the area height is the chart height minus one text line, and the footer row sits
        // 2/8 of that height above the bottom, plus one font height.
        int chartAreaHeight = this.imageRect.height()
                - ImageUtil.getLineHeight(paint);
        int fontHeight = ImageUtil.getFontHeight(paint.getFontMetrics());
        Rect rect_one = new Rect();
        rect_one.top = 0;
        rect_one.left = this.imageRect.left;
        // The header strip ends 5 px above the chart, and its bottom is used as the text baseline.
        rect_one.bottom = this.imageRect.top - 5;
        rect_one.right = this.imageRect.right;
        int indexPos = this.indexPosi;
        String time = ImageUtil.formatDate(
                imageData.elementAt(indexPos).getTimestamp(),
                DrawType.getKlDescriptionType(), "/", "");
        // formatDate may return null or an empty string; -- is shown instead.
        if (time == null || "".equals(time)) {
            time = "--";
        }

        paint.setColor(-13092808);
        ImageUtil.drawText(time, rect_one.right
                - (int) paint.measureText(time), rect_one.bottom, paint, canvas);
        int infoPotionY = rect_one.bottom;
        int infoPotionX;
        if (TargetManager.TARGET_HEADER_INDEX == TargetManager.TARGET_MA) {
            if (this.averageMap != null && this.averageMap.size() > 0) {// 如果设置了均线并且均线数据不为空
                infoPotionX = this.imageRect.left;
                int days = Integer.parseInt(target_MA[0]);
                int days_b = Integer.parseInt(target_MA[1]);
                int days_c = Integer.parseInt(target_MA[2]);
                paint.setColor(colorAvlData5);
                String avg_days;
                // Averages exist from index period - 1 on, matching the warm-up in
                // calcAverageData.
                if (this.indexPosi >= (days - 1)) {
                    avg_days = "M" + days
                            + ":"
                            + ImageUtil.longToPrice(averageMap.get("5")[indexPosi],
                            dataCapability);
                } else {
                    avg_days = "M" + days + ":--";
                }
                ImageUtil.drawText(avg_days, infoPotionX, infoPotionY, paint, canvas);
                infoPotionX = (int) (infoPotionX + (paint.measureText(avg_days) + 5.0f));
                paint.setColor(colorAvlData10);
                String avg_days_b;
                if (this.indexPosi >= (days_b - 1)) {
                    avg_days_b = "M" + days_b
                            + ":"
                            + ImageUtil.longToPrice(averageMap.get("10")[indexPosi],
                            dataCapability);
                } else {
                    avg_days_b = "M" + days_b + ":--";
                }

                ImageUtil.drawText(avg_days_b, infoPotionX, infoPotionY, paint, canvas);
                infoPotionX = (int) (infoPotionX + (paint.measureText(avg_days_b) + 5.0f));
                paint.setColor(colorAvlData30);
                String avg_days_c;
                if (this.indexPosi >= (days_c - 1)) {
                    avg_days_c = "M" + days_c
                            + ":"
                            + ImageUtil.longToPrice(averageMap.get("30")[indexPosi],
                            dataCapability);
                } else {
                    avg_days_c = "M" + days_c + ":--";
                }
                ImageUtil.drawText(avg_days_c, infoPotionX, infoPotionY, paint,
                        canvas);
            }
        } else if (TargetManager.TARGET_HEADER_INDEX == TargetManager.TARGET_BOLL) {
            if (this.bollMap != null && this.bollMap.size() > 0) {
                // 如果设置了boll并且数据不为空
                infoPotionX = this.imageRect.left;
                int days = Integer.parseInt(target_BOLL[0]);
                paint.setColor(colorAvlData5);
                String boll_days;
                if (this.indexPosi >= (days - 1)) {
                    boll_days = "M:"
                            + ImageUtil.utilFuncIntToPrice(bollMap
                            .get("midBoll")[indexPosi], dataCapability);
                } else {
                    boll_days = "M:--";
                }
                ImageUtil.drawText(boll_days, infoPotionX, infoPotionY, paint, canvas);
                infoPotionX = (int) (infoPotionX + (paint.measureText(boll_days) + 5.0f));
                paint.setColor(colorAvlData10);
                String boll_days_b;
                if (this.indexPosi >= (days - 1)) {
                    boll_days_b = "U:"
                            + ImageUtil.utilFuncIntToPrice(bollMap
                            .get("upBoll")[indexPosi], dataCapability);

                } else {
                    boll_days_b = "U:--";
                }

                ImageUtil.drawText(boll_days_b, infoPotionX, infoPotionY, paint, canvas);
                infoPotionX = (int) (infoPotionX + (paint.measureText(boll_days_b) + 5.0f));
                paint.setColor(colorAvlData30);
                String boll_days_c;
                if (this.indexPosi >= (days - 1)) {
                    boll_days_c = "L:"
                            + ImageUtil.utilFuncIntToPrice(bollMap
                            .get("lowBoll")[indexPosi], dataCapability);

                } else {
                    boll_days_c = "L:--";
                }
                ImageUtil.drawText(boll_days_c, infoPotionX, infoPotionY, paint,
                        canvas);
            }
        }
        infoPotionY = this.imageRect.bottom - chartAreaHeight * 2 / 8 + fontHeight;
        infoPotionX = this.imageRect.left;
        if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_RSI && this.rsiMap != null) {
            paint.setColor(colorAvlData5);
            String rsi6_b;
            int rsi_6 = rsiMap.get("rsi6") != null ? rsiMap.get("rsi6")[indexPosi]
                    : -1;
            if (rsi_6 >= 0) {
                rsi6_b = target_RSI[0] + ":"
                        + ImageUtil.utilFuncIntToPrice(rsi_6, 2);
            } else {
                rsi6_b = target_RSI[0] + ":--";
            }

            ImageUtil.drawText(rsi6_b, infoPotionX, infoPotionY, paint, canvas);
            infoPotionX = (int) (infoPotionX + (paint.measureText(rsi6_b) + 5.0f));
            paint.setColor(colorAvlData10);
            String rsi12_b;
            int rsi_12 = rsiMap.get("rsi12") != null ? rsiMap.get("rsi12")[indexPosi]
                    : -1;
            if (rsi_12 >= 0) {
                rsi12_b = target_RSI[1]
                        + ":"
                        + ImageUtil.utilFuncIntToPrice(rsi_12, 2);
            } else {
                rsi12_b = target_RSI[1] + ":--";
            }

            ImageUtil.drawText(rsi12_b, infoPotionX, infoPotionY, paint, canvas);
            infoPotionX = (int) (infoPotionX + (paint.measureText(rsi12_b) + 5.0f));
            paint.setColor(colorAvlData30);
            String rsi24_b;
            int rsi_24 = rsiMap.get("rsi24") != null ? rsiMap.get("rsi24")[indexPosi]
                    : -1;
            if (rsi_24 >= 0) {
                rsi24_b = target_RSI[2]
                        + ":"
                        + ImageUtil.utilFuncIntToPrice(rsi_24, 2);
            } else {
                rsi24_b = target_RSI[2] + ":--";
            }
            ImageUtil.drawText(rsi24_b, infoPotionX, infoPotionY, paint, canvas);
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_KDJ && this.kdjMap != null) {
            paint.setColor(colorAvlData5);
            String k_b;
            int kd_k = kdjMap.get("k") != null ? kdjMap.get("k")[indexPosi] : -1;
            if (kd_k >= 0) {
                k_b = "k:" + ImageUtil.utilFuncIntToPrice(kd_k, 2);
            } else {
                k_b = "k:--";
            }
            ImageUtil.drawText(k_b, infoPotionX, infoPotionY, paint, canvas);
            infoPotionX = (int) (infoPotionX + (paint.measureText(k_b) + 5.0f));
            paint.setColor(colorAvlData10);
            String d_b;
            int kd_d = kdjMap.get("d") != null ? kdjMap.get("d")[indexPosi] : -1;
            if (kd_d >= 0) {
                d_b = "D:" + ImageUtil.utilFuncIntToPrice(kd_d, 2);
            } else {
                d_b = "D:--";
            }

            ImageUtil.drawText(d_b, infoPotionX, infoPotionY, paint, canvas);
            infoPotionX = (int) (infoPotionX + (paint.measureText(d_b) + 5.0f));
            paint.setColor(colorAvlData30);
            String j_b;
            if (kdjMap.get("j") != null) {
                j_b = "J:" + ImageUtil.utilFuncIntToPrice(kdjMap.get("j")[indexPosi], 2);
            } else {
                j_b = "J:--";
            }
            ImageUtil.drawText(j_b, infoPotionX, infoPotionY, paint, canvas);
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_BIAS && this.biasMap != null) {
            paint.setColor(colorAvlData5);
            String bias6_b;
            int bias6 = biasMap.get("bias6") != null ? biasMap.get("bias6")[indexPosi]
                    : -1;
            int days = Integer.valueOf(target_BIAS[0]);
            if (this.indexPosi >= (days - 1)) {
                bias6_b = "b" + days + ":"
                        + ImageUtil.utilFuncIntToPrice(bias6, 2);
            } else {
                bias6_b = "b" + days + ":--";
            }

            ImageUtil.drawText(bias6_b, infoPotionX, infoPotionY, paint, canvas);
            infoPotionX = (int) (infoPotionX + (paint.measureText(bias6_b) + 5.0f));
            paint.setColor(colorAvlData10);
            String bias12_b;
            int bias12 = biasMap.get("bias12") != null ? biasMap.get("bias12")[indexPosi]
                    : -1;
            days = Integer.valueOf(target_BIAS[1]);
            if (this.indexPosi >= (days - 1)) {
                bias12_b = "b" + days + ":"
                        + ImageUtil.utilFuncIntToPrice(bias12, 2);
            } else {
                bias12_b = "b" + days + ":--";
            }

            ImageUtil.drawText(bias12_b, infoPotionX, infoPotionY, paint, canvas);
            infoPotionX = (int) (infoPotionX + (paint.measureText(bias12_b) + 5.0f));
            paint.setColor(colorAvlData30);
            String bias24_b;
            int bias24 = biasMap.get("bias24") != null ? biasMap.get("bias24")[indexPosi]
                    : -1;
            days = Integer.valueOf(target_BIAS[2]);
            if (this.indexPosi >= (days - 1)) {
                bias24_b = "b" + days + ":"
                        + ImageUtil.utilFuncIntToPrice(bias24, 2);
            } else {
                bias24_b = "b" + days + ":--";
            }
            ImageUtil.drawText(bias24_b, infoPotionX, infoPotionY, paint,
                    canvas);
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_CCI && this.cciMap != null) {
            paint.setColor(colorAvlData5);
            String cci;
            int cci_days = cciMap.get("cci") != null ? cciMap.get("cci")[indexPosi]
                    : -1;
            int cci_period = Integer.valueOf(target_CCI[0]);
            if (this.indexPosi >= (cci_period - 1)) {
                cci = "CCI(" + cci_period + "):"
                        + ImageUtil.utilFuncIntToPrice(cci_days, 2);
            } else {
                cci = "CCI(" + cci_period + "):--";
            }

            ImageUtil.drawText(cci, infoPotionX, infoPotionY, paint, canvas);
        } else if (TargetManager.TARGET_FOOTER_INDEX == TargetManager.TARGET_MACD && this.macdMap != null) {
            paint.setColor(colorAvlData30);
            // MACD values are rounded to whole units and formatted with the data's point count.
            String macd_dif = "DIF : " + ImageUtil.utilFuncIntToPrice(Math
                    .round(macdMap.get("diff")[indexPosi]), imageData.getPoint());
            ImageUtil.drawText(macd_dif, infoPotionX, infoPotionY, paint, canvas);
            infoPotionX = (int) (infoPotionX + paint.measureText(macd_dif));
            paint.setColor(colorAvlData10);
            String macd_dea = " DEA : " + ImageUtil.utilFuncIntToPrice(Math
                    .round(macdMap.get("dea")[indexPosi]), imageData.getPoint());
            ImageUtil.drawText(macd_dea, infoPotionX, infoPotionY, paint,
                    canvas);
        }
    }

    private void drawFundInfo(Canvas canvas) {
    }

    private void drawRTInfo(Canvas canvas) {
    }

    /**
     * 初始化Context和各尺寸参数
     *
     * @param context Context
     */
    public TimeImageView(Context context, AttributeSet attrs) {
        // Constructor used for XML inflation. attrs is passed only to View, and the setup matches
        // the one-argument constructor.
        super(context, attrs);
        this.context = context;
        this.mGestureDetector = new GestureDetector(context, new GestureListener());
        if (this.paint == null) {
            this.paint = new Paint();
        }
        this.lineWidth = context.getResources().getDimensionPixelOffset(
                R.dimen.image_line_width);
        this.kLineMaxWidth = context.getResources().getDimensionPixelOffset(
                R.dimen.kl_MAX_width);
        this.kLineMinWidth = context.getResources().getDimensionPixelOffset(
                R.dimen.kl_MIN_width);
        this.kLineWidth = context.getResources().getDimensionPixelOffset(
                R.dimen.kl_width);
        this.kLineStep = context.getResources().getDimensionPixelOffset(
                R.dimen.kl_Step);
        this.klTargetSpace = context.getResources().getDimensionPixelOffset(
                R.dimen.target_space);
        this.rectPadding = context.getResources().getDimensionPixelOffset(
                R.dimen.rect_padding);
    }

}
