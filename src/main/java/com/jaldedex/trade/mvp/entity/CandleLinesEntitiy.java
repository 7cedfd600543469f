/*
 * Holds one market snapshot for a symbol together with a list of chart rows, each covering one
 * start-to-end time slot, as a payload typed through BaseEntity. DataBean carries the quote-level
 * fields and owns the list of LineDataBean rows. Every price, size and rate is kept as text, so
 * callers convert and format the values themselves. Only changeSpeed and contractId are declared
 * as Object. The classes only store and return values, with no validation or derived state.
 */
package com.jaldedex.trade.mvp.entity;

import java.util.List;

/**
 * Passes DataBean as the type argument of BaseEntity, so the payload is read as one DataBean
 * object.
 */
public class CandleLinesEntitiy extends BaseEntity<CandleLinesEntitiy.DataBean> {

    /**
     * Non-static inner class, so each DataBean is tied to an enclosing CandleLinesEntitiy; code
     * that creates one directly needs an outer instance, as in outer.new DataBean().
     */
    public class DataBean {

        /**
         * symbol : BTCUSDT
         * low : 0.006932
         * high : 0.008302
         * open : 0
         * prevClose : 0
         * lastTime : 与服务器时间差,传到行情图接口
         * askForDiffer : 卖十到卖一差值
         * askPrice : /卖价
         * askSize : 卖量
         * bidForDiffer : 买1到买10差值
         * bidPrice : 买价
         * bidSize : 买量
         * changeSpeed : 汇率
         * close : 0
         * contractId : 品种ID
         * decimalplace : 价格小数点
         * fluctuate : 热度
         * name : 显示名称
         * qtydecimalplace : 交易小数位
         * status : 状态
         * statusText : 状态
         * tradePrice : 成交价
         * upDown : 涨跌
         * upDownRate : 涨跌幅
         * volume : 成交量
         * lineData : [{"open":"","high":"","close":"","low":"","prevClose":"","upDown":"0.000000","upDownRate":"0.0000","startTime":"15:04","endTime":"15:05","vol":"264651","val":"23619.343700"}]
         */

        private String symbol;
        /**
         * Prices, sizes and rates from here on are Strings, not numbers; an absent key leaves the
         * field null, so check for null and empty text before parsing and doing arithmetic.
         */
        private String low;
        private String high;
        private String open;
        private String prevClose;
        private String lastTime;
        private String askForDiffer;
        private String askPrice;
        private String askSize;
        private String bidForDiffer;
        private String bidPrice;
        private String bidSize;
        /**
         * Typed as Object, unlike its neighbours, so its runtime class depends on how the payload
         * was parsed; convert it explicitly rather than casting it to String.
         */
        private Object changeSpeed;
        private String close;
        /**
         * Also Object; when comparing ids, note that equals between a String and a boxed number is
         * always false, so normalise both sides to one type first.
         */
        private Object contractId;
        /**
         * Number of price decimal places as text; parse it with Integer.parseInt before using it,
         * for example "2" formats 9133.1 as 9133.10.
         */
        private String decimalplace;
        private String fluctuate;
        private String name;
        /**
         * Quantity precision is a separate field from decimalplace, so prices and sizes can use
         * different numbers of decimals.
         */
        private String qtydecimalplace;
        private String status;
        private String statusText;
        private String tradePrice;
        private String upDown;
        private String upDownRate;
        private String volume;
        /**
         * Null when the key is absent; a null list and an empty list both mean there are no chart
         * rows, so guard against both before indexing.
         */
        private List<LineDataBean> lineData;

        public String getSymbol() {
            return symbol;
        }

        public String getLow() {
            return low;
        }

        public String getHigh() {
            return high;
        }

        public String getOpen() {
            return open;
        }

