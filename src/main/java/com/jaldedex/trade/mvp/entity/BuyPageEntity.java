/*
 * Serializable response entity whose payload gathers contract fields and limits as strings, two
 * lists of single-value beans and a list of strings. Every string field starts as "", while the
 * three lists start as null. Callers therefore check lists for null but strings only for
 * emptiness. Getters and setters are plain and hand lists over by reference.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class BuyPageEntity extends BaseEntity<BuyPageEntity.DataBean> implements Serializable {

    /**
     * Static nested class, so it can be built without an enclosing BuyPageEntity. It is
     * Serializable along with its two nested bean types.
     */
    public static class DataBean implements Serializable {
        /**
         * All values are text, including ones that read as numbers. Parsing the "" default with
         * Integer.parseInt or Double.parseDouble throws NumberFormatException, so a caller must
         * check for empty first.
         */
        private String contractname = "";
        private String contractno = "";
        private String mindis = "";
        private String mintradesize = "";
        private String hqfloat = "";
        private String onepointfloat = "";
        private String onepointval = "";
        private String maxtradenum = "";
        private String tippx = "";
        private String tipprofit1 = "";
        private String tiploss1 = "";
        private String maxprofitnum = "";
        private String maxlosstnum = "";
        private String permargin = "";
        private String needexchange = "";
        private String cantrade = "";
        private String minpoint = "";
        private String mindispoint = "";
        private String profitneedex = "";
        private String onemargin = "";
        private String marginprice = "";
        private String canusedamount = "";
        /**
         * The three lists have no default; if they are never filled, they stay null.
         */
        private List<ProfitlistBean> profitlist;
        private List<StoplistBean> stoplist;
        /**
         * quickbuy holds plain strings rather than beans.
         */
        private List<String> quickbuy;

        /**
         * String getters return "" unless a value was set; a setter given null replaces that
         * default with null.
         */
        public String getCantrade() {
            return cantrade;
        }

        public String getCanusedamount() {
            return canusedamount;
        }

        public String getContractname() {
            return contractname;
        }

        public String getContractno() {
            return contractno;
        }

        public String getHqfloat() {
            return hqfloat;
        }

        public String getMarginprice() {
            return marginprice;
        }

        public String getMaxlosstnum() {
            return maxlosstnum;
        }

        public String getMaxprofitnum() {
            return maxprofitnum;
        }

        public String getMaxtradenum() {
            return maxtradenum;
        }

        public String getMindis() {
            return mindis;
        }

        public String getMindispoint() {
            return mindispoint;
        }

        public String getMinpoint() {
            return minpoint;
        }

        public String getMintradesize() {
            return mintradesize;
        }

        public String getNeedexchange() {
            return needexchange;
        }

        public String getOnemargin() {
            return onemargin;
        }

        public String getOnepointfloat() {
            return onepointfloat;
        }

        public String getOnepointval() {
            return onepointval;
        }

        public String getPermargin() {
            return permargin;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this bean.
         */
        public List<ProfitlistBean> getProfitlist() {
            return profitlist;
        }

        public String getProfitneedex() {
            return profitneedex;
        }

        public List<String> getQuickbuy() {
            return quickbuy;
        }

        public List<StoplistBean> getStoplist() {
            return stoplist;
        }

        public String getTiploss1() {
            return tiploss1;
        }

        public String getTipprofit1() {
            return tipprofit1;
        }

        public String getTippx() {
            return tippx;
        }

        public void setCantrade(String cantrade) {
            this.cantrade = cantrade;
        }

        public void setCanusedamount(String canusedamount) {
            this.canusedamount = canusedamount;
        }

        public void setContractname(String contractname) {
            this.contractname = contractname;
        }

        public void setContractno(String contractno) {
            this.contractno = contractno;
        }

        public void setHqfloat(String hqfloat) {
            this.hqfloat = hqfloat;
        }

        public void setMarginprice(String marginprice) {
            this.marginprice = marginprice;
        }

        public void setMaxlosstnum(String maxlosstnum) {
            this.maxlosstnum = maxlosstnum;
        }

        public void setMaxprofitnum(String maxprofitnum) {
            this.maxprofitnum = maxprofitnum;
        }

        public void setMaxtradenum(String maxtradenum) {
            this.maxtradenum = maxtradenum;
        }

        public void setMindis(String mindis) {
            this.mindis = mindis;
        }

        public void setMindispoint(String mindispoint) {
            this.mindispoint = mindispoint;
        }

        public void setMinpoint(String minpoint) {
            this.minpoint = minpoint;
        }

        public void setMintradesize(String mintradesize) {
            this.mintradesize = mintradesize;
        }

        public void setNeedexchange(String needexchange) {
            this.needexchange = needexchange;
        }

        public void setOnemargin(String onemargin) {
            this.onemargin = onemargin;
        }

        public void setOnepointfloat(String onepointfloat) {
            this.onepointfloat = onepointfloat;
        }

        public void setOnepointval(String onepointval) {
            this.onepointval = onepointval;
        }

        public void setPermargin(String permargin) {
            this.permargin = permargin;
        }

        /**
         * Keeps the given list reference, so later changes by the caller are seen here.
         */
        public void setProfitlist(List<ProfitlistBean> profitlist) {
            this.profitlist = profitlist;
        }

        public void setProfitneedex(String profitneedex) {
            this.profitneedex = profitneedex;
        }

        public void setQuickbuy(List<String> quickbuy) {
            this.quickbuy = quickbuy;
        }

        public void setStoplist(List<StoplistBean> stoplist) {
            this.stoplist = stoplist;
        }

        public void setTiploss1(String tiploss1) {
            this.tiploss1 = tiploss1;
        }

        public void setTipprofit1(String tipprofit1) {
            this.tipprofit1 = tipprofit1;
        }

        public void setTippx(String tippx) {
            this.tippx = tippx;
        }

        /**
         * Static nested class holding one string, lval, which defaults to "".
         */
        public static class ProfitlistBean implements Serializable {
            private String lval = "";

            public String getLval() {
                return lval;
            }

            public void setLval(String lval) {
                this.lval = lval;
            }
        }

        /**
         * Same shape as ProfitlistBean but a separate type, so a list of one cannot be assigned to
         * a field typed for the other.
         */
        public static class StoplistBean implements Serializable {
            private String lval = "";

            public String getLval() {
                return lval;
            }

            public void setLval(String lval) {
                this.lval = lval;
            }
        }
    }
}
