/*
 * Callback for pull-down refresh, given the RefreshLayout as its argument.
 */
package com.module.common.widget.refreshlayout.listener;

import com.module.common.widget.refreshlayout.api.RefreshLayout;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
