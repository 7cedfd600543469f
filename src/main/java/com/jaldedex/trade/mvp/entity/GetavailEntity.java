/*
 * Holds the withdrawable-amount payload. Data gathers an amount, the arrival currency, an
 * arrival-time prompt, identity fields, a minimum amount, and a wallet fee with its text. It also
 * holds the list of Fundterminal options and a separate string for the one currently chosen, and
 * each Fundterminal pairs an id and name with its own amount. All amounts are Strings, so
 * comparing a requested amount with miniAmount or amount needs parsing by the caller. Data and
 * Fundterminal are non-static inner classes, so each needs an enclosing GetavailEntity instance.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 可提现额度和相关数据
 */
public class GetavailEntity extends BaseEntity<GetavailEntity.Data> {
    public class Data implements Serializable {
        private String amount;
        //提现到账货币
        private String arrivalcurreny;
        //到账时间提示
        private String arrivaltimeprompt;
        //用户当前选择的法币通道信息
        private String currentfundterminal;
        /**
         * Stored and returned unchanged like the other strings; nothing in this class relates it
         * to arrivalcurreny.
         */
        private String usdcnhcurrency;
        /**
         * The list of options, while the chosen option is held separately in currentfundterminal
         * as a single String. Nothing in this class checks that the chosen value matches any
         * entry's id or name.
         */
        private List<Fundterminal> fundterminal;
        private String idauthentication;
        private String idname;
        //提现最小金额
        private String miniAmount;
        /**
         * walletfee and walletfeetext are set independently, so the text is not generated from the
         * fee value here.
         */
        private String walletfee;
        private String walletfeetext;

        /**
         * The accessors keep the field's spelling arrivalcurreny, so callers must use
         * getArrivalcurreny and setArrivalcurreny.
         */
        public String getArrivalcurreny() {
            return arrivalcurreny;
        }

        public void setArrivalcurreny(String arrivalcurreny) {
            this.arrivalcurreny = arrivalcurreny;
        }

        public String getUsdcnhcurrency() {
            return usdcnhcurrency;
        }

        public void setUsdcnhcurrency(String usdcnhcurrency) {
            this.usdcnhcurrency = usdcnhcurrency;
        }

        public String getArrivaltimeprompt() {
            return arrivaltimeprompt;
        }

        public void setArrivaltimeprompt(String arrivaltimeprompt) {
            this.arrivaltimeprompt = arrivaltimeprompt;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCurrentfundterminal() {
            return currentfundterminal;
        }

        public void setCurrentfundterminal(String currentfundterminal) {
            this.currentfundterminal = currentfundterminal;
        }

        /**
         * Returns the stored list reference, or null if never set, so callers should check before
         * iterating.
         */
        public List<Fundterminal> getFundterminal() {
            return fundterminal;
        }

        public void setFundterminal(List<Fundterminal> fundterminal) {
            this.fundterminal = fundterminal;
        }

        public String getIdauthentication() {
            return idauthentication;
        }

        public void setIdauthentication(String idauthentication) {
            this.idauthentication = idauthentication;
        }

        public String getIdname() {
            return idname;
        }

        public void setIdname(String idname) {
            this.idname = idname;
        }

        public String getMiniAmount() {
            return miniAmount;
        }

        public void setMiniAmount(String miniAmount) {
            this.miniAmount = miniAmount;
        }

        public String getWalletfee() {
            return walletfee;
        }

        public void setWalletfee(String walletfee) {
            this.walletfee = walletfee;
        }

        public String getWalletfeetext() {
            return walletfeetext;
        }

        public void setWalletfeetext(String walletfeetext) {
            this.walletfeetext = walletfeetext;
        }
    }

    /**
     * One selectable option carrying its own amount string; ids and names are not checked for
     * uniqueness here.
     */
    public class Fundterminal implements Serializable {
        private String amount;
        private String id;
        private String name;

        public String getAmount() {
            return amount;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
