/*
 * Turns touch input into a horizontal offset, a zoom factor and a long-press selection for a
 * subclass to draw. onTouchEvent first passes every event to the optional outer callback, then
 * updates the multi-touch and long-press state, then feeds the gesture and scale detectors. Drags
 * and flings move mScrollX only through setScrollXClamped, which keeps it in [0, getMaxScrollX()]
 * and reports the left edge. Flings run on an OverScroller that computeScroll advances on each
 * redraw.
 */
package com.module.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

/**
 * 可横向拖动、惯性滑动、双指缩放、长按选中的 View
 * mScrollX 为内容相对最右端向右移动的距离（0 显示最新数据）
 */
public abstract class ScrollAndScaleView extends View implements GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener
{
    /**
     * 触摸事件回调（供外层处理滑动冲突）
     */
    public interface CallbackOnTouchEvent
    {
        void event(MotionEvent event);

        void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }

    protected int mScrollX = 0;
    protected float mScaleX = 1;
    protected boolean isLongPress = false;
    /**
     * True while more than one pointer is down. It is refreshed on every event, so onScroll and
     * onFling ignore drags made during a pinch.
     */
    private boolean mMultipleTouch = false;

    private final GestureDetector mDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final OverScroller mScroller;
    private CallbackOnTouchEvent mCallbackOnTouchEvent;

    public ScrollAndScaleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mDetector = new GestureDetector(context, this);
        mScaleDetector = new ScaleGestureDetector(context, this);
        mScroller = new OverScroller(context);
    }

    public void setCallbackOnTouchEvent(CallbackOnTouchEvent callbackOnTouchEvent)
    {
        mCallbackOnTouchEvent = callbackOnTouchEvent;
    }

    public boolean isLongPress()
    {
        return isLongPress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (mCallbackOnTouchEvent != null)
        {
            mCallbackOnTouchEvent.event(event);
        }
        mMultipleTouch = event.getPointerCount() > 1;
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling.
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // After a long press, moving the finger moves the selection instead of scrolling.
                if (isLongPress)
                {
                    onSelect(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isLongPress)
                {
                    isLongPress = false;
                    onSelectCanceled();
                }
                break;
            default:
                break;
        }
        mDetector.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 把滑动距离限定在 [0, getMaxScrollX()]，到最左端时通知 onLeftSide
     */
    protected void setScrollXClamped(int scrollX)
    {
        int max = getMaxScrollX();
        mScrollX = Math.max(0, Math.min(scrollX, max));
        // The max > 0 check stops a chart that fits entirely on screen from reporting the left
        // edge on every drag. Example: with max 300, a request of 350 gives 300 and calls
        // onLeftSide.
        if (max > 0 && mScrollX == max)
        {
            onLeftSide();
        }
        invalidate();
    }

    @Override
    public void computeScroll()
    {
        if (mScroller.computeScrollOffset())
        {
            setScrollXClamped(mScroller.getCurrX());
            // The fling stops at either bound instead of pressing against it. Until then, the
            // invalidate in setScrollXClamped keeps the next computeScroll coming.
            if (mScrollX == getMaxScrollX() || mScrollX == 0)
            {
                mScroller.forceFinished(true);
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        onTap(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        if (!isLongPress && !mMultipleTouch)
        {
            // distanceX is the previous x minus the current x, so dragging right (negative
            // distanceX) raises mScrollX and shows older candles.
            setScrollXClamped(mScrollX - Math.round(distanceX));
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
        isLongPress = true;
        onSelect(e.getX());
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // e1 is checked because the framework can pass null for it.
        if (mCallbackOnTouchEvent != null && e1 != null)
        {
            mCallbackOnTouchEvent.onFling(e1, e2, velocityX, velocityY);
        }
        if (!isLongPress && !mMultipleTouch)
        {
            // Flings move the same way as drags and are bounded to 0..getMaxScrollX().
            mScroller.fling(mScrollX, 0, Math.round(velocityX), 0, 0, getMaxScrollX(), 0, 0);
            invalidate();
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        // Zoom is clamped to [0.5, 2]; for example, 1.8 times a factor of 1.2 gives 2. The offset
        // is then clamped again against getMaxScrollX().
        mScaleX = Math.max(0.5f, Math.min(2f, mScaleX * detector.getScaleFactor()));
        setScrollXClamped(mScrollX);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
    }

    /**
     * 最大可滑动距离
     */
    protected abstract int getMaxScrollX();

    /**
     * 滑到最左端（最早的数据）
     */
    protected abstract void onLeftSide();

    /**
     * 长按/长按后拖动到 x 处
     */
    protected abstract void onSelect(float x);

    /**
     * 长按结束
     */
    protected abstract void onSelectCanceled();

    /**
     * 单击
     */
    protected abstract void onTap(float x, float y);
}
