/*
 * Turns a pushed latest trade into a StockImageElement and merges it with the entity's last point.
 * Both public methods build the candidate through newElement, so price scaling and volume parsing
 * are the same for the equality check and the update.
 */
package com.module.common.widget.quoteimage.data;

import com.module.common.util.ConvertUtil;
import com.module.common.widget.quoteimage.common.ImageUtil;

/**
 * 推送的最新一笔数据 -> 图像数据
 */
public final class ImageDataParseUtil {

    /**
     * 最新价、成交量、时间都与最后一个点相同
     */
    public static boolean isEqualLastElement(StockImageEntity entity, String curp, String curvolume, String times) {
        return entity.isEqualLastElement(newElement(entity, curp, curvolume, times));
    }

    /**
     * 用最新一笔更新（同一时间）或追加（新时间）最后一个点
     */
    public static void addLastElement(StockImageEntity entity, String curp, String curvolume, String curvalue,
                                      String updownRate, String times) {
        StockImageElement element = newElement(entity, curp, curvolume, times);
        double close = element.getClose();
        StockImageElement last = entity.size() > 0 ? entity.elementAt(entity.size() - 1) : null;
        // Same timestamp: the point keeps its open and widens its range, e.g. last open 100, high
        // 105, low 98 and new close 107 give 100, 107, 98.
        if (last != null && last.getTimestamp().equals(times)) {
            element.setOpen(last.getOpen());
            element.setHigh(Math.max(last.getHigh(), close));
            element.setLow(Math.min(last.getLow(), close));
        } else {
            // A new time, or no previous point, starts a flat bar at the new price.
            element.setOpen(close);
            element.setHigh(close);
            element.setLow(close);
        }
        if (last != null) {
            // Average and previous close are carried over from the last point and stay 0 for the
            // first point.
            element.setAverage(last.getAverage());
            element.setPreClose(last.getPreClose());
        }
        entity.setNewPrice(curp);
        entity.setUpdownrate(updownRate);
        entity.addLastElement(element);
    }

    // 时间、最新价（按小数位放大）、成交量
    private static StockImageElement newElement(StockImageEntity entity, String curp, String curvolume, String times) {
        StockImageElement element = new StockImageElement();
        element.setTimestamp(times);
        element.setClose(ImageUtil.getStringToLong(curp, entity.getPoint()));
        element.setVol(ConvertUtil.convertToDouble(curvolume));
        return element;
    }
}
