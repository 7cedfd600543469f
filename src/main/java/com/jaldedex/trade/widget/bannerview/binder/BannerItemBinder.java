/*
 * Supplies a banner page's layout id and binds data to each page view.
 */
package com.jaldedex.trade.widget.bannerview.binder;

import android.view.View;

/**
 * 轮播页：布局与数据绑定
 */
public interface BannerItemBinder<T> {

    void bindView(View view, T data, int position, int count);

    int getLayoutId();
}