        public String getPrevClose() {
            return prevClose;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getAskForDiffer() {
            return askForDiffer;
        }

        public String getAskPrice() {
            return askPrice;
        }

        public String getAskSize() {
            return askSize;
        }

        public String getBidForDiffer() {
            return bidForDiffer;
        }

        public String getBidPrice() {
            return bidPrice;
        }

        public String getBidSize() {
            return bidSize;
        }

        public Object getChangeSpeed() {
            return changeSpeed;
        }

        public String getClose() {
            return close;
        }

        public Object getContractId() {
            return contractId;
        }

        public String getDecimalplace() {
            return decimalplace;
        }

        public String getFluctuate() {
            return fluctuate;
        }

        public String getName() {
            return name;
        }

        public String getQtydecimalplace() {
            return qtydecimalplace;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getTradePrice() {
            return tradePrice;
        }

        public String getUpDown() {
            return upDown;
        }

        public String getUpDownRate() {
            return upDownRate;
        }

        public String getVolume() {
            return volume;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it are visible through
         * this DataBean.
         */
        public List<LineDataBean> getLineData() {
            return lineData;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public void setHigh(String high) {
            this.high = high;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public void setPrevClose(String prevClose) {
            this.prevClose = prevClose;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public void setAskForDiffer(String askForDiffer) {
            this.askForDiffer = askForDiffer;
        }

        public void setAskPrice(String askPrice) {
            this.askPrice = askPrice;
        }

        public void setAskSize(String askSize) {
            this.askSize = askSize;
        }

        public void setBidForDiffer(String bidForDiffer) {
            this.bidForDiffer = bidForDiffer;
        }

        public void setBidPrice(String bidPrice) {
            this.bidPrice = bidPrice;
        }

        public void setBidSize(String bidSize) {
            this.bidSize = bidSize;
        }

        public void setChangeSpeed(Object changeSpeed) {
            this.changeSpeed = changeSpeed;
        }

        public void setClose(String close) {
            this.close = close;
        }

        public void setContractId(Object contractId) {
            this.contractId = contractId;
        }

        public void setDecimalplace(String decimalplace) {
            this.decimalplace = decimalplace;
        }

        public void setFluctuate(String fluctuate) {
            this.fluctuate = fluctuate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQtydecimalplace(String qtydecimalplace) {
            this.qtydecimalplace = qtydecimalplace;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public void setTradePrice(String tradePrice) {
            this.tradePrice = tradePrice;
        }

        public void setUpDown(String upDown) {
            this.upDown = upDown;
        }

        public void setUpDownRate(String upDownRate) {
            this.upDownRate = upDownRate;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        /**
         * Stores the given list as is, without copying; a later change to that list also changes
         * the rows seen here.
         */
        public void setLineData(List<LineDataBean> lineData) {
            this.lineData = lineData;
        }

        /**
         * One chart row for the slot from startTime to endTime; also a non-static inner class, so
         * creating one directly needs a DataBean instance.
         */
        public class LineDataBean {
            /**
             * open :
             * high :
             * close :
             * low :
             * prevClose :
             * upDown : 0.000000
             * upDownRate : 0.0000
             * startTime : 15:04
             * endTime : 15:05
             * vol : 264651
             * val : 23619.343700
             */

            private String open;
            /**
             * In the sample, open, high, close and low arrive as empty strings, so parsing must
             * handle "" as well as null.
             */
            private String high;
            private String close;
            private String low;
            private String prevClose;
            private String upDown;
            private String upDownRate;
            /**
             * Clock time as text in the sample form HH:mm, for example 15:04 with endTime 15:05
             * for a one-minute slot; the row carries no date.
             */
            private String startTime;
            private String endTime;
            /**
             * Volume as text, for example "264651"; parse it as a long or a BigDecimal if it may
             * exceed the int range.
             */
            private String vol;
            /**
             * Amount for the slot as decimal text, for example "23619.343700"; BigDecimal keeps
             * all six decimals exactly, whereas a double may not.
             */
            private String val;

            public String getOpen() {
                return open;
            }

            public String getHigh() {
                return high;
            }

            public String getClose() {
                return close;
            }

            public String getLow() {
                return low;
            }

            public String getPrevClose() {
                return prevClose;
            }

            public String getUpDown() {
                return upDown;
            }

            public String getUpDownRate() {
                return upDownRate;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getVol() {
                return vol;
            }

            public String getVal() {
                return val;
            }

            public void setOpen(String open) {
                this.open = open;
            }

            public void setHigh(String high) {
                this.high = high;
            }

            public void setClose(String close) {
                this.close = close;
            }

            public void setLow(String low) {
                this.low = low;
            }

            public void setPrevClose(String prevClose) {
                this.prevClose = prevClose;
            }

            public void setUpDown(String upDown) {
                this.upDown = upDown;
            }

            public void setUpDownRate(String upDownRate) {
                this.upDownRate = upDownRate;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setVol(String vol) {
                this.vol = vol;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }
    }
}
