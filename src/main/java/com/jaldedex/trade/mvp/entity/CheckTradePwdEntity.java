/*
 * Holds an int count and a token string as the single Data payload of BaseEntity.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class CheckTradePwdEntity extends BaseEntity<CheckTradePwdEntity.Data> {
    public class Data implements Serializable{

        /**
         * Primitive int, so it reads 0 when the count is missing from the payload.
         */
        private int times;                  //输错次数

        private String tradeToken;          //tradeToken

        public int getTimes() {
            return times;
        }

        public String getTradeToken() {
            return tradeToken;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setTradeToken(String tradeToken) {
            this.tradeToken = tradeToken;
        }
    }
}
