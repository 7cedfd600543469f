/*
 * A row of equal-width text segments inside a rounded 1dp outline; the selected segment gets a
 * filled rounded background and white text. setTabData replaces all children with one segment per
 * title, then restyles them. Clicks and setCurrentTab both update mCurrentTab and restyle. Only
 * clicks reach the listener: onTabSelect for a new segment, onTabReselect for the current one.
 */
package com.module.common.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;

/**
 * 分段标签：一排文字，选中的一段填充颜色
 */
public class SegmentTabLayout extends LinearLayout {

    /**
     * Shared by the outline, the selected fill and the unselected text colour, so all three always
     * match.
     */
    private static final int INDICATOR_COLOR = Color.parseColor("#222831");

    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(DensityUtil.dp2px(4));
        border.setStroke(DensityUtil.dp2px(1), INDICATOR_COLOR);
        // The outline is the layout's own background, and segment backgrounds draw inside it.
        setBackground(border);
    }

    public void setTabData(String[] titles) {
        // Clearing every child keeps the rule that updateTabSelection relies on: each child is a
        // segment TextView.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setText(titles[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new segment is restyled before onTabSelect; tapping the current one only
                    // calls onTabReselect.
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            if (selected) {
                // A new drawable on each update, using the same 4dp radius as the outline.
                GradientDrawable fill = new GradientDrawable();
                fill.setCornerRadius(DensityUtil.dp2px(4));
                fill.setColor(INDICATOR_COLOR);
                tab.setBackground(fill);
            } else {
                // Unselected segments lose any earlier fill.
                tab.setBackground(null);
            }
            tab.setTextColor(selected ? Color.WHITE : INDICATOR_COLOR);
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
