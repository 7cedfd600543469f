/*
 * Models recharge records. Data holds a total amount, the list of Info rows and a record count.
 * Each Info row describes one top-up with its amounts, payment currency, addresses, status and
 * trade time. Status appears twice, as the String status and the int statusInt, each set
 * separately. Both nested types are non-static inner classes of InAmountEntity.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 充值记录
 */
public class InAmountEntity extends BaseEntity<InAmountEntity.Data> {
    public class Data implements Serializable {
        private String inAmountAll;
        private List<Info> list;
        /**
         * Set independently of the list, so it need not equal list.size().
         */
        private int recordCount;

        public String getInAmountAll() {
            return inAmountAll;
        }

        public List<Info> getList() {
            return list;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public void setInAmountAll(String inAmountAll) {
            this.inAmountAll = inAmountAll;
        }

        public void setList(List<Info> list) {
            this.list = list;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }
    }

    /**
     * amount, digiccyamount and receiptAmount are three separate strings, and none is derived from
     * another here. A row can hold, say, an amount of "100" and a receiptAmount of "98" with no
     * field here explaining the difference.
     */
    public class Info implements Serializable {
        /**
         * 充值金额
         */
        private String amount;
        /**
         * Free-form description string, stored and returned unchanged.
         */
        private String desc;
        /**
         * 充币数量
         */
        private String digiccyamount;

        /**
         * 热钱包地址
         */
        private String hotPurseAddress;

        /**
         * 支付地址
         */
        private String payAddress;

        /**
         * 支付币种
         */
        private String payCurrency;

        /**
         * Kept as text like the other amounts, so callers parse it before any arithmetic.
         */
        private String receiptAmount;
        private String status;
        /**
         * A primitive int that defaults to 0 when never set, so an unset status cannot be told
         * apart from a status of 0. It is kept apart from the String status, and nothing keeps the
         * two in step.
         */
        private int statusInt;
        /**
         * A timestamp kept as a string, with no parsing or format check here.
         */
        private String tradeTime;

        public String getAmount() {
            return amount;
        }

        public String getDesc() {
            return desc;
        }

        public String getDigiccyamount() {
            return digiccyamount;
        }

        public String getHotPurseAddress() {
            return hotPurseAddress;
        }

        public String getPayAddress() {
            return payAddress;
        }

        public String getPayCurrency() {
            return payCurrency;
        }

        public String getReceiptAmount() {
            return receiptAmount;
        }

        public String getStatus() {
            return status;
        }

        public int getStatusInt() {
            return statusInt;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDigiccyamount(String digiccyamount) {
            this.digiccyamount = digiccyamount;
        }

        public void setHotPurseAddress(String hotPurseAddress) {
            this.hotPurseAddress = hotPurseAddress;
        }

        public void setPayAddress(String payAddress) {
            this.payAddress = payAddress;
        }

        public void setPayCurrency(String payCurrency) {
            this.payCurrency = payCurrency;
        }

        public void setReceiptAmount(String receiptAmount) {
            this.receiptAmount = receiptAmount;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusInt(int statusInt) {
            this.statusInt = statusInt;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }
    }
}
