/*
 * Wraps one DataBean payload in a BaseEntity and groups payment options in two levels. DataBean
 * holds a list of PaymentMethod groups, and each group has a pay type, a description and a list of
 * Channel entries. Each Channel carries ids, name, icon, rate, currency, limits, two URLs, a
 * description, extra currencies and a selected flag. All three classes are static nested and
 * Serializable, need no outer instance, and have no logic beyond accessors; any of the lists may
 * be null until set.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class PayInMethodV2Entity extends BaseEntity<PayInMethodV2Entity.DataBean> implements Serializable{

    /**
     * Holds only the list of groups, returned by reference, so edits made through
     * getPaymentMethods change this object.
     */
    public static class DataBean implements Serializable{


        private List<PaymentMethod> paymentMethods;

        public List<PaymentMethod> getPaymentMethods() {
            return paymentMethods;
        }

        public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
            this.paymentMethods = paymentMethods;
        }
    }

    /**
     * One group of channels sharing a pay type and description; its channels list may be null or
     * empty, leaving nothing to iterate.
     */
    public static class PaymentMethod implements Serializable {
        private String payType;
        private String payTypeDesc;
        private List<Channel> channels;

        public String getPayType() {
            return payType;
        }

        public String getPayTypeDesc() {
            return payTypeDesc;
        }

        public List<Channel> getChannels() {
            return channels;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPayTypeDesc(String payTypeDesc) {
            this.payTypeDesc = payTypeDesc;
        }

        public void setChannels(List<Channel> channels) {
            this.channels = channels;
        }
    }

    public static class Channel implements Serializable {

        private String payId;
        private String name;
        private String ico;
        private String exchangeRate;
        private String curreny;
        private String updateTime;
        private String tip;
        /**
         * Sort order is held as a string, so ordering by it numerically needs parsing. Compared as
         * plain strings, "10" sorts before "9".
         */
        private String sort;
        private String minDepositLimit;/*最小金额*/
        /**
         * Like the minimum, the maximum is a string; nothing here checks that it is above the
         * minimum or that an amount falls between them.
         */
        private String maxDepositLimit;
        private String payUrl;
        /**
         * A second URL beside payUrl; both are plain strings, and neither is preferred over the
         * other here.
         */
        private String payH5Url;
        private String describe;/*支付方式描述*/
        /**
         * List of additional currency strings alongside curreny; null until set and returned by
         * reference.
         */
        private List<String> extendCurreny;

        private boolean selected;//选中的支付方式

        public String getPayId() {
            return payId;
        }

        public String getName() {
            return name;
        }

        public String getIco() {
            return ico;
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

        public String getMinDepositLimit() {
            return minDepositLimit;
        }

        public String getMaxDepositLimit() {
            return maxDepositLimit;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public String getPayH5Url() {
            return payH5Url;
        }

        public String getDescribe() {
            return describe;
        }

        public List<String> getExtendCurreny() {
            return extendCurreny;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIco(String ico) {
            this.ico = ico;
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

        public void setMinDepositLimit(String minDepositLimit) {
            this.minDepositLimit = minDepositLimit;
        }

        public void setMaxDepositLimit(String maxDepositLimit) {
            this.maxDepositLimit = maxDepositLimit;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public void setPayH5Url(String payH5Url) {
            this.payH5Url = payH5Url;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setExtendCurreny(List<String> extendCurreny) {
            this.extendCurreny = extendCurreny;
        }

        /**
         * Only this channel's flag changes. Clearing selected on the other channels is left to the
         * caller, so several channels can be selected at once.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
