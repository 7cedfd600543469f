/*
 * Carries a list of Data entries as a BaseEntity payload, each describing one payout option. An
 * entry holds an icon, a name, a pay id, a type name and type, and minimum and maximum withdrawal
 * limits as strings.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class PayOutMethodEntity extends BaseEntity<List<PayOutMethodEntity.Data>> {


    /**
     * Inner, non-static class, so each Data holds a reference to an enclosing PayOutMethodEntity
     * and must be created through one.
     */
    public class Data implements Serializable{
        private String ico;
        private String name;
        private String payId;
        private String payTypeName;
        private String payType;
        /**
         * Limits are strings with no parsing or ordering check here; a caller comparing an amount
         * must parse both and handle null.
         */
        private String minWithdrawLimit;
        private String maxWithdrawLimit;

        public String getIco() {
            return ico;
        }

        public String getName() {
            return name;
        }

        public String getPayId() {
            return payId;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public String getPayType() {
            return payType;
        }

        public String getMinWithdrawLimit() {
            return minWithdrawLimit;
        }

        public String getMaxWithdrawLimit() {
            return maxWithdrawLimit;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setMinWithdrawLimit(String minWithdrawLimit) {
            this.minWithdrawLimit = minWithdrawLimit;
        }

        public void setMaxWithdrawLimit(String maxWithdrawLimit) {
            this.maxWithdrawLimit = maxWithdrawLimit;
        }
    }
}
