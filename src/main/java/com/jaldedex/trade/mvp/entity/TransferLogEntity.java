/*
 * Describes a transfer log as the payload of BaseEntity: Data pairs a list of Info records with a
 * separate recordCount. Each Info carries one application's amount, fee, names, time, status,
 * reason, remarks and a fundDetailId, all as strings. Both nested types are inner classes
 * implementing Serializable, so they are created through an enclosing TransferLogEntity.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class TransferLogEntity extends BaseEntity<TransferLogEntity.Data> {

    public class Data implements Serializable {
        /**
         * Null until setList runs; getList returns the stored list itself rather than a copy.
         */
        private List<Info> list;
        /**
         * Stored apart from list and defaulting to 0, so it can differ from the rows held here,
         * for instance 42 with a list of 10.
         */
        private int recordCount;

        public List<Info> getList() {
            return list;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public void setList(List<Info> list) {
            this.list = list;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }
    }

    public class Info implements Serializable {
        /**
         * Amount and fee are strings, so any sum such as amount plus fee needs both parsed first;
         * every field stays null until its setter runs.
         */
        private String amount, applicationName, applicationTime, description, fee, fundDetailId, reason, receiverName, remarks, status;

        public String getAmount() {
            return amount;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public String getApplicationTime() {
            return applicationTime;
        }

        public String getDescription() {
            return description;
        }

        public String getFee() {
            return fee;
        }

        public String getFundDetailId() {
            return fundDetailId;
        }

        public String getReason() {
            return reason;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getStatus() {
            return status;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        public void setApplicationTime(String applicationTime) {
            this.applicationTime = applicationTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setFundDetailId(String fundDetailId) {
            this.fundDetailId = fundDetailId;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
