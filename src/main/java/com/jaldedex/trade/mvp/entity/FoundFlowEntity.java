/*
 * Models a fund-flow record response. Data holds an overall amount string, the list of Info rows
 * and a record count, and each Info row is one flow entry with an amount, a business time, a type,
 * a status and a flow id. Every value except the count is kept as a String, so any arithmetic or
 * comparison needs parsing by the caller. Data and Info are both non-static inner classes of
 * FoundFlowEntity, so neither can be created without an outer instance.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class FoundFlowEntity extends BaseEntity<FoundFlowEntity.Data> {
    public class Data implements Serializable {
        /**
         * Kept as text rather than a number, so its format is whatever was set; nothing here sums
         * the list to produce it.
         */
        private String amountAll;
        private List<Info> list;
        /**
         * Set independently of list, so the two can disagree; for example, a count of 50 can sit
         * beside a list of 20 rows, and list.size() is not a substitute for it.
         */
        private int recordCount;

        public String getAmountAll() {
            return amountAll;
        }

        /**
         * Returns the stored list reference itself, so changes made through it alter this Data. It
         * is null if never set.
         */
        public List<Info> getList() {
            return list;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public void setAmountAll(String amountAll) {
            this.amountAll = amountAll;
        }

        public void setList(List<Info> list) {
            this.list = list;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }
    }

    /**
     * Each row pairs raw codes with description strings, bizType with bizTypeDesc and status with
     * statusDesc. Logic can branch on the code while the description stays available as text, and
     * nothing here keeps a code and its description consistent.
     */
    public class Info implements Serializable {
        /**
         * 交易金额
         */
        private String amount;
        /**
         * 业务时间
         */
        private String bizTime;
        /**
         * 业务类型
         */
        private String bizType;
        /**
         * 业务类型描述
         */
        private String bizTypeDesc;
        /**
         * Has no description and no derived value; its accessors only store and return it.
         */
        private String currentType;
        /**
         * 流水id
         */
        private String flowId;
        /**
         * 状态
         */
        private String status;
        /**
         * 状态描述
         */
        private String statusDesc;

        public String getAmount() {
            return amount;
        }

        public String getBizTime() {
            return bizTime;
        }

        public String getBizType() {
            return bizType;
        }

        public String getBizTypeDesc() {
            return bizTypeDesc;
        }

        public String getCurrentType() {
            return currentType;
        }

        public String getFlowId() {
            return flowId;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBizTime(String bizTime) {
            this.bizTime = bizTime;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public void setBizTypeDesc(String bizTypeDesc) {
            this.bizTypeDesc = bizTypeDesc;
        }

        public void setCurrentType(String currentType) {
            this.currentType = currentType;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }
    }
}
