/*
 * TabLayout subclass that adds one call switching the tab indicator from full tab width to the
 * width of the tab content.
 */
package com.jaldedex.trade.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * TabLayout：指示器宽度可收窄到文字宽度
 */
public class StrongTabLayout extends TabLayout {

    public StrongTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 指示器与标签文字等宽
     */
    public void updateIndicator() {
        setTabIndicatorFullWidth(false);
    }
}
