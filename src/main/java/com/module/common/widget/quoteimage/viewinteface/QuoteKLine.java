/*
 * Single no-argument callback; implementers supply the extra K-line data.
 */
package com.module.common.widget.quoteimage.viewinteface;

/**
 * K线滑到最左时请求更多数据
 */
public interface QuoteKLine {

    void loadMoreKLine();
}
