/*
 * Holds a page of flow records on its own rather than through BaseEntity: count is a plain int and
 * list holds FlowInfo rows, each with amount, bizName, bizTime, comment and status as strings.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class TransferEntity implements Serializable{
    /**
     * Defaults to 0 and is set independently of list, so it need not equal list.size().
     */
    private int count;
    private List<FlowInfo> list;

    public int getCount() {
        return count;
    }

    public List<FlowInfo> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<FlowInfo> list) {
        this.list = list;
    }

    /**
     * Inner class, so each FlowInfo must be created through a TransferEntity instance; all its
     * fields stay null until set.
     */
    public class FlowInfo implements Serializable{
        private String amount, bizName, bizTime, comment, status;

        public String getAmount() {
            return amount;
        }

        public String getBizName() {
            return bizName;
        }

        public String getBizTime() {
            return bizTime;
        }

        public String getComment() {
            return comment;
        }

        public String getStatus() {
            return status;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }

        public void setBizTime(String bizTime) {
            this.bizTime = bizTime;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
