/*
 * A centred grey one-line footer whose text follows the load state. ReleaseToLoad and Loading each
 * get their own text, and every other state, None included, falls back to the pull-up prompt.
 */
package com.module.common.widget.refreshlayout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.module.common.widget.refreshlayout.constant.RefreshState;
import com.module.common.widget.refreshlayout.util.DensityUtil;

/**
 * 经典上拉底部：一行状态文字
 */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The 50dp minimum keeps the footer a fixed size even though it holds only one short line
        // of text.
        setMinHeight(DensityUtil.dp2px(50));
        setTextColor(Color.GRAY);
        setTextSize(14);
        // Sets the idle prompt right away, so the footer has text before any state change arrives.
        onStateChanged(RefreshState.None);
    }

    /**
     * 由 SmartRefreshLayout 在状态变化时调用
     */
    public void onStateChanged(RefreshState state) {
        switch (state) {
            case ReleaseToLoad:
                setText("释放立即加载");
                break;
            case Loading:
                setText("正在加载...");
                break;
            default:
                setText("上拉加载更多");
                break;
        }
    }
}
