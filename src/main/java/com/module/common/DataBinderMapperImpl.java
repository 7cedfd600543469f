/*
 * Answers the data binding mapper contract for this package with empty results: both getDataBinder
 * overloads return null, getLayoutId returns 0 and convertBrIdToString returns null, whatever the
 * arguments.
 */
package com.module.common;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * This module binds no layouts, so every lookup misses and there are no dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is returned for every tag, including null.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
