/*
 * Models the reply to a transaction-history query. The base type is parameterized with DataBean,
 * whose list holds one ListBean per trade record. Each record carries opening and closing prices
 * and times, close type, fees, profit and stop levels, all as Strings. Most fields default to "",
 * while margin, contracttypeid, profitRate and showno start as null. getContractidInt parses
 * contractid with a fallback of 0; every other member just stores or returns a field.
 */
package com.jaldedex.trade.mvp.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 交易记录
 */

public class QueryTransactionHistoryResponse extends BaseEntity<QueryTransactionHistoryResponse.DataBean> implements Serializable {

    public static class DataBean {

        /**
         * Null until assigned, since nothing here creates an empty list, so readers must check for
         * null before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One trade record. All values are text: parse them before doing arithmetic, and treat ""
         * as unset for the fields that default to it.
         */
        public static class ListBean {

            /**
             * 交易ID
             */
            private String transid = "";
            /**
             * 商品ID
             */
            private String contractid = "";
            /**
             * 商品名称
             */
            private String contractname = "";
            /**
             * 合约代码
             */
            private String contractno = "";
            /**
             * 持仓手数
             */
            private String quantity = "";
            /**
             * 交易方向 B买 S卖
             */
            private String direction = "";
            /**
             * 止盈价
             */
            private String stopprofit = "";
            /**
             * 止亏价
             */
            private String stoploss = "";

            /**
             * Kept as a separate text field alongside stopprofit. The two are set and read
             * independently, so changing one never updates the other; the same holds for
             * stoplosstxt and stoploss.
             */
            private String stopprofittxt = "";

            private String stoplosstxt = "";

            /**
             * 买入（成交）价
             */
            private String buyprice = "";
            /**
             * 卖出（平仓）价
             */
            private String sellprice = "";
            /**
             * 平仓类型
             */
            private String closetype = "";
            /**
             * 过夜费
             */
            private String overnightfee = "";
            /**
             * 开仓时间 yyyy-MM-dd HH:mm:ss
             */
            private String opentime = "";
            /**
             * 平仓时间
             */
            private String closetime = "";
            /**
             * 利润
             */
            private String profit = "";

            /**
             * A single combined value held apart from opentime and closetime. Nothing here derives
             * it from them, so it only reflects whatever last set it.
             */
            private String openclosetime = "";

            /**
             * This field and the three below it have no initializer, so they read as null rather
             * than "" until assigned.
             */
            private String margin;

            private String contracttypeid;

            private String profitRate;

            private String showno;

            /**
             * May return null, because profitRate has no default value.
             */
            public String getProfitRate() {
                return profitRate;
            }

            public void setProfitRate(String profitRate) {
                this.profitRate = profitRate;
            }

            public String getShowno() {
                return showno;
            }

            public void setShowno(String showno) {
                this.showno = showno;
            }

            public String getContracttypeid() {
                return contracttypeid;
            }

            public void setContracttypeid(String contracttypeid) {
                this.contracttypeid = contracttypeid;
            }

            public String getMargin() {
                return margin;
            }

            public void setMargin(String margin) {
                this.margin = margin;
            }

            public String getBuyprice() {
                return buyprice;
            }

            public String getClosetime() {
                return closetime;
            }

            public String getClosetype() {
                return closetype;
            }

            public String getContractid() {
                return contractid;
            }

            /**
             * Null or "" gives 0 without any parsing. Otherwise Integer.parseInt is tried: "42"
             * gives 42 and "+8" gives 8. Values such as "4.2", "abc" or "9999999999" throw
             * NumberFormatException, which is caught and printed, leaving the result at 0. Callers
             * therefore cannot tell an unparseable id from an id of 0.
             */
            public int getContractidInt() {
                if (TextUtils.isEmpty(contractid)) {
                    return 0;
                }
                // Declared before the try so it has a defined value on the catch path.
                int id = 0;
                try {
                    id = Integer.parseInt(contractid);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return id;
            }

            public String getContractname() {
                return contractname;
            }

            public String getContractno() {
                return contractno;
            }

            public String getDirection() {
                return direction;
            }

            public String getOpenclosetime() {
                return openclosetime;
            }

            public String getOpentime() {
                return opentime;
            }

            public String getOvernightfee() {
                return overnightfee;
            }

            public String getProfit() {
                return profit;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getSellprice() {
                return sellprice;
            }

            public String getStoploss() {
                return stoploss;
            }

            public String getStoplosstxt() {
                return stoplosstxt;
            }

            public String getStopprofit() {
                return stopprofit;
            }

            public String getStopprofittxt() {
                return stopprofittxt;
            }

            public String getTransid() {
                return transid;
            }

            public void setBuyprice(String buyprice) {
                this.buyprice = buyprice;
            }

            public void setClosetime(String closetime) {
                this.closetime = closetime;
            }

            public void setClosetype(String closetype) {
                this.closetype = closetype;
            }

            /**
             * getContractidInt reparses this field on every call, so the new value takes effect
             * immediately.
             */
            public void setContractid(String contractid) {
                this.contractid = contractid;
            }

            public void setContractname(String contractname) {
                this.contractname = contractname;
            }

            public void setContractno(String contractno) {
                this.contractno = contractno;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public void setOpenclosetime(String openclosetime) {
                this.openclosetime = openclosetime;
            }

            public void setOpentime(String opentime) {
                this.opentime = opentime;
            }

            public void setOvernightfee(String overnightfee) {
                this.overnightfee = overnightfee;
            }

            public void setProfit(String profit) {
                this.profit = profit;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setSellprice(String sellprice) {
                this.sellprice = sellprice;
            }

            public void setStoploss(String stoploss) {
                this.stoploss = stoploss;
            }

            public void setStoplosstxt(String stoplosstxt) {
                this.stoplosstxt = stoplosstxt;
            }

            public void setStopprofit(String stopprofit) {
                this.stopprofit = stopprofit;
            }

            public void setStopprofittxt(String stopprofittxt) {
                this.stopprofittxt = stopprofittxt;
            }

            public void setTransid(String transid) {
                this.transid = transid;
            }
        }
    }
}
