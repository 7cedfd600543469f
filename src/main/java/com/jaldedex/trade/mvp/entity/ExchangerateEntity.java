/*
 * Holds a single exchange-rate record as the BaseEntity payload: a rate for a symbol plus a bstype
 * string, each read and written through plain accessors.
 */
package com.jaldedex.trade.mvp.entity;

public class ExchangerateEntity extends BaseEntity<ExchangerateEntity.Data> {
    public static class Data {
        private String bstype;

        /**
         * A primitive double, so an unset rate reads as 0.0 rather than null, and callers cannot
         * tell an absent rate from a zero rate.
         */
        private double exchangerate;

        private String symbol;

        public String getBstype() {
            return bstype;
        }

        public double getExchangerate() {
            return exchangerate;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setBstype(String bstype) {
            this.bstype = bstype;
        }

        public void setExchangerate(double exchangerate) {
            this.exchangerate = exchangerate;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }
}
