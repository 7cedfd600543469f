/*
 * Holds one instrument's quote fields and an ordered list of chart points, and tracks the price
 * and volume extremes used to scale the chart. Points enter through addElement or addLastElement.
 * Each of these first widens maxPrice, minPrice and maxVol through disposeData, by imageType, and
 * then appends the point. sort and distinct reorder the list and drop duplicate timestamps.
 * maxPrice() and minPrice() return the stored extremes, stretched for intraday-style types so the
 * range is symmetric around the previous close. setPreclose derives the numeric previous close
 * from the decimal-place count, so setPoint must be called before it.
 */
package com.module.common.widget.quoteimage.data;

import com.module.common.widget.quoteimage.common.ImageUtil;

import java.util.ArrayList;
import java.util.Collections;

public class StockImageEntity implements IEntityData {
    private int point;//小数点位数
    private String contractid;//内码
    private String nsymbol;//代码
    private String nsymbolname;//名称
    private String symbol;//交易市场
    private String preclose;
    private String openp;
    private String highp;
    private String lowp;
    private String newPrice;
    private String updown;//涨跌额
    private String updownrate;//涨幅%
    private String openState;
    private String tradeState;
    private String tradeStateText;
    private String askp;
    private String asks;
    private String bidp;
    private String bids;

    /**
     * Declared capacity of the chart as set by setDataCapacity and returned by capability(); it is
     * not the list's size, and oneDaySize splits it into five days.
     */
    private int imageDataSize;
    /**
     * Running extremes that only widen as points are added; replacing or removing a point never
     * narrows them.
     */
    private double maxPrice;
    private double minPrice;
    private double lastClosePrice;
    private double maxVol;
    //时间轴文本
    private String[] timesText;
    private int[] timesIndex;

    private String daynight;
    private int imageType;
    private ArrayList<StockImageElement> imageEntity = null;

    public StockImageEntity(int imageType) {
        super();
        this.imageType = imageType;
        imageEntity = new ArrayList<StockImageElement>();
    }

    // 计算展示数据的最大，最小值
    private void disposeData(IElementData ele) {
        // Any imageType not listed here, for example 21, leaves the extremes unchanged while the
        // point is still appended.
        switch (imageType) {
            // 分时类
            case 0:
            case 18:
            case 19:
            case 22:
            case 23:
                disposeRTData(ele);
                break;
            // K线类
            case -7:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 10:
                disposeKLData(ele);
                break;

        }
    }

    /**
     * 处理K线数据
     */
    private void disposeKLData(IElementData ele) {
        // The first point seeds the extremes so that the zero defaults cannot win the comparisons
        // below.
        if (imageEntity.isEmpty()) {
            maxPrice = ele.getHigh();
            minPrice = ele.getLow();

            maxVol = ele.getVol();
        }
        maxPrice = Math.max(maxPrice, ele.getHigh());
        minPrice = Math.min(minPrice, ele.getLow());

        maxVol = Math.max(maxVol, ele.getVol());
    }

    /**
     * 处理实时数据
     */
    private void disposeRTData(IElementData ele) {
        double curValue = ele.getClose();

        // The stored average is scaled down by ten and a correction from ImageUtil.getOver is
        // added, so the average line is compared in the same units as the close.
        double avgValue = (ele.getAverage() / 10.0 + (double) ImageUtil.getOver(ele.getAverage()));
        double volValue = ele.getVol();

        // Seeding from the first point: close 10.5 and average 10.2 give max 10.5 and min 10.2; a
        // zero average is left out of the minimum.
        if (imageEntity.isEmpty()) {
            maxPrice = Math.max(curValue, avgValue);
            minPrice = curValue;
            if (avgValue > 0) {
                minPrice = Math.min(curValue, avgValue);
            }
            maxVol = volValue;
        }
        maxPrice = Math.max(maxPrice, Math.max(curValue, avgValue));
        // Non-positive values are skipped for the minimum so that a missing price cannot drag the
        // chart floor to zero.
        if (curValue > 0) {
            minPrice = Math.min(minPrice, curValue);
        }
        if (avgValue > 0) {
            minPrice = Math.min(minPrice, avgValue);
        }

        maxVol = Math.max(maxVol, volValue);
    }

    public void addElement(StockImageElement element) {
        // disposeData must run before add, because its seeding check reads whether the list is
        // still empty.
        disposeData(element);
        imageEntity.add(element);
    }

    /**
     * 添加/替换最新一根K线PUSH更新
     */
    public void addLastElement(StockImageElement element) {
        // A null element or an empty list makes this a no-op, so a push update cannot start a
        // series.
        if (element == null) {
            return;
        }
        int childSize = size();
        if (childSize <= 0) {
            return;
        }
        // A point with the same timestamp as the last one replaces it; otherwise it is appended as
        // a new bar.
        if (imageEntity.get(childSize - 1).getTimestamp().equals(element.getTimestamp())) {
            imageEntity.remove(childSize - 1);
        }
        disposeData(element);
        imageEntity.add(element);
    }

