/*
 * Phases of pull-down refresh and pull-up loading, plus the idle None.
 */
package com.module.common.widget.refreshlayout.constant;

/**
 * 刷新状态
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
