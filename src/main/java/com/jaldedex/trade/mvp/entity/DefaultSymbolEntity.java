/*
 * Holds a single guessed symbol and a list of quoted symbols, both of the same SymbolEntity type,
 * as one Data payload of BaseEntity. SymbolEntity exposes its fields publicly and through getters
 * and setters, so either path reads the same value. Its four-argument constructor fills symbol,
 * name, rate and current price and leaves every other field null. Nothing here computes or checks
 * values.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The payload type is Data, an inner class, while SymbolEntity is a static nested class used by
 * both of Data's fields.
 */
public class DefaultSymbolEntity extends BaseEntity<DefaultSymbolEntity.Data> {

    /**
     * Non-static inner class, so creating one directly needs an enclosing DefaultSymbolEntity, as
     * in outer.new Data().
     */
    public class Data implements Serializable {
        /**
         * guessSymbol : {"symbol":"BTC-Len30s","name":"BTCLen30s","decimalplace":0,"upDownRate":"11","prevClose":7881.46,"askForDiffer":0.6,"nowPrice":1,"contractId":33,"contractTypeId":9}
         * quote : [{"symbol":"BTC-TT_1","name":"默认区","decimalplace":2,"upDownRate":"5.4","prevClose":8460,"askForDiffer":0.6,"contractId":6,"contractTypeId":7},{"symbol":"EUR/USD","name":"貨幣","decimalplace":5,"upDownRate":"7.45","prevClose":1.16234,"askForDiffer":0.0004,"contractId":35,"contractTypeId":1},{"symbol":"GBP/USD","name":"貨幣","decimalplace":5,"upDownRate":"0","prevClose":1.33877,"askForDiffer":0.0005,"contractId":36,"contractTypeId":1},{"symbol":"XNI","name":"貨幣","decimalplace":5,"upDownRate":"0","prevClose":507.8,"askForDiffer":0.0005,"contractId":40,"contractTypeId":1},{"symbol":"XAU_USD-TT","name":"貨幣","decimalplace":2,"upDownRate":"0","prevClose":0,"askForDiffer":1.16,"contractId":41,"contractTypeId":1},{"symbol":"XPT_USD-TT","name":"貨幣","decimalplace":0,"upDownRate":"0","prevClose":0,"askForDiffer":16.9,"contractId":42,"contractTypeId":1},{"symbol":"SILVER3m-TT","name":"貨幣","decimalplace":2,"upDownRate":"0","prevClose":0,"askForDiffer":0.0827,"contractId":43,"contractTypeId":1},{"symbol":"CU","name":"貨幣","decimalplace":4,"upDownRate":"0.64","prevClose":47.1,"askForDiffer":0.003,"contractId":44,"contractTypeId":1},{"symbol":"BRENT_USD3m-TT","name":"貨幣","decimalplace":2,"upDownRate":"0","prevClose":0,"askForDiffer":1.04,"contractId":45,"contractTypeId":1},{"symbol":"NS-NY-TT","name":"貨幣","decimalplace":2,"upDownRate":"0.97","prevClose":2065.8,"askForDiffer":0.3658,"contractId":46,"contractTypeId":1}]
         */

        private SymbolEntity guessSymbol;
        /**
         * Null when the key is absent, and possibly empty; in the sample only guessSymbol carries
         * nowPrice, so quote rows can have nowPrice null.
         */
        private List<SymbolEntity> quote;

        public SymbolEntity getGuessSymbol() {
            return guessSymbol;
        }

        public void setGuessSymbol(SymbolEntity guessSymbol) {
            this.guessSymbol = guessSymbol;
        }

        public List<SymbolEntity> getQuote() {
            return quote;
        }

        public void setQuote(List<SymbolEntity> quote) {
            this.quote = quote;
        }
    }

    /**
     * Static nested class shared by guessSymbol and the quote list, so rows from either source can
     * be handled by the same code.
     */
    public static class SymbolEntity implements Serializable {
        /**
         * symbol : BTC-Len30s
         * name : BTCLen30s
         * decimalplace : 0
         * upDownRate : 11
         * prevClose : 7881.46
         * askForDiffer : 0.6
         * nowPrice : 1
         * contractId : 33
         * contractTypeId : 9
         */

        public String symbol;
        /**
         * Fields are public and also have accessors, so writing the field directly and calling the
         * setter change the same value.
         */
        public String name;
        public String decimalplace;
        public String upDownRate;
        public String prevClose;
        public String askForDiffer;
        /**
         * Set from the constructor's fourth argument or by setNowPrice; rows that arrive without
         * it keep null, as the quote rows in the sample do.
         */
        public String nowPrice;
        public String contractId;
        public String contractTypeId;
        /**
         * Not filled by the constructor and absent from the sample, so expect null unless it is
         * set.
         */
        public String openStatus;

        /**
         * Sets only symbol, name, upDownRate and nowPrice, leaving the other six fields null; for
         * example new SymbolEntity("BTC-Len30s", "BTCLen30s", "11", "1") gives getPrevClose() ==
         * null, so code that formats these rows must handle null.
         */
        public SymbolEntity(String symbol, String name, String upDownRate, String nowPrice) {
            this.symbol = symbol;
            this.name = name;
            this.upDownRate = upDownRate;
            this.nowPrice = nowPrice;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDecimalplace() {
            return decimalplace;
        }

        public void setDecimalplace(String decimalplace) {
            this.decimalplace = decimalplace;
        }

        public String getUpDownRate() {
            return upDownRate;
        }

        public void setUpDownRate(String upDownRate) {
            this.upDownRate = upDownRate;
        }

        public String getPrevClose() {
            return prevClose;
        }

        public void setPrevClose(String prevClose) {
            this.prevClose = prevClose;
        }

        public String getAskForDiffer() {
            return askForDiffer;
        }

        public void setAskForDiffer(String askForDiffer) {
            this.askForDiffer = askForDiffer;
        }

        public String getNowPrice() {
            return nowPrice;
        }

        public void setNowPrice(String nowPrice) {
            this.nowPrice = nowPrice;
        }

        /**
         * Returns the id as text, for example "33"; compare it with equals.
         */
        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getContractTypeId() {
            return contractTypeId;
        }

        public void setContractTypeId(String contractTypeId) {
            this.contractTypeId = contractTypeId;
        }

        public String getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(String openStatus) {
            this.openStatus = openStatus;
        }
    }
}
