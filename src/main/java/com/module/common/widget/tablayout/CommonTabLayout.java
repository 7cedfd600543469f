/*
 * A bottom tab bar that builds one equal-width tab per entry, each an icon above a title with a
 * hidden badge layered on top. setTabData copies the entries and rebuilds the tabs.
 * updateTabSelection restyles icons and title colours from mCurrentTab, and runs again whenever
 * the current tab or a text colour changes. updateTabSelection and getMsgView find views by child
 * index, so they depend on the exact nesting built in createTab. A click updates the selection
 * before notifying the listener, while a setCurrentTab call from code notifies no one.
 */
package com.module.common.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.tablayout.listener.CustomTabEntity;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;
import com.module.common.widget.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * 底部导航：图标 + 标题的标签，可显示未读红点
 */
public class CommonTabLayout extends FrameLayout {

    private final LinearLayout mTabsContainer;
    /**
     * The layout's own copy of the entries, indexed the same way as the tab views in
     * mTabsContainer.
     */
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private int mTextSelectColor = Color.parseColor("#333333");
    private int mTextUnselectColor = Color.parseColor("#999999");
    /**
     * Paints the top divider; it stays transparent until setUnderlineColor gives it a colour.
     */
    private final Paint mUnderlinePaint = new Paint();

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and this lets the divider be drawn.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mUnderlinePaint.setColor(Color.TRANSPARENT);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // Copying means later adds or removes on the caller's list do not reach these tabs.
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            // Zero width with weight 1 splits the width evenly; for example, four tabs on a 1080px
            // bar get 270px each.
            mTabsContainer.addView(createTab(i), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // mCurrentTab is not reset here, so if it is beyond the new tab count, no tab appears
        // selected.
        updateTabSelection();
    }

    private View createTab(final int position) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        // Tab child 0 is this column, holding the icon at index 0 and the title at index 1, and
        // tab child 1 is the badge; updateTabSelection and getMsgView cast by these positions.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        TextView title = new TextView(context);
        title.setTextSize(12);
        title.setText(mTabEntitys.get(position).getTabTitle());
        content.addView(icon, DensityUtil.dp2px(24), DensityUtil.dp2px(24));
        content.addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tab.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MsgView msgView = new MsgView(context);
        msgView.setVisibility(GONE);
        LayoutParams msgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // The badge is centred horizontally and then shifted 14dp right, which puts it past the
        // 24dp icon's 12dp half-width near its upper right.
        msgParams.leftMargin = DensityUtil.dp2px(14);
        msgParams.topMargin = DensityUtil.dp2px(4);
        tab.addView(msgView, msgParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares with mCurrentTab. A different tab is selected and restyled before
                // onTabSelect, while the current tab only gets onTabReselect.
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
        return tab;
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            FrameLayout tab = (FrameLayout) mTabsContainer.getChildAt(i);
            LinearLayout content = (LinearLayout) tab.getChildAt(0);
            ImageView icon = (ImageView) content.getChildAt(0);
            TextView title = (TextView) content.getChildAt(1);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // A zero resource id skips setImageResource, so the icon keeps whatever image it
            // showed before.
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
            title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
        }
    }

    public void setCurrentTab(int currentTab) {
        // No range check; a value outside the tab count leaves every tab unselected, and no
        // listener is called from here.
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public int getTabCount() {
        return mTabEntitys.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabSelection();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabSelection();
    }

    public void setUnderlineColor(int color) {
        mUnderlinePaint.setColor(color);
        invalidate();
    }

    public MsgView getMsgView(int position) {
        // position must be within the tab count; otherwise getChildAt gives null and the next line
        // fails.
        FrameLayout tab = (FrameLayout) mTabsContainer.getChildAt(position);
        return (MsgView) tab.getChildAt(1);
    }

    /**
     * 显示未读：num <= 0 只显示圆点，否则显示数字
     */
    public void showMsg(int position, int num) {
        MsgView msgView = getMsgView(position);
        LayoutParams lp = (LayoutParams) msgView.getLayoutParams();
        // Zero or negative shows an empty 8dp dot. A positive count shows a 16dp-high badge capped
        // at 99+, so 7 shows 7 and 120 shows 99+.
        if (num <= 0) {
            msgView.setText("");
            lp.width = DensityUtil.dp2px(8);
            lp.height = DensityUtil.dp2px(8);
        } else {
            msgView.setText(num > 99 ? "99+" : String.valueOf(num));
            int padding = DensityUtil.dp2px(4);
            msgView.setPadding(padding, 0, padding, 0);
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = DensityUtil.dp2px(16);
        }
        // Setting the params again makes the new size take effect at the next layout.
        msgView.setLayoutParams(lp);
        msgView.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        getMsgView(position).setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The divider is at least 1px tall: 0.5dp at density 1 gives 1px, while at density 0.75 it
        // rounds to 0 and Math.max raises it to 1.
        super.onDraw(canvas);
        // 顶部分割线
        canvas.drawRect(0, 0, getWidth(), Math.max(1, DensityUtil.dp2px(0.5f)), mUnderlinePaint);
    }
}
