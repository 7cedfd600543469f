/*
 * Holds a tab's title and its selected and unselected icon resource ids, unchanged after
 * construction, and hands them to CommonTabLayout through CustomTabEntity.
 */
package com.module.common.widget.tablayout;

import com.module.common.widget.tablayout.listener.CustomTabEntity;

/**
 * 标签数据
 */
public class TabEntity implements CustomTabEntity {

    private String mTitle;
    /**
     * A zero id makes CommonTabLayout leave the icon as it was for that state.
     */
    private int mSelectedIcon;
    private int mUnSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        mTitle = title;
        mSelectedIcon = selectedIcon;
        mUnSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return mTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return mSelectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return mUnSelectedIcon;
    }
}
