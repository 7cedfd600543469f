/*
 * Shows messages one at a time in a ViewFlipper, each as a single-line TextView. The current one
 * slides up out of view while the next slides in from below. startWithList rebuilds all children
 * from the given list and starts the timer only when there are at least two. A click reports the
 * message index through OnItemClickListener.
 */
package com.jaldedex.trade.widget.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动的单行公告：每隔几秒向上切换一条
 */
public class MarqueeView<T extends MarqueeMessageProvider> extends ViewFlipper {

    /**
     * 点击某条
     */
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    /**
     * Milliseconds each message stays before the flipper moves on; ANIM_DURATION is the slide
     * length in milliseconds.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final List<T> mMessages = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming view starts one own height below (y delta 1) and ends in place. The
        // outgoing one moves from 0 to -1, one height up.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 用这组文字重新开始滚动
     */
    public void startWithList(List<T> messages) {
        // Stopping and removing first keeps old views and a running timer from mixing with the new
        // list.
        stopFlipping();
        removeAllViews();
        mMessages.clear();
        mMessages.addAll(messages);
        for (int i = 0; i < mMessages.size(); i++) {
            // Each listener captures its own index, so a click reports the message's position in
            // the list passed in.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(14);
            textView.setText(mMessages.get(i).marqueeMessage());
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mMessages.size() > 1) {
            startFlipping();
        }
    }
}
