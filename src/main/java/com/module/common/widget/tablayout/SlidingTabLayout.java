/*
 * A horizontally scrolling tab strip tied to a ViewPager; setViewPager registers it as the pager's
 * page listener and builds one padded text tab per adapter page. The pager drives selection:
 * clicks call setCurrentItem, and onPageSelected copies the new position into mCurrentTab. It then
 * restyles the titles, scrolls the selected tab toward the centre and redraws the indicator
 * painted in onDraw. Listener callbacks come only from clicks.
 */
package com.module.common.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;

/**
 * 跟随 ViewPager 的滑动标签：标题取自 adapter 的 getPageTitle，选中项下方画指示线
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private ViewPager mViewPager;
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private int mTextSelectColor = Color.parseColor("#333333");
    private int mTextUnselectColor = Color.parseColor("#999999");

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the full width when the tabs together are
        // narrower than the view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Needed so onDraw runs and paints the indicator.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The indicator takes the selected text colour as it stands at construction.
        mIndicatorPaint.setColor(mTextSelectColor);
    }

    public void setViewPager(ViewPager vp) {
        if (mViewPager != null) {
            // Detaching from the previous pager stops its page changes from moving this strip.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = vp;
        mViewPager.addOnPageChangeListener(this);
        // Read before the tabs are rebuilt, so updateTabSelection highlights the pager's current
        // page.
        mCurrentTab = vp.getCurrentItem();
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        // A null adapter gives zero tabs, so the loop never touches the adapter.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            int padding = DensityUtil.dp2px(12);
            tab.setPadding(padding, 0, padding, 0);
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty string.
            tab.setText(title == null ? "" : title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the pager rather than mCurrentTab. setCurrentItem leads to
                    // onPageSelected, which moves the highlight, and only then does onTabSelect
                    // run.
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabSelection();
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            // The pager's onPageSelected calls back into this strip; the update below still runs
            // when there is no pager or the page does not change.
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        // getChildAt gives null for an index outside the tabs, and then no scroll happens.
        View selected = mTabsContainer.getChildAt(mCurrentTab);
        // The target X centres the tab: a tab at left 400 and 100 wide, in a 300-wide view,
        // scrolls to 400 minus 100, so 300. Math.max stops early tabs from asking for a negative
        // scroll.
        if (selected != null) {
            // 让选中项滚动到可见处
            smoothScrollTo(Math.max(0, selected.getLeft() - (getWidth() - selected.getWidth()) / 2), 0);
        }
        // Redraws so onDraw moves the indicator to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = mTabsContainer.getChildAt(mCurrentTab);
        // No tab at mCurrentTab, as with an empty adapter, means no indicator.
        if (selected == null) {
            return;
        }
        float indicatorWidth = DensityUtil.dp2px(16);
        // Centres the line under the tab: a 100px tab at left 200 with a 32px line starts at 200
        // plus 34, so 234. The line is 2dp tall and sits on the bottom edge.
        float left = selected.getLeft() + (selected.getWidth() - indicatorWidth) / 2;
        float bottom = getHeight();
        canvas.drawRect(left, bottom - DensityUtil.dp2px(2), left + indicatorWidth, bottom, mIndicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pager-driven changes, swipes included, reach the strip only through here.
        mCurrentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
