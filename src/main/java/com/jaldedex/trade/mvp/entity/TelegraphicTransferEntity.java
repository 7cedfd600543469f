/*
 * Response carrying the bank details shown for a wire transfer: account holder name and address,
 * account number, bank name, country, address and SWIFT code.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

/**
 * 电汇收款银行信息
 */
public class TelegraphicTransferEntity extends BaseEntity<TelegraphicTransferEntity.Data> {

    /**
     * All fields are read-only strings filled from the response; none are formatted or validated
     * here.
     */
    public static class Data implements Serializable {
        private String accountName;
        private String bankCountry;
        private String accountAddress;
        private String bankName;
        private String accountNumber;
        private String bankAddress;
        /**
         * The SWIFT code is kept exactly as received, with no length or format check.
         */
        private String bankSwift;

        public String getAccountName() {
            return accountName;
        }

        public String getBankCountry() {
            return bankCountry;
        }

        public String getAccountAddress() {
            return accountAddress;
        }

        public String getBankName() {
            return bankName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getBankAddress() {
            return bankAddress;
        }

        public String getBankSwift() {
            return bankSwift;
        }
    }
}
