/*
 * Models trade statistics as the payload of BaseEntity: Data carries a bear rate and a bull rate
 * as floats plus a list of Statistics entries, each a symbol paired with a float profit. Both
 * nested types are static, so they can be created without an enclosing instance, and neither
 * implements Serializable.
 */
package com.jaldedex.trade.mvp.entity;

import java.util.List;

public class TradeStatisticsEntity extends BaseEntity<TradeStatisticsEntity.Data> {
    public static class Data {
        /**
         * Both rates default to 0.0f until set, and nothing here checks that they add up to any
         * total.
         */
        private float bearRate, bullRate;
        private List<Statistics> tradeStatistics;

        public float getBearRate() {
            return bearRate;
        }

        public float getBullRate() {
            return bullRate;
        }

        public List<Statistics> getTradeStatistics() {
            return tradeStatistics;
        }

        public void setBearRate(float bearRate) {
            this.bearRate = bearRate;
        }

        public void setBullRate(float bullRate) {
            this.bullRate = bullRate;
        }

        public void setTradeStatistics(List<Statistics> tradeStatistics) {
            this.tradeStatistics = tradeStatistics;
        }
    }

    public static class Statistics {
        private float profit;
        private String symbol;

        public float getProfit() {
            return profit;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setProfit(float profit) {
            this.profit = profit;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }
}
