/*
 * Reports two indicator indices through separate callbacks.
 */
package com.module.common.widget.quoteimage.viewinteface;

/**
 * 指标切换回调
 */
public interface QuoteTarget {

    void getTargetIndex(int targetIndex);

    void getTargetTopIndex(int targetTopIndex);
}
