/*
 * Reports, on every global layout pass of its view tree, whether the text's last line is
 * ellipsized and by how many characters, through an optional EllipsisListener. The text view
 * registers itself as the layout listener in each constructor, registers again on attach and
 * unregisters on detach.
 */
package com.jaldedex.trade.widget.textview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

public class EllipsisTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener {

    private EllipsisListener ellipsisListener;

    public EllipsisTextView(Context context) {
        super(context);
        registerLayoutListener();
    }

    public EllipsisTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        registerLayoutListener();
    }

    public EllipsisTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerLayoutListener();
    }

    private void checkEllipsis() {
        if (ellipsisListener == null) {
            return;
        }

        Layout layout = getLayout();
        int lines = getLineCount();
        // getLineCount is 0 while no layout exists yet, so this check also keeps layout from being
        // null below.
        if (lines <= 0) {
            return;
        }

        int ellipsisCount = layout.getEllipsisCount(lines - 1);
        ellipsisListener.onEllipsisChanged(ellipsisCount > 0, ellipsisCount);
    }

    private void registerLayoutListener() {
        // The listener stays registered until unregisterLayoutListener() is called or the view is
        // detached from its window.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void unregisterLayoutListener() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first leaves exactly one registration active after attach, so the listener is
        // not called twice per pass.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        registerLayoutListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterLayoutListener();
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        checkEllipsis();
    }

    public void setOnEllipsisListener(EllipsisListener ellipsisListener) {
        this.ellipsisListener = ellipsisListener;
    }

    public interface EllipsisListener {
        void onEllipsisChanged(boolean ellipsized, int ellipsisCount);
    }

}
