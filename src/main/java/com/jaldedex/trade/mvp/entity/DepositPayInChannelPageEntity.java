/*
 * Describes one payment channel: links, amount limits, currencies, display data, a fee rate and an
 * int sort key. It also holds three lists: tip lines, named int options and currency-pair rates.
 * DataBean is the single payload in BaseEntity and owns these lists of static nested beans.
 * Amounts and rates are text; only sort and each option value are ints.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares Serializable on itself, on DataBean and on every nested bean.
 */
public class DepositPayInChannelPageEntity extends BaseEntity<DepositPayInChannelPageEntity.DataBean> implements Serializable {


    public static class DataBean implements Serializable {

        /**
         * payUrl and payH5Url are independent fields, and either may be null.
         */
        private String payUrl;

        private String payH5Url;
        /**
         * Limits are text; compare amounts after converting both sides to BigDecimal, because
         * comparing the Strings orders "100" before "20".
         */
        private String minDepositLimit;

        private String maxDepositLimit;

        private String payCurrency;

        private String name;

        private String describe;

        private String ico;

        /**
         * Fee rate as text; handle null or empty text before parsing it.
         */
        private String feerate;

        private String legalCurrency;

        private String payId;

        /**
         * Primitive int, so a missing sort reads 0 and ties with any channel that has an explicit
         * 0.
         */
        private int sort;

        /**
         * Each entry wraps one tips string; the list is null when the key is absent.
         */
        private List<ArrayTipsBean> arrayTips;

        /**
         * Named options, each with an int value; the sample gives 0 and 1 as possible values.
         */
        private List<ProtocolBean> protocol;

        /**
         * Rates per currency pair; find the wanted pair by matching its currencyPair text.
         */
        private List<ExchangeRateInfoBean> exchangeRateInfo;

        public String getPayUrl() {
            return payUrl;
        }

        public String getPayH5Url() {
            return payH5Url;
        }

        public String getMinDepositLimit() {
            return minDepositLimit;
        }

        public String getMaxDepositLimit() {
            return maxDepositLimit;
        }

        public String getPayCurrency() {
            return payCurrency;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getIco() {
            return ico;
        }

        public String getFeerate() {
            return feerate;
        }

        public String getLegalCurrency() {
            return legalCurrency;
        }

        public String getPayId() {
            return payId;
        }

        public int getSort() {
            return sort;
        }

        public List<ArrayTipsBean> getArrayTips() {
            return arrayTips;
        }

        public List<ProtocolBean> getProtocol() {
            return protocol;
        }

        public List<ExchangeRateInfoBean> getExchangeRateInfo() {
            return exchangeRateInfo;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public void setPayH5Url(String payH5Url) {
            this.payH5Url = payH5Url;
        }

        public void setMinDepositLimit(String minDepositLimit) {
            this.minDepositLimit = minDepositLimit;
        }

        public void setMaxDepositLimit(String maxDepositLimit) {
            this.maxDepositLimit = maxDepositLimit;
        }

        public void setPayCurrency(String payCurrency) {
            this.payCurrency = payCurrency;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public void setFeerate(String feerate) {
            this.feerate = feerate;
        }

        public void setLegalCurrency(String legalCurrency) {
            this.legalCurrency = legalCurrency;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setArrayTips(List<ArrayTipsBean> arrayTips) {
            this.arrayTips = arrayTips;
        }

        public void setProtocol(List<ProtocolBean> protocol) {
            this.protocol = protocol;
        }

        public void setExchangeRateInfo(List<ExchangeRateInfoBean> exchangeRateInfo) {
            this.exchangeRateInfo = exchangeRateInfo;
        }

        /**
         * Holds a single line of text; the sample shows it may be empty.
         */
        public static class ArrayTipsBean implements Serializable {
            /**
             * tips :
             */

            private String tips;

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
        }

        /**
         * A name plus an int value; the int reads 0 when absent, the same as an explicit 0 option.
         */
        public static class ProtocolBean implements Serializable {
            /**
             * name :
             * value : 0, 1
             */

            private String name;
            private int value;

            public String getName() {
                return name;
            }

            public int getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        /**
         * Holds one currency pair and its rate, both as text.
         */
        public static class ExchangeRateInfoBean implements Serializable {
            /**
             * currencyPair : USD:EUR
             * exchangeRate : 6.21
             */

            private String currencyPair;
            private String exchangeRate;

            /**
             * Two currency codes joined by a colon, as in the sample "USD:EUR"; split(":") gives
             * ["USD", "EUR"].
             */
            public String getCurrencyPair() {
                return currencyPair;
            }

            /**
             * Rate as text, for example "6.21"; parse it before use.
             */
            public String getExchangeRate() {
                return exchangeRate;
            }

            public void setCurrencyPair(String currencyPair) {
                this.currencyPair = currencyPair;
            }

            public void setExchangeRate(String exchangeRate) {
                this.exchangeRate = exchangeRate;
            }
        }
    }
}
