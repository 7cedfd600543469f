/*
 * Callback for pull-up loading, given the RefreshLayout as its argument.
 */
package com.module.common.widget.refreshlayout.listener;

import com.module.common.widget.refreshlayout.api.RefreshLayout;

/**
 * 上拉加载监听
 */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
