/*
 * Banner made of a FrameLayout that holds a ViewPager and draws page indicators over it in
 * dispatchDraw. When looping, the adapter reports the data size times LOOP_MULTIPLE and maps each
 * position back with modulo, starting in the middle so swiping works both ways. A self-reposting
 * Runnable moves one page forward per interval; startLoop and stopLoop guard it with mLooping,
 * touches pause it and detaching stops it. The holder creator has to be set before create, because
 * the adapter calls it for every page.
 */
package com.jaldedex.trade.widget.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.jaldedex.trade.widget.bannerview.binder.BannerItemBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：自动翻页、循环、圆角、底部指示器（圆角条，选中项更宽）
 */
public class BannerViewPager<T, VH extends BannerItemBinder<T>> extends FrameLayout {

    /**
     * 创建每页的绑定器
     */
    public interface HolderCreator<VH> {
        VH createViewHolder();
    }

    /**
     * 点击某页
     */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    // 循环时的总页数倍数
    private static final int LOOP_MULTIPLE = 500;

    private final ViewPager mViewPager;
    private final List<T> mData = new ArrayList<>();
    private HolderCreator<VH> mHolderCreator;
    private OnPageClickListener mOnPageClickListener;
    private int mInterval = 3000;
    private boolean mAutoPlay = true;
    private boolean mCanLoop = true;
    /**
     * True while the runnable chain is running; it stops startLoop from queueing a second chain.
     */
    private boolean mLooping = false;
    private int mRoundCorner;

    private int mIndicatorNormalColor = Color.parseColor("#80FFFFFF");
    private int mIndicatorCheckedColor = Color.WHITE;
    private int mIndicatorNormalWidth;
    private int mIndicatorCheckedWidth;
    private int mIndicatorHeight;
    private int mIndicatorGap;
    private int mIndicatorMarginBottom;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();

