/*
 * Holds an account balance snapshot as the payload of BaseEntity: Data stores eleven string values
 * covering balance, credit, equity, margin, freeMargin, marginrate, swap, dynamicprofit,
 * totalprofit, totalmoney and warning. Nothing here derives one value from another; each is kept
 * exactly as set.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class UserBalanceEntity extends BaseEntity<UserBalanceEntity.Data>{
    /**
     * Inner Serializable class, so it can only be created through an enclosing UserBalanceEntity.
     */
    public class Data implements Serializable{
        /**
         * Every value is a string that defaults to null, so arithmetic such as equity minus margin
         * requires parsing each side and guarding against null or non-numeric text first; for
         * example "1000.50" and "200" give 800.50 after parsing.
         */
        private String balance, credit, dynamicprofit, equity, freeMargin, margin, marginrate, swap, totalmoney, totalprofit, warning;

        public String getBalance() {
            return balance;
        }

        public String getCredit() {
            return credit;
        }

        public String getDynamicprofit() {
            return dynamicprofit;
        }

        public String getEquity() {
            return equity;
        }

        public String getFreeMargin() {
            return freeMargin;
        }

        public String getMargin() {
            return margin;
        }

        public String getMarginrate() {
            return marginrate;
        }

        public String getSwap() {
            return swap;
        }

        public String getTotalmoney() {
            return totalmoney;
        }

        public String getTotalprofit() {
            return totalprofit;
        }

        public String getWarning() {
            return warning;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public void setDynamicprofit(String dynamicprofit) {
            this.dynamicprofit = dynamicprofit;
        }

        public void setEquity(String equity) {
            this.equity = equity;
        }

        public void setFreeMargin(String freeMargin) {
            this.freeMargin = freeMargin;
        }

        public void setMargin(String margin) {
            this.margin = margin;
        }

        public void setMarginrate(String marginrate) {
            this.marginrate = marginrate;
        }

        public void setSwap(String swap) {
            this.swap = swap;
        }

        public void setTotalmoney(String totalmoney) {
            this.totalmoney = totalmoney;
        }

        public void setTotalprofit(String totalprofit) {
            this.totalprofit = totalprofit;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }
    }
}
