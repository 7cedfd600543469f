package com.module.base.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.module.common.widget.refreshlayout.SmartRefreshLayout;

/**
 * Typed view handle for activity_refresh_list_layout: the toolbar include over a refresh layout
 * holding the list.
 */
public abstract class ActivityRefreshListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final IncludeToolbarBinding toolBar;

    /**
     * The argument order must match the super call in the subclass.
     */
    protected ActivityRefreshListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RecyclerView recyclerView
    , SmartRefreshLayout refreshLayout
    , IncludeToolbarBinding toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolBar = toolBar;
    }
}
