/*
 * Grid item decoration that hands a single spacing value to SpacingItemDecoration for both of its
 * spacing parameters, together with the span count and the edge flag.
 */
package com.jaldedex.trade.util;

import com.jaldedex.trade.widget.decoration.SpacingItemDecoration;

/**
 * 网格列表的等间距分隔：行、列都留 spacing 像素，includeEdge 时四周也留。
 */
public class GridSpacingItemDecoration extends SpacingItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, spacing, includeEdge);
    }
}
