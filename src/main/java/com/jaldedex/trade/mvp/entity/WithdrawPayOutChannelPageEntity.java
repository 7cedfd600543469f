/*
 * Holds one withdrawal pay-out channel inside the BaseEntity response wrapper, whose data part is
 * a DataBean. The DataBean carries the channel's own values as strings, such as limits, fees,
 * rates and the amount that can be drawn. It also carries five lists of small beans for extra
 * info, protocols, currencies, exchange rates and tips. Every class here is a plain getter/setter
 * holder with no logic, so parsing the numeric strings and null-checking the lists is left to the
 * code that reads them.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The generic argument fixes the type returned by the inherited data accessor, so callers get a
 * DataBean without a cast.
 */
public class WithdrawPayOutChannelPageEntity extends BaseEntity<WithdrawPayOutChannelPageEntity.DataBean> implements Serializable {

    /**
     * Java serialization of a DataBean also writes every element of its lists, so each nested bean
     * must stay Serializable or writing throws NotSerializableException; the list objects
     * themselves must be serializable implementations too.
     */
    public static class DataBean implements Serializable{
        /**
         * No field has a default value, so each list reads as null when it was never set, and
         * readers must check before iterating.
         */
        private List<AddInfoBean> addInfo;

        private String name;

        private List<ProtocolBean> protocol;

        private String payId;

        private String ico;

        /**
         * Fee, limit and rate values are kept as text exactly as received; converting them to
         * numbers, and handling an empty or malformed string, is up to the caller.
         */
        private String walletfee;

        /**
         * canDrawAmount exists both here and on each ProtocolBean, so a reader can take the
         * channel-wide value or the one for the chosen protocol.
         */
        private String canDrawAmount;

        private String maxWithdrawLimit;

        private String minWithdrawLimit;

        private String currentType;

        private String legalCurrency;

        private String payChannelWalletFeeRate;

        private String payChannelMinWalletfee;

        private List<ArrayTipsBean> arrayTips;

        private List<CurrencyBean> currency;

        private List<ExchangeRateInfoBean> exchangeRateInfo;

        public List<AddInfoBean> getAddInfo() {
            return addInfo;
        }

        public void setAddInfo(List<AddInfoBean> addInfo) {
            this.addInfo = addInfo;
        }

        public List<ArrayTipsBean> getArrayTips() {
            return arrayTips;
        }

        public void setArrayTips(List<ArrayTipsBean> arrayTips) {
            this.arrayTips = arrayTips;
        }

        public String getCanDrawAmount() {
            return canDrawAmount;
        }

        public void setCanDrawAmount(String canDrawAmount) {
            this.canDrawAmount = canDrawAmount;
        }

        public List<CurrencyBean> getCurrency() {
            return currency;
        }

        public void setCurrency(List<CurrencyBean> currency) {
            this.currency = currency;
        }

        public String getCurrentType() {
            return currentType;
        }

        public void setCurrentType(String currentType) {
            this.currentType = currentType;
        }

        public List<ExchangeRateInfoBean> getExchangeRateInfo() {
            return exchangeRateInfo;
        }

        public void setExchangeRateInfo(List<ExchangeRateInfoBean> exchangeRateInfo) {
            this.exchangeRateInfo = exchangeRateInfo;
        }

        public String getIco() {
            return ico;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public String getLegalCurrency() {
            return legalCurrency;
        }

        public void setLegalCurrency(String legalCurrency) {
            this.legalCurrency = legalCurrency;
        }

        public String getMaxWithdrawLimit() {
            return maxWithdrawLimit;
        }

        public void setMaxWithdrawLimit(String maxWithdrawLimit) {
            this.maxWithdrawLimit = maxWithdrawLimit;
        }

        public String getMinWithdrawLimit() {
            return minWithdrawLimit;
        }

        public void setMinWithdrawLimit(String minWithdrawLimit) {
            this.minWithdrawLimit = minWithdrawLimit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPayChannelMinWalletfee() {
            return payChannelMinWalletfee;
        }

        public void setPayChannelMinWalletfee(String payChannelMinWalletfee) {
            this.payChannelMinWalletfee = payChannelMinWalletfee;
        }

        public String getPayChannelWalletFeeRate() {
            return payChannelWalletFeeRate;
        }

        public void setPayChannelWalletFeeRate(String payChannelWalletFeeRate) {
            this.payChannelWalletFeeRate = payChannelWalletFeeRate;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public List<ProtocolBean> getProtocol() {
            return protocol;
        }

        public void setProtocol(List<ProtocolBean> protocol) {
            this.protocol = protocol;
        }

        public String getWalletfee() {
            return walletfee;
        }

        public void setWalletfee(String walletfee) {
            this.walletfee = walletfee;
        }
        /**
         * Same name/value shape as CurrencyBean but a separate type, so the two lists cannot be
         * mixed up at compile time.
         */
        public static class AddInfoBean implements Serializable {

            private String name;

            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
        public static class ProtocolBean implements Serializable{

            private String name;

            /**
             * value is the only int field among these beans; when unset it reads as 0 rather than
             * null, so 0 cannot be told apart from a missing value.
             */
            private int value;

            private String fee;

            private String canDrawAmount;

            public String getCanDrawAmount() {
                return canDrawAmount;
            }

            public void setCanDrawAmount(String canDrawAmount) {
                this.canDrawAmount = canDrawAmount;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
        /**
         * currencyPair and exchangeRate are both plain strings; nothing here links a pair to
         * entries in the currency list, so the reader must do any matching.
         */
        public static class ExchangeRateInfoBean implements Serializable{

            private String currencyPair;

            private String exchangeRate;

            public String getCurrencyPair() {
                return currencyPair;
            }

            public void setCurrencyPair(String currencyPair) {
                this.currencyPair = currencyPair;
            }

            public String getExchangeRate() {
                return exchangeRate;
            }

            public void setExchangeRate(String exchangeRate) {
                this.exchangeRate = exchangeRate;
            }
        }
        public static class CurrencyBean implements Serializable{

            private String name;

            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
        /**
         * Each element wraps a single tips string, so several tips arrive as a list of these beans
         * rather than as one joined string.
         */
        public static class ArrayTipsBean implements Serializable{

            private String tips;

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
        }
    }
}
