/*
 * Wraps a single Data payload: a total as a string, a record count and a list of Info rows. Each
 * row describes one payout with its channel, amount, status, review time, address, account name,
 * coin amount and fee. Data and Info are both inner, non-static Serializable classes, so creating
 * either needs an enclosing OutAmountEntity. Nothing here ties recordCount to the size of list;
 * the two are set separately and may differ.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class OutAmountEntity extends BaseEntity<OutAmountEntity.Data> {


    public class Data implements Serializable{

        private String outAmountAll;//已出金总额
        private int recordCount;//记录数
        /**
         * Null until set, so code that iterates it must handle null; its size is not checked
         * against recordCount.
         */
        private List<Info> list;

        public String getOutAmountAll() {
            return outAmountAll;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public List<Info> getList() {
            return list;
        }

        public void setOutAmountAll(String outAmountAll) {
            this.outAmountAll = outAmountAll;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public void setList(List<Info> list) {
            this.list = list;
        }
    }

    /**
     * Declared at the entity level rather than inside Data, so an Info is tied to an
     * OutAmountEntity instance, not to a particular Data.
     */
    public class Info implements Serializable{

        private String bankAccount;//出金渠道名称
        /**
         * Amounts and the fee are strings, so summing them needs parsing first. OutAmountAll is
         * not computed from these rows here.
         */
        private String amount;//出金金额
        private String statusStr;//出金状态
        private String withDrawalsTime;//出金审核时间

        private String outCashAddress;//出金地址
        private String accountName;//账户名称
        private String digiccyAmount;//数币金额
        private String payoutFee;//出金手续费

        public String getBankAccount() {
            return bankAccount;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getWithDrawalsTime() {
            return withDrawalsTime;
        }

        public String getOutCashAddress() {
            return outCashAddress;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getDigiccyAmount() {
            return digiccyAmount;
        }

        public String getPayoutFee() {
            return payoutFee;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public void setWithDrawalsTime(String withDrawalsTime) {
            this.withDrawalsTime = withDrawalsTime;
        }

        public void setOutCashAddress(String outCashAddress) {
            this.outCashAddress = outCashAddress;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setDigiccyAmount(String digiccyAmount) {
            this.digiccyAmount = digiccyAmount;
        }

        public void setPayoutFee(String payoutFee) {
            this.payoutFee = payoutFee;
        }
    }
}
