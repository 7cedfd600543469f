/*
 * Describes a list of tradable contracts, one DataBean per contract, each with quote figures, a
 * status with its text, and a checked flag. The payload is a List, so BaseEntity here carries many
 * rows rather than one object. All numeric figures, ids included, are Strings, and only checked is
 * a primitive. The rows are plain holders with no logic or validation.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Passes List<DataBean> as BaseEntity's type argument and declares Serializable, as DataBean also
 * does.
 */
public class ContractdatalistEntity extends BaseEntity<List<ContractdatalistEntity.DataBean>> implements Serializable {
    /**
     * Static nested class, so rows can be built without an outer ContractdatalistEntity.
     */
    public static class DataBean implements Serializable {
        /**
         * contractId : 1
         * contractTypeId : 1
         * symbol : BTCUSDT
         * name : 比特币
         * decimalplace : 2
         * preClose : 9166.190000
         * high : 9487.47
         * low : 8775.460000
         * askPrice : 9133.15
         * askForDiffer :
         * bidPrice : 9132.81
         * bidForDiffer :
         * upDown : -9.020000
         * upDownRate : -0.0010
         * status : 1
         * statusText : 交易中
         * checked : false
         * Spread:点差
         */

        private String contractId;
        /**
         * Ids are text here, so compare them with equals, not ==; two "1" strings from different
         * sources may be different objects.
         */
        private String contractTypeId;
        private String symbol;
        private String name;
        private String decimalplace;
        /**
         * Previous close as text; the sample shows six decimals here but two for high, so the
         * digit count is not fixed across fields.
         */
        private String preClose;
        private String high;
        private String low;
        private String askPrice;
        /**
         * askForDiffer and bidForDiffer can be empty strings, as in the sample, so parsing must
         * handle "" as well as null.
         */
        private String askForDiffer;
        private String bidPrice;
        private String bidForDiffer;
        private String upDown;
        /**
         * Rate as text, for example "-0.0010"; a sign may lead, so parse it numerically rather
         * than comparing strings.
         */
        private String upDownRate;
        /**
         * Status code as text, with statusText holding its wording; the two are stored
         * independently and never checked against each other.
         */
        private String status;
        private String statusText;
        /**
         * Null when the key is absent from a row; check it before parsing.
         */
        private String spread;
        /**
         * Primitive boolean that reads false when absent; setChecked changes only this row object.
         */
        private boolean checked;

        public String getContractId() {
            return contractId;
        }

        public String getContractTypeId() {
            return contractTypeId;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getName() {
            return name;
        }

        public String getDecimalplace() {
            return decimalplace;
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

        public String getAskPrice() {
            return askPrice;
        }

        public String getAskForDiffer() {
            return askForDiffer;
        }

        public String getBidPrice() {
            return bidPrice;
        }

        public String getBidForDiffer() {
            return bidForDiffer;
        }

        public String getUpDown() {
            return upDown;
        }

        public String getUpDownRate() {
            return upDownRate;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getSpread() {
            return spread;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public void setContractTypeId(String contractTypeId) {
            this.contractTypeId = contractTypeId;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDecimalplace(String decimalplace) {
            this.decimalplace = decimalplace;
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

        public void setAskPrice(String askPrice) {
            this.askPrice = askPrice;
        }

        public void setAskForDiffer(String askForDiffer) {
            this.askForDiffer = askForDiffer;
        }

        public void setBidPrice(String bidPrice) {
            this.bidPrice = bidPrice;
        }

        public void setBidForDiffer(String bidForDiffer) {
            this.bidForDiffer = bidForDiffer;
        }

        public void setUpDown(String upDown) {
            this.upDown = upDown;
        }

        public void setUpDownRate(String upDownRate) {
            this.upDownRate = upDownRate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public void setSpread(String spread) {
            this.spread = spread;
        }

        /**
         * Updates this row in memory only; nothing here passes the change on.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
