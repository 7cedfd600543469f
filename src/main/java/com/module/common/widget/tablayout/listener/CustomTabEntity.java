/*
 * Implementations supply one tab's title and two int icon values, one for the selected state and
 * one for the unselected state.
 */
package com.module.common.widget.tablayout.listener;

/**
 * CommonTabLayout 的标签数据：标题与选中/未选中图标
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