    @Override
    public int capability() {
        return imageDataSize;
    }

    @Override
    public void clear() {
        // Drops the list reference entirely, so the instance is not meant to receive points again
        // after clearing.
        if (imageEntity != null) {
            imageEntity.clear();
            imageEntity = null;
        }

        System.gc();
    }

    @Override
    public StockImageElement elementAt(int index) {
        if (imageEntity.isEmpty()) {
            return null;
        }
        int i = index;
        // Indexes past the end are clamped to the last point: with 3 points, index 7 returns
        // element 2. Negative indexes are not clamped.
        if (index >= imageEntity.size()) {
            i = imageEntity.size() - 1;
        }
        return imageEntity.get(i);
    }

    /**
     * 昼夜盘标识
     */
    @Override
    public String daynight() {
        return daynight;
    }

    /**
     * Removes only adjacent equal timestamps and keeps the first of each run, so the list should
     * be sorted first: A,A,A,B becomes A,B.
     */
    public void distinct() {
        int dataSize = imageEntity.size();
        if (dataSize <= 1) {
            return;
        }

        for (int i = 1; i < dataSize; i++) {
            if (imageEntity.get(i).getTimestamp().equals(imageEntity.get(i - 1).getTimestamp())) {
                imageEntity.remove(i);
                dataSize--;
                // Stepping back rechecks the same position against its new neighbour after the
                // shift left.
                i--;
            }
        }

    }

    /**
     * 卖价
     */
    public String getAskp() {
        return askp;
    }

    /**
     * 卖量
     */
    public String getAsks() {
        return asks;
    }

    /**
     * 买价
     */
    public String getBidp() {
        return bidp;
    }

