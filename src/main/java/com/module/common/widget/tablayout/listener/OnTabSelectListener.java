/*
 * Two callbacks, each given the tab's index: one for a selection and one for a reselection.
 */
package com.module.common.widget.tablayout.listener;

/**
 * 标签选中监听
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
