/*
 * Draws a scrollable, zoomable K-line chart from a ChartAdapter's list: a price pane of candles or
 * a close-price line, a row of dates, and one indicator pane chosen from MACD, KDJ, RSI or WR. The
 * scroll offset, scale factor, long-press state and the select, tap and max-scroll hooks come from
 * ScrollAndScaleView, and getX and indexOfX turn them into item positions using one shared point
 * width. onSizeChanged fixes the pane bounds that drawing, taps and the bottom-margin callback
 * read. Each onDraw recomputes the visible index range and value scales, and labels divide stored
 * values by 10 to the power of the item's place.
 */
package com.module.chart;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.module.chart.base.IValueFormatter;
import com.module.chart.formatter.DateFormatter;
import com.module.chart.formatter.ValueFormatter;
import com.module.chart.utils.ViewUtil;

/**
 * K线图：上方主图（蜡烛或收盘价分时线），中间日期，下方一个副图（MACD / KDJ / RSI / WR）
 */
public abstract class BaseChartView extends ScrollAndScaleView
{
    /**
     * 长按选中回调
     */
    public interface OnSelectedChangedListener
    {
        /**
         * point is the adapter's item at index; this is called only when the selected index
         * changes.
         */
        void onSelectedChanged(BaseChartView view, Object point, int index);

        void onSelectedCanceled(BaseChartView view);
    }

    /**
     * 尺寸变化回调：主图底部到 View 底部的距离
     */
    public interface OnSizeChangedListener
    {
        /**
         * bottomMargin is the view height minus the price pane's bottom edge, truncated to int.
         */
        void onMarginBottom(int bottomMargin);
    }

    /**
     * Values for setChildDraw; they also index CHILD_NAMES, and taps cycle through them in this
     * order.
     */
    public static final int CHILD_MACD = 0;
    public static final int CHILD_KDJ = 1;
    public static final int CHILD_RSI = 2;
    public static final int CHILD_WR = 3;
    private static final String[] CHILD_NAMES = {"MACD(12,26,9)", "KDJ(9,3,3)", "RSI(14)", "WR(14)"};