    /**
     * 买量
     */
    public String getBids() {
        return bids;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMaxVol() {
        return maxVol;
    }

    public double getMinPrice() {
        return minPrice;
    }

    @Override
    public int getPoint() {
        return point;
    }

    @Override
    public int[] getTimesIndex() {
        return timesIndex;
    }

    @Override
    public String[] getTimesText() {
        return timesText;
    }

    @Override
    public String highPrice() {
        return highp;
    }

    @Override
    public int imageType() {
        return imageType;
    }

    /**
     * 合约内码
     */
    @Override
    public String innerCode() {
        return contractid;
    }

    /**
     * True only when position cur exists and holds a point with the same timestamp as curElement.
     */
    public boolean isElement(StockImageElement curElement, int cur) {
        int len = imageEntity.size();
        if (len <= 0 || cur >= len
                || !imageEntity.get(cur).getTimestamp()
                .equals(curElement.getTimestamp())) {
            return false;
        }
        return true;
    }

    public boolean isEqualElement(StockImageElement curElement, StockImageElement memElement) {
        if (memElement == null) {
            return false;
        }

        if (curElement.getTimestamp().equals(memElement.getTimestamp())) {
            return true;
        }
        return false;
    }

    public boolean isEqualLastElement(StockImageElement lastElement) {
        if (lastElement == null) {
            // A null candidate counts as equal, so callers treat it as nothing new to apply.
            return true;
        }

        int size = size();
        if (size <= 0) {
            return false;
        }

        StockImageElement memInfo = imageEntity.get(size - 1);
        // The last point counts as equal only if its timestamp, close and volume all match; a
        // changed close or volume in the same bar is reported as different.
        if (memInfo.getTimestamp().equals(lastElement.getTimestamp())
                && memInfo.getClose() == lastElement.getClose()
                && memInfo.getVol() == lastElement.getVol()) {
            return true;
        }

        return false;
    }

    /**
     * 是否是K线的时间类型
     */
    public boolean isKLTimeType() {
        // Every type except 0, 18 and 19 counts as K-line timing here, including 22 and 23, which
        // disposeData groups with intraday data.
        return imageType != 0
                && imageType != 18
                && imageType != 19;
    }

    /**
     * 一天的第一个数据
     */
    public boolean isOneDayFirst(int idx, int fackType) {
        // With capacity 1200 each day holds 240 points, so indexes 240, 480 and 720 mark day
        // starts for type 23. A capacity below 5 makes the divisor 0 and the modulo throws
        // ArithmeticException.
        return fackType == 23 && idx != 0
                && idx % (imageDataSize / 5) == 0;
    }

    /**
     * 最后收盘价
     */
    @Override
    public double lastClosePrice() {
        return lastClosePrice;
    }

    @Override
    public String lastClosePriceStr() {
        return preclose;
    }

    @Override
    public String lowPrice() {
        return lowp;
    }

    /**
     * 涨跌幅
     */
    @Override
    public String markUp() {
        return updownrate;
    }

    @Override
    public double maxPrice() {
        //分时类图形：昨收*2大于最高价与最低价之和时，最高价取以昨收为中心与最低价对称的值
        if (imageType == 0 || imageType == 23 || imageType == 19
                || imageType == 18 || imageType == 22
                || imageType == 21) {
            // Previous close 10, max 10.5, min 9: 20 > 19.5, so this returns 11 and the range 9 to
            // 11 is centred on 10. A previous close of -1 skips the adjustment.
            if (lastClosePrice != -1 && lastClosePrice * 2 > (maxPrice + minPrice)) {
                return 2 * lastClosePrice - minPrice;
            }
        }
        return maxPrice;
    }

    @Override
    public double maxVol() {
        return maxVol;
    }

    @Override
    public double minPrice() {
        //分时类图形：昨收*2小于最高价与最低价之和时，最低价取以昨收为中心与最高价对称的值
        if (imageType == 0 || imageType == 23 || imageType == 19
                || imageType == 18 || imageType == 22
                || imageType == 21) {
            double tempMaxPrice = maxPrice;
            // Previous close 10, max 11, min 9.8: 20 < 20.8, so this returns 9. When the sum
            // equals twice the close, neither method adjusts.
            if (lastClosePrice != -1 && lastClosePrice * 2 < (tempMaxPrice + minPrice)) {
                return 2 * lastClosePrice - tempMaxPrice;
            }
        }
        return minPrice;
    }

    @Override
    public String newPrice() {
        return newPrice;
    }

    public int oneDaySize() {
        // Integer division, so a capacity of 1203 still gives 240 points per day.
        return imageDataSize / 5;
    }

    @Override
    public String openPrice() {
        return openp;
    }

    /**
     * 开盘状态
     */
    @Override
    public String openState() {
        return openState;
    }

    /**
     * 涨跌额
     */
    @Override
    public String rise() {
        return updown;
    }

    public void setAskp(String askp) {
        this.askp = askp;
    }

    public void setAsks(String asks) {
        this.asks = asks;
    }

    public void setBidp(String bidp) {
        this.bidp = bidp;
    }

    public void setBids(String bids) {
        this.bids = bids;
    }

    public void setContractid(String contractid) {
        this.contractid = contractid;
    }

    public void setDataCapacity(int imageDataSize) {
        this.imageDataSize = imageDataSize;
    }

    public void setDataCapacity(String imageDataSize) {
        // Integer.valueOf throws NumberFormatException on null or non-numeric text, unlike
        // setPoint, which falls back.
        this.imageDataSize = Integer.valueOf(imageDataSize);
    }

    public void setDaynight(String daynight) {
        this.daynight = daynight;
    }

    public void setHighp(String highp) {
        this.highp = highp;
    }

    public void setLastClosePrice(long lastClosePrice) {
        // The long value widens to double; setPreclose supplies it already converted using the
        // decimal-place count.
        this.lastClosePrice = lastClosePrice;
    }

    public void setLowp(String lowp) {
        this.lowp = lowp;
    }

    /**
     * These setters overwrite the running extremes directly, and later points keep widening from
     * the new value.
     */
    public void setMaxPrice(long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMaxVol(long maxVol) {
        this.maxVol = maxVol;
    }

    public void setMinPrice(long minPrice) {
        this.minPrice = minPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public void setNsymbol(String nsymbol) {
        this.nsymbol = nsymbol;
    }

    public void setNsymbolname(String nsymbolname) {
        this.nsymbolname = nsymbolname;
    }

    public void setOpenState(String openState) {
        this.openState = openState;
    }

    public void setOpenp(String openp) {
        this.openp = openp;
    }

    public void setPoint(String point) {
        try {
            this.point = Integer.valueOf(point);
        } catch (Exception e) {
            this.point = 0;
        }
    }

    public void setPreclose(String preclose) {
        this.preclose = preclose;
        // The conversion uses the point value set at this moment, so a later setPoint does not
        // recompute lastClosePrice.
        setLastClosePrice(ImageUtil.getStringToLong(preclose, getPoint()));
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTimesIndex(int[] timesIndex) {
        this.timesIndex = timesIndex;
    }

    public void setTimesText(String[] timesText) {
        this.timesText = timesText;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public void setTradeStateText(String tradeStateText) {
        this.tradeStateText = tradeStateText;
    }

    public void setUpdown(String updown) {
        this.updown = updown;
    }

    public void setUpdownrate(String updownrate) {
        this.updownrate = updownrate;
    }

    @Override
    public int size() {
        return imageEntity.size();
    }

    public void sort() {//排序
        // Orders the list with KlDateComparator; distinct relies on this order to find duplicate
        // timestamps.
        KlDateComparator comp = new KlDateComparator();
        Collections.sort(imageEntity, comp);
    }

    /**
     * 代码
     */
    @Override
    public String stockCode() {
        return nsymbol;
    }

    /**
     * 交易市场
     */
    @Override
    public String stockMarkt() {
        return symbol;
    }

    /**
     * 名称
     */
    @Override
    public String stockName() {
        return nsymbolname;
    }

    /**
     * 交易状态
     */
    @Override
    public String tradeState() {
        return tradeState;
    }

    /**
     * 交易状态文字 连续竞价
     */
    @Override
    public String tradeStateText() {
        return tradeStateText;
    }

}
