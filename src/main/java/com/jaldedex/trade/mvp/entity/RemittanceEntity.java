/*
 * Holds remittance bank details. The base type is parameterized with Data, a static Serializable
 * holder of eight Strings: account number, bank type id and name, account country, SWIFT code,
 * account holder name, and the account and bank addresses. Each field has only a getter and a
 * setter with no validation or formatting, so values come back exactly as stored, and as null
 * until assigned.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class RemittanceEntity extends BaseEntity<RemittanceEntity.Data> {


    public static class Data implements Serializable{

        /**
         * bankaccount : 银行账号
         * banktype : 银行类型 --> ID
         * accountcountry : 开户行国家
         * swiftcode : 银行的swift code
         * accountname : 开户姓名
         * accountaddress : 开户行地址
         * bankaddress : 银行地址
         * banktypename : 银行类型名称
         */

        private String bankaccount;
        /**
         * Holds the bank type's id, while banktypename carries its name. The two are kept
         * separately, so updating one leaves the other unchanged.
         */
        private String banktype;
        private String accountcountry;
        /**
         * Stored exactly as given, with no length or character check here.
         */
        private String swiftcode;
        private String accountname;
        private String accountaddress;
        private String bankaddress;
        private String banktypename;

        public String getAccountaddress() {
            return accountaddress;
        }

        public String getAccountcountry() {
            return accountcountry;
        }

        public String getAccountname() {
            return accountname;
        }

        public String getBankaccount() {
            return bankaccount;
        }

        public String getBankaddress() {
            return bankaddress;
        }

        public String getBanktype() {
            return banktype;
        }

        public String getBanktypename() {
            return banktypename;
        }

        public String getSwiftcode() {
            return swiftcode;
        }

        public void setAccountaddress(String accountaddress) {
            this.accountaddress = accountaddress;
        }

        public void setAccountcountry(String accountcountry) {
            this.accountcountry = accountcountry;
        }

        public void setAccountname(String accountname) {
            this.accountname = accountname;
        }

        public void setBankaccount(String bankaccount) {
            this.bankaccount = bankaccount;
        }

        public void setBankaddress(String bankaddress) {
            this.bankaddress = bankaddress;
        }

        public void setBanktype(String banktype) {
            this.banktype = banktype;
        }

        public void setBanktypename(String banktypename) {
            this.banktypename = banktypename;
        }

        public void setSwiftcode(String swiftcode) {
            this.swiftcode = swiftcode;
        }
    }
}
