/*
 * Gives typed access to the two SuperButton date labels, the RecyclerView and the
 * SmartRefreshLayout of fragment_news_flash, assigned once in the constructor. Each static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_news_flash. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the library picks the subclass registered for that
 * layout id.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldedex.trade.R;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.superview.SuperButton;

/**
 * Binding for R.layout.fragment_news_flash: the refreshable news-flash list with its two floating
 * date labels.
 */
public abstract class FragmentNewsFlashBinding extends ViewDataBinding {
    @NonNull
    public final SuperButton dateStart;

    @NonNull
    public final SuperButton dateEnd;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refresh;

    /**
     * Parameter names differ from the fields: dateTv goes to dateStart, dateTv2 to dateEnd,
     * recyclerView to recycler and refreshLayout to refresh. A subclass must pass the start label
     * first, or the two labels end up swapped.
     */
    protected FragmentNewsFlashBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SuperButton dateTv, SuperButton dateTv2, RecyclerView recyclerView,
        SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateStart = dateTv;
        this.dateEnd = dateTv2;
        this.recycler = recyclerView;
        this.refresh = refreshLayout;
    }

    @NonNull
    public static FragmentNewsFlashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached for the caller to add.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewsFlashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Avoids the deprecated overloads by supplying the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewsFlashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // With a null parent and false, nothing is attached and no parent sets the root's layout
        // params.
        return ViewDataBinding.<FragmentNewsFlashBinding>inflateInternal(inflater, R.layout.fragment_news_flash, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentNewsFlashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When root is given and attachToRoot is true, the inflated view is added to root as a
        // child.
        return ViewDataBinding.<FragmentNewsFlashBinding>inflateInternal(inflater, R.layout.fragment_news_flash, root, attachToRoot, _bindingComponent);
    }

    public static FragmentNewsFlashBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_news_flash, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewsFlashBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The layout id selects the binding the library builds; the cast holds because that id
        // maps to a FragmentNewsFlashBinding subclass.
        return (FragmentNewsFlashBinding)bind(_bindingComponent, view, R.layout.fragment_news_flash);
    }
}
