package com.module.common.widget.refreshlayout.listener;

/**
 * 刷新与加载同时监听
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