    /**
     * onDraw reads its datas list directly by index, bounded by getCount.
     */
    protected ChartAdapter mAdapter;
    private final DataSetObserver mDataSetObserver = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            // Clamps the scroll so a shorter data set cannot leave the view past its oldest item;
            // e.g. a max of 300 pulls mScrollX from 500 down to 300.
            mScrollX = Math.min(mScrollX, getMaxScrollX());
            invalidate();
        }

        @Override
        public void onInvalidated()
        {
            // Goes back to the newest items at the right edge.
            mScrollX = 0;
            invalidate();
        }
    };

    private DateFormatter mDateTimeFormatter = new DateFormatter();
    private final IValueFormatter mValueFormatter = new ValueFormatter();
    private OnSelectedChangedListener mOnSelectedChangedListener;
    private OnSizeChangedListener mOnSizeChangedListener;

    private int mCandleUpColor = Color.parseColor("#F4484D");
    private int mCandleDownColor = Color.parseColor("#1DBD7D");
    private int mGridRows = 4;
    private int mGridColumns = 4;
    private boolean mMainDrawLine = false;
    private int mChildDraw = CHILD_MACD;
    private boolean mDrawValue = false;
    private boolean mShowChildSwitch = false;
    /**
     * -1 means nothing is selected; otherwise it is an adapter index set by onSelect.
     */
    private int mSelectedIndex = -1;

    // 主图、副图的上下边界
    private float mMainTop;
    private float mMainBottom;
    private float mChildTop;
    private float mChildBottom;
    /**
     * Line height of the label text, descent minus ascent; every vertical gap in the layout is a
     * multiple of it.
     */
    private final float mTextHeight;

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] mLineColors = {Color.parseColor("#F6A623"), Color.parseColor("#4A90E2"), Color.parseColor("#BD10E0")};

    public BaseChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mGridPaint.setColor(Color.parseColor("#1A999999"));
        mGridPaint.setStrokeWidth(1);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(ViewUtil.sp2px(context, 10));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(ViewUtil.Dp2Px(context, 1));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTextHeight = fm.descent - fm.ascent;
    }

    public void setAdapter(ChartAdapter adapter)
    {
        if (mAdapter != null)
        {
            // Detaches the observer, so the old adapter's changes no longer move or redraw this
            // view.
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mDataSetObserver);
        mScrollX = 0;
        invalidate();
    }

    public void setDateTimeFormatter(DateFormatter dateTimeFormatter)
    {
        mDateTimeFormatter = dateTimeFormatter;
    }

    public void setCandleUpColor(int color)
    {
        mCandleUpColor = color;
        invalidate();
    }

    public void setCandleDownColor(int color)
    {
        mCandleDownColor = color;
        invalidate();
    }

    public void setGridRows(int gridRows)
    {
        // At least 1 because onDraw and drawGrid divide by the row count.
        mGridRows = Math.max(1, gridRows);
        invalidate();
    }

    public void setGridColumns(int gridColumns)
    {
        // At least 1 because the date and grid columns divide by it.
        mGridColumns = Math.max(1, gridColumns);
        invalidate();
    }

    /**
     * true 主图画收盘价分时线，false 画蜡烛
     */
    public void setMainDrawLine(boolean mainDrawLine)
    {
        mMainDrawLine = mainDrawLine;
        invalidate();
    }

    /**
     * 副图：0 MACD，1 KDJ，2 RSI，3 WR
     */
    public void setChildDraw(int childDraw)
    {
        mChildDraw = childDraw;
        invalidate();
    }

    public int getChildDraw()
    {
        return mChildDraw;
    }

    /**
     * 是否标出可见区域的最高价、最低价
     */
    public void setDrawValue(boolean drawValue)
    {
        mDrawValue = drawValue;
        invalidate();
    }

    /**
     * 是否点击副图切换指标
     */
    public void setShowChildSwitch(boolean showChildSwitch)
    {
        // No invalidate, because only onTap reads this flag.
        mShowChildSwitch = showChildSwitch;
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener)
    {
        mOnSelectedChangedListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener)
    {
        mOnSizeChangedListener = listener;
        // Reports at once if layout has happened; otherwise the first report comes from
        // onSizeChanged.
        notifyMarginBottom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Three text rows are reserved: one above the price pane for its top label and two between
        // the panes for dates and the indicator title. E.g. h 1000 and text height 30 give
        // available 910, a price pane from 30 to 685.2 and an indicator pane from 745.2 to 1000.
        float available = h - mTextHeight * 3;
        mMainTop = mTextHeight;
        mMainBottom = mMainTop + available * 0.72f;
        mChildTop = mMainBottom + mTextHeight * 2;
        mChildBottom = h;
        notifyMarginBottom();
    }

    private void notifyMarginBottom()
    {
        // Skipped before layout, when mMainBottom has not been computed.
        if (mOnSizeChangedListener != null && getHeight() > 0)
        {
            mOnSizeChangedListener.onMarginBottom((int) (getHeight() - mMainBottom));
        }
    }

    private int getCount()
    {
        // 0 without an adapter, so drawing and hit tests work before setAdapter.
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private float getPointWidth()
    {
        return ViewUtil.Dp2Px(getContext(), 6) * mScaleX;
    }

    private float getX(int index)
    {
        float pw = getPointWidth();
        // The newest item, count-1, is centered half a point from the right edge, and a larger
        // mScrollX shifts everything right to show older items. E.g. width 1080, pw 18, scroll 0,
        // 100 items: index 99 at 1071, index 98 at 1053.
        return getWidth() - (getCount() - 1 - index) * pw - pw / 2 + mScrollX;
    }

    private int indexOfX(float x)
    {
        float pw = getPointWidth();
        // Inverse of getX, rounded to the nearest item and clamped to 0..count-1, so touches past
        // either end give the end item.
        int index = Math.round(getCount() - 1 - (getWidth() - pw / 2 + mScrollX - x) / pw);
        return Math.max(0, Math.min(getCount() - 1, index));
    }

    @Override
    protected int getMaxScrollX()
    {
        // Content width minus view width, not below 0; e.g. 100 items of 18px in 1080px give 720.
        return (int) Math.max(0, getCount() * getPointWidth() - getWidth());
    }

    @Override
    protected void onSelect(float x)
    {
        if (getCount() == 0)
        {
            return;
        }
        int index = indexOfX(x);
        // The listener fires only when the index changes, but the crosshair is redrawn on every
        // move.
        if (index != mSelectedIndex)
        {
            mSelectedIndex = index;
            if (mOnSelectedChangedListener != null)
            {
                mOnSelectedChangedListener.onSelectedChanged(this, mAdapter.getItem(index), index);
            }
        }
        invalidate();
    }

    @Override
    protected void onSelectCanceled()
    {
        mSelectedIndex = -1;
        if (mOnSelectedChangedListener != null)
        {
            mOnSelectedChangedListener.onSelectedCanceled(this);
        }
        invalidate();
    }

    @Override
    protected void onTap(float x, float y)
    {
        // Only taps from the bottom of the date row down, in the title row and the indicator pane,
        // switch the indicator.
        if (mShowChildSwitch && y >= mMainBottom + mTextHeight)
        {
            setChildDraw((mChildDraw + 1) % CHILD_NAMES.length);
        }
    }

    /**
     * 副图指标在 index 处的各条线的值
     */
    private float[] childValues(ChartEntity point)
    {
        // One entry per indicator line in drawing order; any mChildDraw other than KDJ, RSI or WR
        // yields DIF, DEA and MACD.
        switch (mChildDraw)
        {
            case CHILD_KDJ:
                return new float[]{point.getK(), point.getD(), point.getJ()};
            case CHILD_RSI:
                return new float[]{point.getRsi()};
            case CHILD_WR:
                return new float[]{point.getR()};
            default:
                return new float[]{point.getDif(), point.getDea(), point.getMacd()};
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The grid is drawn before the empty check, so an empty chart still shows its frame.
        drawGrid(canvas);
        int count = getCount();
        if (count == 0 || getWidth() == 0)
        {
            return;
        }
        float pw = getPointWidth();
        // The bounds come from inverting getX at x = 0 and x = width, widened so items cut by the
        // edges are still drawn. E.g. 100 items, pw 18, width 1080: scroll 0 gives 39..99, and
        // scroll 720 gives 0..60.
        int start = Math.max(0, (int) Math.floor(count - 1 - (getWidth() + mScrollX) / pw));
        int stop = Math.min(count - 1, (int) Math.ceil(count - mScrollX / pw));
        if (start > stop)
        {
            return;
        }
        // Decimal places come from the rightmost visible item and apply to every label in this
        // frame.
        int place = mAdapter.datas.get(stop).getPlace();
        float scale = (float) Math.pow(10, place);

        // 主图范围
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        int maxIndex = start;
        int minIndex = start;
        // Strict comparisons keep the first visible index of a tie as the marked high or low.
        for (int i = start; i <= stop; i++)
        {
            ChartEntity point = mAdapter.datas.get(i);
            float high = mMainDrawLine ? point.getClosePrice() : point.getHighPrice();
            float low = mMainDrawLine ? point.getClosePrice() : point.getLowPrice();
            if (high > max)
            {
                max = high;
                maxIndex = i;
            }
            if (low < min)
            {
                min = low;
                minIndex = i;
            }
        }
        // Adds 5% headroom each way, or for a flat range 1% of the price and at least 1, which
        // keeps the divisor nonzero. E.g. 100..120 becomes 99..121, and a flat 0 becomes -1..1.
        float pad = max == min ? Math.max(1, Math.abs(max) * 0.01f) : (max - min) * 0.05f;
        float mainMax = max + pad;
        float mainMin = min - pad;
        // Pixels per stored unit; y = mMainTop + (mainMax - value) * mainScaleY puts higher prices
        // nearer the top.
        float mainScaleY = (mMainBottom - mMainTop) / (mainMax - mainMin);

        // 主图
        if (mMainDrawLine)
        {
            Path path = new Path();
            for (int i = start; i <= stop; i++)
            {
                float y = mMainTop + (mainMax - mAdapter.datas.get(i).getClosePrice()) * mainScaleY;
                if (i == start)
                {
                    path.moveTo(getX(i), y);
                }
                else
                {
                    path.lineTo(getX(i), y);
                }
            }
            mLinePaint.setColor(mLineColors[1]);
            canvas.drawPath(path, mLinePaint);
        }
        else
        {
            float candleWidth = pw * 0.7f;
            for (int i = start; i <= stop; i++)
            {
                ChartEntity point = mAdapter.datas.get(i);
                float x = getX(i);
                float open = mMainTop + (mainMax - point.getOpenPrice()) * mainScaleY;
                float close = mMainTop + (mainMax - point.getClosePrice()) * mainScaleY;
                float high = mMainTop + (mainMax - point.getHighPrice()) * mainScaleY;
                float low = mMainTop + (mainMax - point.getLowPrice()) * mainScaleY;
                mCandlePaint.setColor(point.getClosePrice() >= point.getOpenPrice() ? mCandleUpColor : mCandleDownColor);
                canvas.drawLine(x, high, x, low, mCandlePaint);
                // The body is at least 1px tall, so an open equal to the close still shows.
                canvas.drawRect(x - candleWidth / 2, Math.min(open, close), x + candleWidth / 2,
                        Math.max(Math.max(open, close), Math.min(open, close) + 1), mCandlePaint);
            }
        }

        // 价格刻度
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // One label per grid line; the text paint is shared, so its alignment is set before each
        // text section.
        for (int r = 0; r <= mGridRows; r++)
        {
            float y = mMainTop + (mMainBottom - mMainTop) * r / mGridRows;
            float value = mainMax - (mainMax - mainMin) * r / mGridRows;
            // The top label sits below its grid line to stay inside the view, and the others sit
            // 2px above theirs.
            canvas.drawText(mValueFormatter.format(value / scale, place), getWidth() - 2,
                    r == 0 ? y + mTextHeight : y - 2, mTextPaint);
        }

        // 最高、最低价标注
        if (mDrawValue)
        {
            // max and min are still in stored units here, so the marks line up with the candle
            // tips, and only the text is divided by scale.
            drawMark(canvas, maxIndex, mMainTop + (mainMax - max) * mainScaleY + mTextHeight, max / scale, place);
            drawMark(canvas, minIndex, mMainTop + (mainMax - min) * mainScaleY - 2, min / scale, place);
        }

        // 日期
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int c = 0; c <= mGridColumns; c++)
        {
            // Each of the gridColumns+1 evenly spaced dates is taken from the item under that x.
            float x = getWidth() * c / (float) mGridColumns;
            int index = indexOfX(x);
            if (index < start || index > stop)
            {
                continue;
            }
            String date = mDateTimeFormatter.format(mAdapter.datas.get(index).Date);
            float half = mTextPaint.measureText(date) / 2;
            // Keeps the whole date inside the view at both edges.
            x = Math.max(half, Math.min(getWidth() - half, x));
            canvas.drawText(date, x, mMainBottom + mTextHeight, mTextPaint);
        }

        drawChild(canvas, start, stop, scale, place);

        // 长按十字线
        if (isLongPress && mSelectedIndex >= 0 && mSelectedIndex < count)
        {
            // The range check skips a selection left over from a larger data set.
            float x = getX(mSelectedIndex);
            // The horizontal line follows the selected item's close price in price-pane
            // coordinates.
            float y = mMainTop + (mainMax - mAdapter.datas.get(mSelectedIndex).getClosePrice()) * mainScaleY;
            mLinePaint.setColor(Color.GRAY);
            canvas.drawLine(x, mMainTop, x, mChildBottom, mLinePaint);
            canvas.drawLine(0, y, getWidth(), y, mLinePaint);
        }
    }

    private void drawMark(Canvas canvas, int index, float y, float value, int place)
    {
        String text = mValueFormatter.format(value, place);
        float x = getX(index);
        // Items in the right half get their label to the left of x, and the others to the right.
        boolean left = x > getWidth() / 2f;
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        canvas.drawText(left ? text + " ←" : "→ " + text, x, y, mTextPaint);
    }

    private void drawGrid(Canvas canvas)
    {
        for (int r = 0; r <= mGridRows; r++)
        {
            float y = mMainTop + (mMainBottom - mMainTop) * r / mGridRows;
            canvas.drawLine(0, y, getWidth(), y, mGridPaint);
        }
        // The indicator pane gets only its top and bottom edge lines; the bottom one is at h - 1,
        // so it falls inside the view.
        canvas.drawLine(0, mChildTop, getWidth(), mChildTop, mGridPaint);
        canvas.drawLine(0, mChildBottom - 1, getWidth(), mChildBottom - 1, mGridPaint);
        // Interior columns only; the view edges get no vertical line.
        for (int c = 1; c < mGridColumns; c++)
        {
            float x = getWidth() * c / (float) mGridColumns;
            canvas.drawLine(x, mMainTop, x, mMainBottom, mGridPaint);
            canvas.drawLine(x, mChildTop, x, mChildBottom, mGridPaint);
        }
    }

    /**
     * 副图：MACD 柱 + DIF/DEA 线，或 KDJ / RSI / WR 的线；上方写指标名和当前值
     */
    private void drawChild(Canvas canvas, int start, int stop, float scale, int place)
    {
        // For MACD the range starts at 0, so the zero line of the bars always lies inside the
        // pane.
        float max = mChildDraw == CHILD_MACD ? 0 : -Float.MAX_VALUE;
        float min = mChildDraw == CHILD_MACD ? 0 : Float.MAX_VALUE;
        for (int i = start; i <= stop; i++)
        {
            for (float value : childValues(mAdapter.datas.get(i)))
            {
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
        }
        // A flat series is widened by 1 each way to keep the divisor nonzero.
        if (max == min)
        {
            max += 1;
            min -= 1;
        }
        float scaleY = (mChildBottom - mChildTop) / (max - min);
        // Number of series drawn as lines: 3 for MACD and KDJ, 1 for RSI and WR.
        int lines = childValues(mAdapter.datas.get(start)).length;
        // Bars run from each MACD value to zero, the y of value 0, which is mChildTop + max *
        // scaleY.
        if (mChildDraw == CHILD_MACD)
        {
            // MACD 柱
            float zero = mChildTop + max * scaleY;
            float barWidth = getPointWidth() * 0.5f;
            for (int i = start; i <= stop; i++)
            {
                float macd = mAdapter.datas.get(i).getMacd();
                float x = getX(i);
                mCandlePaint.setColor(macd >= 0 ? mCandleUpColor : mCandleDownColor);
                float y = mChildTop + (max - macd) * scaleY;
                canvas.drawRect(x - barWidth / 2, Math.min(y, zero), x + barWidth / 2, Math.max(y, zero), mCandlePaint);
            }
            // The MACD series is shown as bars, so only DIF and DEA are drawn as lines.
            lines = 2;
        }
        for (int line = 0; line < lines; line++)
        {
            Path path = new Path();
            for (int i = start; i <= stop; i++)
            {
                float y = mChildTop + (max - childValues(mAdapter.datas.get(i))[line]) * scaleY;
                if (i == start)
                {
                    path.moveTo(getX(i), y);
                }
                else
                {
                    path.lineTo(getX(i), y);
                }
            }
            mLinePaint.setColor(mLineColors[line]);
            canvas.drawPath(path, mLinePaint);
        }

        // 指标名与当前值（长按时为选中点，否则为最右一根）
        int index = isLongPress && mSelectedIndex >= start && mSelectedIndex <= stop ? mSelectedIndex : stop;
        float[] values = childValues(mAdapter.datas.get(index));
        String[] labels = mChildDraw == CHILD_MACD ? new String[]{"DIF:", "DEA:", "MACD:"}
                : mChildDraw == CHILD_KDJ ? new String[]{"K:", "D:", "J:"}
                : new String[]{mChildDraw == CHILD_RSI ? "RSI:" : "WR:"};
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float x = 2;
        // The title goes in the text row reserved above the pane, 4px above its top line.
        float y = mChildTop - 4;
        mTextPaint.setColor(Color.parseColor("#999999"));
        String name = CHILD_NAMES[mChildDraw % CHILD_NAMES.length] + "  ";
        canvas.drawText(name, x, y, mTextPaint);
        x += mTextPaint.measureText(name);
        for (int i = 0; i < values.length; i++)
        {
            // MACD 与价格同样放大保存，其余指标是 0~100
            String text = labels[i] + (mChildDraw == CHILD_MACD
                    ? mValueFormatter.format(values[i] / scale, place)
                    : mValueFormatter.format(values[i], 2)) + "  ";
            // Each value takes its line's color, and the MACD value, drawn as bars rather than a
            // line, stays gray because lines is 2.
            mTextPaint.setColor(i < mLineColors.length && i < lines ? mLineColors[i] : Color.parseColor("#999999"));
            canvas.drawText(text, x, y, mTextPaint);
            x += mTextPaint.measureText(text);
        }
        // The paint is shared with the price and date labels, so its color goes back to gray.
        mTextPaint.setColor(Color.parseColor("#999999"));
    }
}
