/*
 * Holds the values used to show a position's stop-loss and take-profit levels. DataBean carries
 * the direction, entry price, current bid and ask, the current stoploss and stopprofit, quantity,
 * and the values mindis, profitneedex, onepointfloat, onepointval and hqfloat. All of them are
 * Strings that default to "". The outer class adds only a toString over the inherited data.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

/**
 * 查询止盈 止亏价
 */

public class ShowsetsltpeEntity extends BaseEntity<ShowsetsltpeEntity.DataBean> implements Serializable {


    /**
     * Builds its text from the inherited data field. DataBean declares no toString, so the bean
     * part prints in Object's default class-name-and-hash form, or as null when data is unset.
     */
    @Override
    public String toString() {
        return "ShowsetsltpeEntity{" +
                "data=" + data +
                '}';
    }

    /**
     * Every field starts as "", so getters return an empty string rather than null until a value
     * is set. Callers must parse values before comparing prices.
     */
    public static class DataBean {


        private String direction = "";

        private String buyprice = "";

        /**
         * bidprice and askprice are stored independently; nothing here keeps them ordered or
         * refreshes them.
         */
        private String bidprice = "";

        private String askprice = "";

        private String stoploss = "";

        private String stopprofit = "";

        private String mindis = "";

        private String profitneedex = "";

        private String onepointfloat = "";

        private String onepointval = "";

        private String quantity = "";

        private String hqfloat = "";

        public String getAskprice() {
            return askprice;
        }

        public String getBidprice() {
            return bidprice;
        }

        public void setBuyprice(String buyprice) {
            this.buyprice = buyprice;
        }

        public String getBuyprice() {
            return buyprice;
        }

        public String getDirection() {
            return direction;
        }

        public String getHqfloat() {
            return hqfloat;
        }

        public String getMindis() {
            return mindis;
        }

        public String getOnepointfloat() {
            return onepointfloat;
        }

        public String getOnepointval() {
            return onepointval;
        }

        public String getProfitneedex() {
            return profitneedex;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getStoploss() {
            return stoploss;
        }

        public String getStopprofit() {
            return stopprofit;
        }

        public void setAskprice(String askprice) {
            this.askprice = askprice;
        }


        public void setBidprice(String bidprice) {
            this.bidprice = bidprice;
        }


        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setHqfloat(String hqfloat) {
            this.hqfloat = hqfloat;
        }

        public void setMindis(String mindis) {
            this.mindis = mindis;
        }

        public void setOnepointfloat(String onepointfloat) {
            this.onepointfloat = onepointfloat;
        }

        public void setOnepointval(String onepointval) {
            this.onepointval = onepointval;
        }

        public void setProfitneedex(String profitneedex) {
            this.profitneedex = profitneedex;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setStoploss(String stoploss) {
            this.stoploss = stoploss;
        }

        public void setStopprofit(String stopprofit) {
            this.stopprofit = stopprofit;
        }

    }
}
