/*
 * Callbacks for the indicator and crosshair area: take the selected point, take the K-line
 * indicator maps, and draw at a position.
 */
package com.module.common.widget.quoteimage.viewinteface;

import com.module.common.widget.quoteimage.data.IElementData;
import com.module.common.widget.quoteimage.data.IEntityData;

import java.util.Map;

/**
 * 指标/十字线信息区
 */
public interface QuoteIndex {

    void setCurData(IElementData elementData, int drawType, IEntityData imageData);

    void drawKLineInfo(Map<String, ?> targetMap, Map<String, ?> targetFooterMap, int indexPosi, int drawType, IEntityData imageData);

    void drawIndex(int x, int y);
}
