/*
 * Wraps one DataBean payload holding a list of OrderlistBean orders, each order a set of strings.
 * An order holds its contract id, name, type and number, quantity, margin, order numbers,
 * direction, stop-profit and stop-loss, order type, buy and current price, and order and cancel
 * times. The only logic is getContractidInt, which turns the string contract id into an int. It
 * falls back to 0 when the id is empty or not a valid integer.
 */
package com.jaldedex.trade.mvp.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class QueryEntryOrdersResponse extends BaseEntity<QueryEntryOrdersResponse.DataBean> implements Serializable{

    /**
     * Holds only the order list, returned by reference and null until set.
     */
    public static class DataBean {
        private List<OrderlistBean> orderlist;

        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        public void setOrderlist(List<OrderlistBean> orderlist) {
            this.orderlist = orderlist;
        }

        /**
         * Static nested, so orders can be created without a DataBean instance.
         */
        public static class OrderlistBean {

            /**
             * Every field except contracttypeid starts as an empty string, so its getter returns
             * "" rather than null until a setter stores something else.
             */
            private String contractid = "";
            private String contractname = "";
            /**
             * No default, so unlike its neighbours this reads null until set.
             */
            private String contracttypeid;
            private String contractno = "";
            private String quantity = "";
            private String margin = "";
            private String orderno = "";
            private String showno = "";
            private String direction = "";
            private String stopprofit = "";
            private String stoploss = "";
            private String ordertype = "";
            private String buyprice = "";
            private String nowprice = "";
            private String ordertime = "";
            private String canceltime = "";


            public String getBuyprice() {
                return buyprice;
            }

            public String getCanceltime() {
                return canceltime;
            }

            public String getContractid() {
                return contractid;
            }

            /**
             * Converts contractid to an int with 0 as the fallback for every failure. Null or
             * empty text returns 0 at once, and text that Integer.parseInt rejects returns 0 after
             * the stack trace is printed. Examples: "42" gives 42 and "-3" gives -3. " 7" gives 0
             * because parseInt does not trim spaces, and "2147483648" gives 0 because it overflows
             * int. A genuine id of 0 therefore looks the same as a bad one.
             */
            public int getContractidInt(){
                if (TextUtils.isEmpty(this.contractid)){
                    return 0;
                }else {
                    // Starts at 0 so that a failed parse leaves the fallback value in place.
                    int id = 0;
                    try {
                        id = Integer.parseInt(this.contractid);
                    } catch (NumberFormatException e) {
                        // The exception is only printed, not rethrown, so callers never see the
                        // failure and just receive 0.
                        e.printStackTrace();
                    }
                    return id;
                }
            }

            public String getContractname() {
                return contractname;
            }

            public String getContractno() {
                return contractno;
            }

            public String getContracttypeid() {
                return contracttypeid;
            }

            public String getDirection() {
                return direction;
            }

            public String getMargin() {
                return margin;
            }

            public String getNowprice() {
                return nowprice;
            }

            public String getOrderno() {
                return orderno;
            }

            public String getOrdertime() {
                return ordertime;
            }

            public String getOrdertype() {
                return ordertype;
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

            public void setBuyprice(String buyprice) {
                this.buyprice = buyprice;
            }

            public void setCanceltime(String canceltime) {
                this.canceltime = canceltime;
            }

            public void setContractid(String contractid) {
                this.contractid = contractid;
            }

            public void setContractname(String contractname) {
                this.contractname = contractname;
            }

            public void setContractno(String contractno) {
                this.contractno = contractno;
            }

            public void setContracttypeid(String contracttypeid) {
                this.contracttypeid = contracttypeid;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public void setMargin(String margin) {
                this.margin = margin;
            }

            public void setNowprice(String nowprice) {
                this.nowprice = nowprice;
            }

            public void setOrderno(String orderno) {
                this.orderno = orderno;
            }

            public void setOrdertime(String ordertime) {
                this.ordertime = ordertime;
            }

            public void setOrdertype(String ordertype) {
                this.ordertype = ordertype;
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
        }
    }
}
