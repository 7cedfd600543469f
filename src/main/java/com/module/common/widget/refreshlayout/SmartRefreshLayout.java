/*
 * Tracks one vertical drag at a time through a RefreshState machine. Touch handling picks a drag
 * direction, moveSpinner turns finger travel into the mSpinner offset, and onLayout shifts the
 * content by that offset with the header above it and the footer below it. A release past the
 * header or footer height enters Refreshing or Loading, which keep the content shifted by that
 * full height until finishRefresh or finishLoadMore returns to None. Every state change goes
 * through setState, which notifies header and footer and requests layout.
 */
package com.module.common.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.constant.RefreshState;
import com.module.common.widget.refreshlayout.footer.ClassicsFooter;
import com.module.common.widget.refreshlayout.header.ClassicsHeader;
import com.module.common.widget.refreshlayout.listener.OnLoadMoreListener;
import com.module.common.widget.refreshlayout.listener.OnRefreshListener;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新、上拉加载布局：包一个内容子 View，头部在内容上方、底部在内容下方，
 * 在内容滑到顶/底时拖动即拉出头部/底部，松手超过其高度就回调监听，直到 finishRefresh/finishLoadMore。
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * The only child whose size sets this layout's size.
     */
    private View mContent;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;

    /**
     * New drags start only from None.
     */
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    /**
     * Minimum finger travel, in pixels, before a move counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * Y at gesture start, then moved to where the drag began so the slop distance is not counted.
     */
    private float mTouchY;
    // 拖动方向：1 下拉刷新，-1 上拉加载，0 未拖动
    private int mDragDirection;
    // 拖动中内容的偏移（下拉为正，上拉为负）
    private int mSpinner;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Header and footer are found by type; of the other children only the first becomes
        // content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                mHeader = (ClassicsHeader) child;
            } else if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        // 布局里没写头部/底部时用经典样式
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
            addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the content's size plus margins counts. Header and footer are measured for layout
        // but add nothing, so they sit outside these bounds; with no content the size is just
        // padding.
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child gets the full parent spec with no space used, so children are measured
            // independently.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == mContent) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // During Refreshing or Loading the offset is the full header or footer height, not the
        // finger offset.
        int spinner = currentSpinner();
        int contentTop = getPaddingTop();
        int contentBottom = contentTop;
        if (mContent != null) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            // Content moves down for a positive spinner and up for a negative one.
            int top = getPaddingTop() + lp.topMargin + spinner;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
            // Edges include margins so header and footer stay outside the content's margins.
            contentTop = top - lp.topMargin;
            contentBottom = top + mContent.getMeasuredHeight() + lp.bottomMargin;
        }
        if (mHeader != null && mHeader.getVisibility() != GONE) {
            LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            // The header's bottom is tied to the content's top, so at spinner 0 it lies fully
            // above the padding top and comes into view as content moves down.
            int bottom = contentTop - lp.bottomMargin;
            int top = bottom - mHeader.getMeasuredHeight();
            // topMargin 已计入 headerHeight()，展开时头部随之下移（例如让出状态栏）
            mHeader.layout(left, top, left + mHeader.getMeasuredWidth(), bottom);
        }
        if (mFooter != null && mFooter.getVisibility() != GONE) {
            LayoutParams lp = (LayoutParams) mFooter.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            // The footer hangs below the content and rises into view as the spinner goes negative.
            int top = contentBottom + lp.topMargin;
            mFooter.layout(left, top, left + mFooter.getMeasuredWidth(), top + mFooter.getMeasuredHeight());
        }
    }

    private int headerHeight() {
        // Pull threshold and Refreshing offset; e.g. a 150px header with topMargin 30 needs a
        // spinner of 180.
        return mHeader == null ? 0 : mHeader.getMeasuredHeight() + ((LayoutParams) mHeader.getLayoutParams()).topMargin;
    }

    private int footerHeight() {
        return mFooter == null ? 0 : mFooter.getMeasuredHeight();
    }

    private int currentSpinner() {
        // These states override mSpinner, which is reset to 0 before Refreshing or Loading starts.
        if (mState == RefreshState.Refreshing) {
            return headerHeight();
        } else if (mState == RefreshState.Loading) {
            return -footerHeight();
        }
        return mSpinner;
    }

    /**
     * 内容（或其任一可见子 View）还能否往 direction 方向滚动（-1 向上，1 向下）
     */
    private static boolean canScroll(View view, int direction) {
        // Invisible or gone views never block a pull.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // Any scrollable descendant, e.g. a RecyclerView inside a FrameLayout, keeps the touch for
        // scrolling instead of pulling.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据手指移动判断是否开始拖动
     */
    private boolean checkStartDrag(float y) {
        // No new drag while refreshing, loading or already dragging, and none without content.
        if (mState != RefreshState.None || mContent == null) {
            return false;
        }
        // Positive dy means the finger moved down; with slop 16, dy must exceed 16 for refresh or
        // fall below -16 for load.
        float dy = y - mTouchY;
        // Pull-down needs the content already at its top; pull-up needs it at its bottom.
        if (dy > mTouchSlop && mEnableRefresh && mHeader != null && !canScroll(mContent, -1)) {
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && mEnableLoadMore && mFooter != null && !canScroll(mContent, 1)) {
            mDragDirection = -1;
            if (mEnableAutoLoadMore) {
                // 自动加载：滑到底继续上拉就直接开始加载
                mDragDirection = 0;
                startLoadMore();
                // Returning false leaves the gesture to the content, which keeps scrolling.
                return false;
            }
        }
        if (mDragDirection != 0) {
            // The drag origin moves here, so the spinner starts at 0 instead of jumping by the
            // slop.
            mTouchY = y;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    checkStartDrag(ev.getY());
                }
                break;
            default:
                break;
        }
        // Returning true once a direction is chosen takes the rest of the gesture from the child,
        // which gets a cancel event.
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                // Claiming the down event keeps later moves coming here when no child took it;
                // with both features off the gesture is refused.
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                // Moves that have not started a drag are still consumed.
                if (mDragDirection == 0 && !checkStartDrag(ev.getY())) {
                    return true;
                }
                // Half the finger travel gives resistance: 300px of movement shifts the content
                // 150px.
                moveSpinner((int) ((ev.getY() - mTouchY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Direction is read before the reset so the release logic knows which pull ended.
                int direction = mDragDirection;
                mDragDirection = 0;
                // Example: header height 120 and spinner 150 start refreshing; spinner 90 snaps
                // back to None. The mSpinner > 0 check rejects a zero-height header at spinner 0.
                if (direction == 1 && mSpinner >= headerHeight() && mSpinner > 0) {
                    mSpinner = 0;
                    startRefresh();
                } else if (direction == -1 && -mSpinner >= footerHeight() && mSpinner < 0) {
                    mSpinner = 0;
                    startLoadMore();
                } else if (direction != 0) {
                    mSpinner = 0;
                    setState(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveSpinner(int spinner) {
        if (mDragDirection == 1) {
            // Clamped at 0, so moving back past the start point pins the content instead of
            // reversing direction.
            mSpinner = Math.max(0, spinner);
            setState(mSpinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            // Mirror for pull-up: the offset stays at or below 0 and the threshold is the footer
            // height.
            mSpinner = Math.min(0, spinner);
            setState(-mSpinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        requestLayout();
    }

    private void setState(RefreshState state) {
        // Header and footer both receive every state, including those of the opposite pull.
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(state);
        }
        requestLayout();
    }

    private void startRefresh() {
        // State is set before the listener runs, so a listener that finishes at once still ends in
        // None.
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Works from None, or again while Refreshing, which calls the listener once more; any other
     * state returns false.
     */
    public boolean autoRefresh() {
        if (mState != RefreshState.None && mState != RefreshState.Refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Also ends a drag still in a refresh state; Loading and pull-up states are left
        // untouched.
        if (mState == RefreshState.Refreshing || mState == RefreshState.PullDownToRefresh
                || mState == RefreshState.ReleaseToRefresh) {
            mSpinner = 0;
            setState(RefreshState.None);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading || mState == RefreshState.PullUpToLoad
                || mState == RefreshState.ReleaseToLoad) {
            mSpinner = 0;
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    public View getRefreshHeader() {
        return mHeader;
    }

    public View getRefreshFooter() {
        return mFooter;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // When on, pushing up at the bottom starts Loading at once, with no visible pull.
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * One listener serves both callbacks and replaces any set separately.
     */
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Limiting params to this type keeps the MarginLayoutParams casts in measure and layout
        // valid.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the layout.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
