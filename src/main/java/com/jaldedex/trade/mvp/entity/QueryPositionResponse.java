/*
 * Holds the parsed reply to an open-position query. The generic base is typed with DataBean, whose
 * poslist carries one PoslistBean per position. Each PoslistBean keeps every value as a String,
 * and most fields start as the empty string, so reads give "" rather than null until something
 * assigns them. getContractidInt is the only member that converts a value: it turns contractid
 * into an int and falls back to 0. Every other member just stores or returns a field.
 */
package com.jaldedex.trade.mvp.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class QueryPositionResponse extends BaseEntity<QueryPositionResponse.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Null until set, because there is no initializer, so callers that iterate it must handle
         * a missing list as well as an empty one.
         */
        private List<PoslistBean> poslist;

        /**
         * Returns the stored list object itself, so changes the caller makes to it are seen
         * through this bean.
         */
        public List<PoslistBean> getPoslist() {
            return poslist;
        }

        public void setPoslist(List<PoslistBean> poslist) {
            this.poslist = poslist;
        }

        /**
         * One open position. Prices, quantities and amounts are all text, so any arithmetic needs
         * parsing by the caller, and "" means the value was never filled.
         */
        public static class PoslistBean implements Serializable {

            /**
             * Public and not final, so it can be replaced directly or through setNoSetting. It
             * starts as the fixed label 未设置, the same wording the notes on stopprofit and stoploss
             * attach to a 0 value.
             */
            public String noSetting = "未设置";
            /**
             * 订单号
             */
            private String posid = "";

            private String showno = "";

            private String orderno = "";
            /**
             * 合约ID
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
             * 手数
             */
            private String quantity = "";
            /**
             * B买 S卖
             */
            private String direction = "";
            /**
             * 0表示未设置
             */
            private String stopprofit = "";
            /**
             * 0表示未设置
             */
            private String stoploss = "";
            /**
             * 成交价
             */
            private String buyprice = "";

            private String nowprice = "";

            private String overnightfee = "";

            private String profit = "";

            private String postime = "";

            private String margin = "";

            private String iswarn = "";

            private String warninfo = "";

            private String partialclose = "";
            /**
             * 最小交易手数标识
             */
            private String mintradesize = "";
            /**
             * MT4订单号(挂单时使用)
             */
            private String mt4order = "";


            /**
             * Unlike the fields above it has no initializer, so getContracttypeid returns null
             * rather than "" until a value is assigned.
             */
            private String contracttypeid;

            public String getContracttypeid() {
                return contracttypeid;
            }

            public void setContracttypeid(String contracttypeid) {
                this.contracttypeid = contracttypeid;
            }

            public String getBuyprice() {
                return buyprice;
            }

            public String getContractid() {
                return contractid;
            }

            /**
             * Returns 0 when contractid is null or empty, since TextUtils.isEmpty covers both;
             * otherwise it parses the field as a decimal int. "123" gives 123 and "-7" gives -7.
             * Integer.parseInt rejects values such as "12a", " 5" with its leading space, or
             * "3000000000", which is beyond int range. Each of those is caught, its stack trace
             * printed, and 0 returned, so a result of 0 cannot tell a missing or bad id from a
             * real id of 0.
             */
            public int getContractidInt() {
                if (TextUtils.isEmpty(contractid)) {
                    return 0;
                }
                // Starts at 0 so the catch path falls through and returns the fallback.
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

            public String getIswarn() {
                return iswarn;
            }

            public String getMargin() {
                return margin;
            }

            public String getMintradesize() {
                return mintradesize;
            }

            public String getMt4order() {
                return mt4order;
            }

            public String getNoSetting() {
                return noSetting;
            }

            public String getNowprice() {
                return nowprice;
            }

            public String getOrderno() {
                return orderno;
            }

            public String getOvernightfee() {
                return overnightfee;
            }

            public String getPartialclose() {
                return partialclose;
            }

            public String getPosid() {
                return posid;
            }

            public String getPostime() {
                return postime;
            }

            public String getProfit() {
                return profit;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getShowno() {
                return showno;
            }

            public String getStoploss() {
                return stoploss;
            }

            public String getStopprofit() {
                return stopprofit;
            }

            public String getWarninfo() {
                return warninfo;
            }





            public void setBuyprice(String buyprice) {
                this.buyprice = buyprice;
            }

            /**
             * getContractidInt parses the field on every call and caches nothing, so a new id here
             * changes its next result.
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

            public void setIswarn(String iswarn) {
                this.iswarn = iswarn;
            }

            public void setMargin(String margin) {
                this.margin = margin;
            }

            public void setMintradesize(String mintradesize) {
                this.mintradesize = mintradesize;
            }

            public void setMt4order(String mt4order) {
                this.mt4order = mt4order;
            }

            public void setNoSetting(String noSetting) {
                this.noSetting = noSetting;
            }

            public void setNowprice(String nowprice) {
                this.nowprice = nowprice;
            }

            public void setOrderno(String orderno) {
                this.orderno = orderno;
            }

            public void setOvernightfee(String overnightfee) {
                this.overnightfee = overnightfee;
            }

            public void setPartialclose(String partialclose) {
                this.partialclose = partialclose;
            }

            public void setPosid(String posid) {
                this.posid = posid;
            }

            public void setPostime(String postime) {
                this.postime = postime;
            }

            public void setProfit(String profit) {
                this.profit = profit;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setShowno(String showno) {
                this.showno = showno;
            }

            public void setStoploss(String stoploss) {
                this.stoploss = stoploss;
            }

            public void setStopprofit(String stopprofit) {
                this.stopprofit = stopprofit;
            }

            public void setWarninfo(String warninfo) {
                this.warninfo = warninfo;
            }
        }
    }
}
