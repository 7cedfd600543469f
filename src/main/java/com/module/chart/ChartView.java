/*
 * Adds a load-older-data hook to the base chart. When scrolling reaches the oldest edge,
 * onLeftSide calls the listener once and marks a load as running. The caller ends the load with
 * loadComplete, or with loadEnd when there is no more history, and loadEnd blocks further requests
 * until resetLoadMoreEnd. While a load runs and there are no candles, a loading label is drawn in
 * the middle of the view.
 */
package com.module.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.module.chart.utils.ViewUtil;

/**
 * K线图：滑到最左端时回调加载更早的数据
 */
public class ChartView extends BaseChartView
{
    /**
     * 加载更多回调
     */
    public interface KChartRefreshListener
    {
        void onLoadMoreBegin(ChartView chart);
    }

    private KChartRefreshListener mRefreshListener;
    // 正在加载
    private boolean isRefreshing = false;
    // 没有更早的数据了
    private boolean isLoadMoreEnd = false;
    private final Paint mLoadingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mLoadingPaint.setColor(0xFF999999);
        mLoadingPaint.setTextAlign(Paint.Align.CENTER);
        mLoadingPaint.setTextSize(ViewUtil.sp2px(context, 12));
    }

    public void setRefreshListener(KChartRefreshListener refreshListener)
    {
        mRefreshListener = refreshListener;
    }

    @Override
    protected void onLeftSide()
    {
        // The base class reports the left edge each time the offset is clamped there, so
        // isRefreshing is set before the callback to turn repeated reports into a single request.
        if (!isRefreshing && !isLoadMoreEnd && mRefreshListener != null)
        {
            isRefreshing = true;
            mRefreshListener.onLoadMoreBegin(this);
        }
    }

    /**
     * 开始加载
     */
    public void refreshLoading()
    {
        isRefreshing = true;
        invalidate();
    }

    /**
     * 加载完成，还有更早的数据
     */
    public void loadComplete()
    {
        isRefreshing = false;
        invalidate();
    }

    /**
     * 加载结束，没有更早的数据了
     */
    public void loadEnd()
    {
        isRefreshing = false;
        isLoadMoreEnd = true;
        invalidate();
    }

    /**
     * 换了品种/周期，允许再次加载更早的数据
     */
    public void resetLoadMoreEnd()
    {
        // Does not redraw; the flag only matters at the next left-edge report.
        isLoadMoreEnd = false;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (isRefreshing && (mAdapter == null || mAdapter.getCount() == 0))
        {
            canvas.drawText("加载中...", getWidth() / 2f, getHeight() / 2f, mLoadingPaint);
        }
    }
}
