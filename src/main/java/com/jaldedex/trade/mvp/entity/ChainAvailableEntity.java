/*
 * Wraps five text values, namely two drawable amounts, an exchange rate and a lower and an upper
 * limit, as the single Data payload of BaseEntity.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class ChainAvailableEntity extends BaseEntity<ChainAvailableEntity.Data> {
    /**
     * Non-static inner class implementing Serializable; Java serialization also writes the
     * enclosing ChainAvailableEntity, so writing a Data succeeds only if that outer class is
     * serializable too.
     */
    public class Data implements Serializable {
        private String canDrawDigiccyFinally;   //提币最大额度
        private String canDrawDigiccyMax;       //可提币数量

        /**
         * Rate as text; convert it with BigDecimal before multiplying amounts, so its decimals are
         * not rounded away.
         */
        private String currencyExchangeRat;     //数字货币兑换汇率

        private String drawDiggccyLower;        //数字货币最小提币限制
        private String drawDiggccyUpper;   //数字货币最大提币限制


        public String getCanDrawDigiccyFinally() {
            return canDrawDigiccyFinally;
        }

        public String getCanDrawDigiccyMax() {
            return canDrawDigiccyMax;
        }

        public String getCurrencyExchangeRat() {
            return currencyExchangeRat;
        }

        public String getDrawDiggccyLower() {
            return drawDiggccyLower;
        }

        public String getDrawDiggccyUpper() {
            return drawDiggccyUpper;
        }

        public void setCanDrawDigiccyFinally(String canDrawDigiccyFinally) {
            this.canDrawDigiccyFinally = canDrawDigiccyFinally;
        }

        public void setCanDrawDigiccyMax(String canDrawDigiccyMax) {
            this.canDrawDigiccyMax = canDrawDigiccyMax;
        }

        public void setCurrencyExchangeRat(String currencyExchangeRat) {
            this.currencyExchangeRat = currencyExchangeRat;
        }

        public void setDrawDiggccyLower(String drawDiggccyLower) {
            this.drawDiggccyLower = drawDiggccyLower;
        }

        public void setDrawDiggccyUpper(String drawDiggccyUpper) {
            this.drawDiggccyUpper = drawDiggccyUpper;
        }
    }
}
