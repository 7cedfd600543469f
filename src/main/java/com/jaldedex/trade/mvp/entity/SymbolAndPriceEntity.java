/*
 * Models a reply that pairs margin and profit price data. Data holds a Margin, a Profit and a
 * marginRate string; Margin and Profit each carry a symbol with its ask and bid price. The two
 * have identical fields but are separate types, so code cannot pass one where the other is
 * expected.
 */
package com.jaldedex.trade.mvp.entity;

public class SymbolAndPriceEntity extends BaseEntity<SymbolAndPriceEntity.Data> {

    /**
     * Data, Margin and Profit are inner classes rather than static ones. Each instance therefore
     * holds a reference to an enclosing SymbolAndPriceEntity and must be created through one.
     */
    public class Data{
        private Margin margin;

        /**
         * Kept as text, so parse it before using it with the prices below.
         */
        private String marginRate;

        private Profit profit;

        public Margin getMargin() {
            return margin;
        }

        public String getMarginRate() {
            return marginRate;
        }

        public Profit getProfit() {
            return profit;
        }

        public void setMargin(Margin margin) {
            this.margin = margin;
        }

        public void setMarginRate(String marginRate) {
            this.marginRate = marginRate;
        }

        public void setProfit(Profit profit) {
            this.profit = profit;
        }
    }


    public class Margin{
        private String askPrice;

        private String bidPrice;

        private String symbol;

        public String getAskPrice() {
            return askPrice;
        }

        public String getBidPrice() {
            return bidPrice;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setAskPrice(String askPrice) {
            this.askPrice = askPrice;
        }

        public void setBidPrice(String bidPrice) {
            this.bidPrice = bidPrice;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }

    public class Profit{
        private String askPrice;

        private String bidPrice;

        private String symbol;

        public String getAskPrice() {
            return askPrice;
        }

        public String getBidPrice() {
            return bidPrice;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setAskPrice(String askPrice) {
            this.askPrice = askPrice;
        }

        public void setBidPrice(String bidPrice) {
            this.bidPrice = bidPrice;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }
}
