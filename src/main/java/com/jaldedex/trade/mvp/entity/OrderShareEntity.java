/*
 * Carries a list of Data items as a BaseEntity payload, each holding a maximum and a minimum
 * profit as strings and a list of tip strings.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class OrderShareEntity extends BaseEntity<List<OrderShareEntity.Data>> {

    public class Data implements Serializable{

        private String maxProfit;
        private String minProfit;
        /**
         * The setter stores and the getter returns the same list reference, so changes made
         * through getTips show up in this object; it is null until set.
         */
        private List<String> tips;

        public String getMaxProfit() {
            return maxProfit;
        }

        public String getMinProfit() {
            return minProfit;
        }

        public List<String> getTips() {
            return tips;
        }

        public void setMaxProfit(String maxProfit) {
            this.maxProfit = maxProfit;
        }

        public void setMinProfit(String minProfit) {
            this.minProfit = minProfit;
        }

        public void setTips(List<String> tips) {
            this.tips = tips;
        }
    }
}
