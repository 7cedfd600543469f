/*
 * Carries a list of DataBean rows as a BaseEntity payload, each row describing one symbol. A row
 * holds its contract ids, bid and ask prices, spread, rate, open status, previous close, high and
 * low. Every value, numeric ones included, is held as a String, so any arithmetic or comparison
 * has to parse them first. The row class is static and Serializable and has no logic beyond its
 * accessors.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class MarketOptionalListEntity extends BaseEntity<List<MarketOptionalListEntity.DataBean>> implements Serializable {


    public static class DataBean implements Serializable {

        /**
         * These fields are public as well as wrapped by getters and setters, so callers can read
         * or write them directly and bypass the accessors. Narrowing their visibility would break
         * any such direct access.
         */
        public String symbol;
        public String symbolName;
        public String contractid;
        public String contractTypeId;
        /**
         * Prices are kept as strings exactly as set, so formatting such as trailing zeros
         * survives. Turning them into numbers with Double.parseDouble or BigDecimal throws on null
         * or non-numeric text.
         */
        public String bidPrice;
        public String bidForDiffer;
        public String askPrice;
        public String askForDiffer;
        public String spread;
        public String upDownRate;
        /**
         * A free-form string; no set of allowed values is enforced here.
         */
        public String openStatus;
        public String preClose;
        public String high;
        public String low;

        public String getSymbol() {
            return symbol;
        }

        public String getSymbolName() {
            return symbolName;
        }

        public String getContractid() {
            return contractid;
        }

        public String getContractTypeId() {
            return contractTypeId;
        }

        public String getBidPrice() {
            return bidPrice;
        }

        public String getBidForDiffer() {
            return bidForDiffer;
        }

        public String getAskPrice() {
            return askPrice;
        }

        public String getAskForDiffer() {
            return askForDiffer;
        }

        public String getSpread() {
            return spread;
        }

        public String getUpDownRate() {
            return upDownRate;
        }

        public String getOpenStatus() {
            return openStatus;
        }

        public String getPreClose() {
            return preClose;
        }

        public String getHigh() {
            return high;
        }

        public String getLow() {
            return low;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setSymbolName(String symbolName) {
            this.symbolName = symbolName;
        }

        public void setContractid(String contractid) {
            this.contractid = contractid;
        }

        public void setContractTypeId(String contractTypeId) {
            this.contractTypeId = contractTypeId;
        }

        public void setBidPrice(String bidPrice) {
            this.bidPrice = bidPrice;
        }

        public void setBidForDiffer(String bidForDiffer) {
            this.bidForDiffer = bidForDiffer;
        }

        public void setAskPrice(String askPrice) {
            this.askPrice = askPrice;
        }

        public void setAskForDiffer(String askForDiffer) {
            this.askForDiffer = askForDiffer;
        }

        public void setSpread(String spread) {
            this.spread = spread;
        }

        public void setUpDownRate(String upDownRate) {
            this.upDownRate = upDownRate;
        }

        public void setOpenStatus(String openStatus) {
            this.openStatus = openStatus;
        }

        public void setPreClose(String preClose) {
            this.preClose = preClose;
        }

        public void setHigh(String high) {
            this.high = high;
        }

        public void setLow(String low) {
            this.low = low;
        }
    }
}
