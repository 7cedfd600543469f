/*
 * RelativeLayout that switches between its inflated children, the content, and one status view at
 * a time. Each status call removes the previous status view, hides the content and adds the new
 * view; showContent removes the status view and shows the content again. The retry listener is
 * attached to inflated status layouts, including one already on screen when the listener is set
 * later.
 */
package com.jaldedex.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.module.common.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态布局：内容 / 加载中 / 空数据 / 出错 / 无网络。
 * 布局里写的子 View 即内容；其它状态显示传入的布局（点击它回调重试），加载中默认显示转圈。
 */
public class MultipleStatusView extends RelativeLayout {

    /**
     * Captured once after inflation, so views added later in code, including status views, are
     * never treated as content.
     */
    private final List<View> mContentViews = new ArrayList<>();
    private View mStatusView;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
        // The LoadingView is excluded, so the spinner does not act as a retry target.
        if (mStatusView != null && !(mStatusView instanceof LoadingView)) {
            mStatusView.setOnClickListener(onRetryClickListener);
        }
    }

    /**
     * 显示内容
     */
    public void showContent() {
        removeStatusView();
        for (View view : mContentViews) {
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示加载中（居中转圈）
     */
    public void showLoading() {
        LoadingView loadingView = new LoadingView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        showStatusView(loadingView, params);
    }

    /**
     * 显示出错布局
     */
    public void showError(int layoutId, ViewGroup.LayoutParams layoutParams) {
        // Error, empty and no-network all take the same path and differ only by the layout id
        // passed in.
        showRetryView(layoutId, layoutParams);
    }

    /**
     * 显示空数据布局
     */
    public void showEmpty(int layoutId, ViewGroup.LayoutParams layoutParams) {
        showRetryView(layoutId, layoutParams);
    }

    /**
     * 显示无网络布局
     */
    public void showNoNetwork(int layoutId, ViewGroup.LayoutParams layoutParams) {
        showRetryView(layoutId, layoutParams);
    }

    private void showRetryView(int layoutId, ViewGroup.LayoutParams layoutParams) {
        // Inflated without attaching; showStatusView adds the view with the layout params passed
        // by the caller.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // Uses the listener held at this moment; a later setOnRetryClickListener reaches this view
        // through mStatusView.
        view.setOnClickListener(mOnRetryClickListener);
        showStatusView(view, layoutParams);
    }

    private void showStatusView(View view, ViewGroup.LayoutParams layoutParams) {
        // The old status view is removed before the new one is added, so there is never more than
        // one.
        removeStatusView();
        for (View content : mContentViews) {
            content.setVisibility(GONE);
        }
        mStatusView = view;
        addView(view, layoutParams);
    }

    private void removeStatusView() {
        if (mStatusView != null) {
            removeView(mStatusView);
            mStatusView = null;
        }
    }
}
