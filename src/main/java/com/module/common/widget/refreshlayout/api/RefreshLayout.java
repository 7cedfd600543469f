/*
 * Exposes the refresh layout's ViewGroup and a finishRefresh call that returns the layout again.
 */
package com.module.common.widget.refreshlayout.api;

import android.view.ViewGroup;

/**
 * 刷新布局的对外接口（回调里拿到的就是它）
 */
public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout finishRefresh();
}
