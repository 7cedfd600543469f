/*
 * Receives the selected point with its draw type and chart data, and a call to clear it.
 */
package com.module.common.widget.quoteimage.viewinteface;

import com.module.common.widget.quoteimage.data.IElementData;
import com.module.common.widget.quoteimage.data.IEntityData;

/**
 * 当前选中点的行情信息回调
 */
public interface QuoteInfo {

    void setCurData(IElementData elementData, int drawType, IEntityData imageData);

    void cancelInfoData();
}
