/*
 * Holds a rule-detail payload for BaseEntity: Data combines a list of ItemInfo key and value pairs
 * with a list of DateInfo days. Each DateInfo names a day and keeps two lists of Quote, quote and
 * trade, where each Quote holds a direction with startime and endtime strings. All four nested
 * types are inner Serializable classes.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class TraseRuleDetailEntity extends BaseEntity<TraseRuleDetailEntity.Data> {

    public class Data implements Serializable {
        private List<ItemInfo> list;
        /**
         * Kept as a list separate from the key and value items, and nothing here links a day to an
         * item.
         */
        private List<DateInfo> time;

        public List<ItemInfo> getList() {
            return list;
        }

        public List<DateInfo> getTime() {
            return time;
        }

        public void setList(List<ItemInfo> list) {
            this.list = list;
        }

        public void setTime(List<DateInfo> time) {
            this.time = time;
        }
    }

    public class DateInfo implements Serializable {
        private String day;
        private List<Quote> quote;
        /**
         * Uses the same Quote type as quote, so both lists share one shape and are told apart only
         * by which field holds them.
         */
        private List<Quote> trade;

        public String getDay() {
            return day;
        }

        public List<Quote> getQuote() {
            return quote;
        }

        public List<Quote> getTrade() {
            return trade;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setQuote(List<Quote> quote) {
            this.quote = quote;
        }

        public void setTrade(List<Quote> trade) {
            this.trade = trade;
        }
    }

    public class Quote implements Serializable {
        /**
         * Times stay strings in whatever format they arrive, and nothing here compares startime to
         * endtime.
         */
        private String direction, endtime, startime;

        public String getDirection() {
            return direction;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getStartime() {
            return startime;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setStartime(String startime) {
            this.startime = startime;
        }
    }

    public class ItemInfo implements Serializable {
        private String key, val;

        public String getKey() {
            return key;
        }

        public String getVal() {
            return val;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
