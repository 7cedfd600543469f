/*
 * Plain string comparison matches time order only while timestamps share one fixed-width format.
 */
package com.module.common.widget.quoteimage.data;

import java.util.Comparator;

/**
 * 按时间戳（yyyyMMddHHmm 字符串）升序
 */
public class KlDateComparator implements Comparator<StockImageElement> {

    @Override
    public int compare(StockImageElement lhs, StockImageElement rhs) {
        return lhs.getTimestamp().compareTo(rhs.getTimestamp());
    }
}
