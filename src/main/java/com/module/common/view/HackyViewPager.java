/*
 * ViewPager whose swipe paging and page-change animation can be switched off, and which sizes its
 * height to the current page when the parent leaves height unbounded. Both flags are plain fields
 * read on each touch event and each setCurrentItem call. handlePageScroll only requests layout, so
 * onMeasure picks up the page that is now current.
 */
package com.module.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager：可关掉手势滑动和切换动画；吞掉多点触控时偶发的 IllegalArgumentException
 */
public class HackyViewPager extends ViewPager {

    private boolean isScrollable = true;
    private boolean isAnimation = true;

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    public void setIsAnimation(boolean animation) {
        isAnimation = animation;
    }

    /**
     * 翻页时重新测量（在可滚动的父布局里高度跟随当前页）
     */
    public void handlePageScroll() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // 父布局不限高度（如 NestedScrollView）时 ViewPager 自身高度为 0：取当前页的高度
            View current = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // A page is current when its left edge is at or before the scroll offset and its
                // right edge is past it; decor views are skipped. Example: with pages 1080 wide,
                // scrollX 1080 selects the page spanning 1080 to 2160.
                if (!lp.isDecor && child.getLeft() <= getScrollX() && child.getRight() > getScrollX()) {
                    current = child;
                }
            }
            // Before the first layout no page spans the offset, so the first child is used.
            if (current == null && getChildCount() > 0) {
                current = getChildAt(0);
            }
            if (current != null) {
                current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(current.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setCurrentItem(int item) {
        // Every single-argument call goes through the animation flag.
        super.setCurrentItem(item, isAnimation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, the pager neither intercepts nor consumes drags, so children
        // still get their touches.
        if (!isScrollable) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Treated as not intercepting, so the touch goes on to the child.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScrollable && super.onTouchEvent(ev);
    }
}