    /**
     * Posted on the UI thread with postDelayed and reposts itself every time, so it keeps running
     * until stopLoop or detach removes it.
     */
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1) {
                // Moves one page forward, or back to 0 past the last page, e.g. with 3 looping
                // items, page 1499 goes to 0.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1 < getPageCount() ? mViewPager.getCurrentItem() + 1 : 0);
            }
            postDelayed(this, mInterval);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // Indicator defaults in px, converted from dp: 6 dp for both widths and the height, 4 dp
        // gap, 8 dp bottom margin. Normal and checked bars start at the same width.
        mIndicatorNormalWidth = (int) (6 * density);
        mIndicatorCheckedWidth = (int) (6 * density);
        mIndicatorHeight = (int) (6 * density);
        mIndicatorGap = (int) (4 * density);
        mIndicatorMarginBottom = (int) (8 * density);
        mViewPager = new ViewPager(context);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Redraws so the checked indicator follows the selected page.
                invalidate();
            }
        });
        addView(mViewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    /**
     * 指示器只有一种画法（圆角条），样式参数不区分
     */
    public BannerViewPager<T, VH> setIndicatorStyle(int indicatorStyle) {
        return this;
    }

    /**
     * 指示器居中，位置参数不区分
     */
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        return this;
    }

    /**
     * 指示器直接切换，滑动模式不区分
     */
    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    /**
     * 只有普通翻页样式
     */
    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        return this;
    }

    /**
     * 翻页动画用 ViewPager 默认时长
     */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T, VH> setRoundCorner(int radius) {
        mRoundCorner = radius;
        // Clipping to the outline rounds the whole banner, pages and indicator alike. The outline
        // reads the view size each time it is computed, so it follows the current size.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRoundCorner);
            }
        });
        setClipToOutline(true);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normalColor, int checkedColor) {
        mIndicatorNormalColor = normalColor;
        mIndicatorCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorWidth(int normalWidth, int checkedWidth) {
        mIndicatorNormalWidth = normalWidth;
        mIndicatorCheckedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int indicatorHeight) {
        mIndicatorHeight = indicatorHeight;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGap(int indicatorGap) {
        mIndicatorGap = indicatorGap;
        return this;
    }

    /**
     * 指示器只在底部居中，用到下边距
     */
    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        mIndicatorMarginBottom = bottom;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        mHolderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        mOnPageClickListener = onPageClickListener;
        return this;
    }

    /**
     * 设置数据并显示
     */
    public void create(List<T> data) {
        // The running loop is stopped first so a pending step cannot act on the new adapter; it is
        // restarted once the new start page is set.
        stopLoop();
        mData.clear();
        mData.addAll(data);
        mViewPager.setAdapter(new BannerAdapter());
        // 循环时从中间开始，两边都能滑
        int start = isLoop() ? LOOP_MULTIPLE / 2 * mData.size() : 0;
        // false jumps to the start page without animation.
        mViewPager.setCurrentItem(start, false);
        invalidate();
        startLoop();
    }

    public void startLoop() {
        // Needs auto play and at least two items; mLooping stops a repeated call from queueing a
        // duplicate runnable.
        if (!mLooping && mAutoPlay && mData.size() > 1) {
            mLooping = true;
            postDelayed(mLoopRunnable, mInterval);
        }
    }

    public void stopLoop() {
        if (mLooping) {
            mLooping = false;
            removeCallbacks(mLoopRunnable);
        }
    }

    private boolean isLoop() {
        // A single item never loops, so it gets exactly one page.
        return mCanLoop && mData.size() > 1;
    }

    private int getPageCount() {
        return isLoop() ? mData.size() * LOOP_MULTIPLE : mData.size();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动翻页
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Removes the pending step while the finger is down but leaves mLooping set, so
                // the up or cancel event can repost it.
                removeCallbacks(mLoopRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mLooping) {
                    removeCallbacks(mLoopRunnable);
                    // The full interval starts again after release, instead of the old remaining
                    // delay.
                    postDelayed(mLoopRunnable, mInterval);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the runnable so it does not keep posting after the view leaves the window.
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Indicators are drawn after the children, so they sit on top of the pages.
        super.dispatchDraw(canvas);
        int count = mData.size();
        if (count <= 1) {
            return;
        }
        // Maps the virtual page to a data index, e.g. page 1001 with 4 items is index 1.
        int current = mViewPager.getCurrentItem() % count;
        // e.g. 4 items, 6 px normal, 18 px checked and a 4 px gap: 3 * 6 + 18 + 3 * 4 = 48 px,
        // centred on the next line.
        float total = mIndicatorNormalWidth * (count - 1) + mIndicatorCheckedWidth + mIndicatorGap * (count - 1);
        float left = (getWidth() - total) / 2;
        float bottom = getHeight() - mIndicatorMarginBottom;
        // A radius of half the height gives fully rounded ends.
        float radius = mIndicatorHeight / 2f;
        for (int i = 0; i < count; i++) {
            int width = i == current ? mIndicatorCheckedWidth : mIndicatorNormalWidth;
            mIndicatorPaint.setColor(i == current ? mIndicatorCheckedColor : mIndicatorNormalColor);
            mIndicatorRect.set(left, bottom - mIndicatorHeight, left + width, bottom);
            canvas.drawRoundRect(mIndicatorRect, radius, radius, mIndicatorPaint);
            left += width + mIndicatorGap;
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // position is a virtual index; modulo gives the data index that both the binder and
            // the click callback receive.
            final int realPosition = position % mData.size();
            // Every instantiated page gets a new binder and a newly inflated view, with no
            // recycling; destroyItem removes the view again.
            VH binder = mHolderCreator.createViewHolder();
            View view = LayoutInflater.from(container.getContext()).inflate(binder.getLayoutId(), container, false);
            binder.bindView(view, mData.get(realPosition), realPosition, mData.size());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onPageClick(realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
