/*
 * Carries a list of DataBean entries as a BaseEntity payload, each entry describing one payment
 * option. An entry holds an icon, name, ids and type, minimum and maximum deposit limits, a URL,
 * an exchange rate and currency, an update time, a tip, a checked flag and a list of ExplainBean
 * notes. All classes here are static and Serializable and contain only accessors, so selection and
 * limit checks live in the code that uses them.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class PayInMethodEntity extends BaseEntity<List<PayInMethodEntity.DataBean>> implements Serializable {

    public static class DataBean implements Serializable{

        private String ico;
        private String name;
        private String payId;
        private String payTypeName;
        private String payType;
        /**
         * Limits are strings; comparing an amount against them needs parsing, and nothing here
         * ensures the minimum is below the maximum.
         */
        private String minDepositLimit;
        private String maxDepositLimit;
        private String payUrl;
        private String exchangeRate;
        private String curreny;
        private String updateTime;
        private String tip;
        /**
         * Primitive boolean, false until set with setChecked. Nothing here clears it on other
         * entries, so keeping only one entry checked is up to the caller.
         */
        private boolean isChecked;
        /**
         * List of ExplainBean notes, each with a name, icon and description; null until set.
         */
        private List<ExplainBean> explain;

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

        public String getMinDepositLimit() {
            return minDepositLimit;
        }

        public String getMaxDepositLimit() {
            return maxDepositLimit;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public String getExchangeRate() {
            return exchangeRate;
        }

        public String getCurreny() {
            return curreny;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getTip() {
            return tip;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public List<ExplainBean> getExplain() {
            return explain;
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

        public void setMinDepositLimit(String minDepositLimit) {
            this.minDepositLimit = minDepositLimit;
        }

        public void setMaxDepositLimit(String maxDepositLimit) {
            this.maxDepositLimit = maxDepositLimit;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public void setExchangeRate(String exchangeRate) {
            this.exchangeRate = exchangeRate;
        }

        public void setCurreny(String curreny) {
            this.curreny = curreny;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setExplain(List<ExplainBean> explain) {
            this.explain = explain;
        }

        /**
         * Static, nested inside DataBean and Serializable, so it is serialized along with its
         * DataBean.
         */
        public static class ExplainBean implements Serializable{

            private String name;
            private String icon;
            private String desc;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getDesc() {
                return desc;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
