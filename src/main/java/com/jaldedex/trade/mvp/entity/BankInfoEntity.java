/*
 * Serializable holder of one bank account's details as eleven string fields with plain getters and
 * setters. Fields start as null, unlike the "" defaults in some other entities here, so callers
 * must check for null before using them.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be put into a Bundle or an Intent extra. Every field
 * is a String, so it serializes without further work.
 */
public class BankInfoEntity implements Serializable {

    private String accountCountry;
    private String walletbankId;
    /**
     * Held as a string rather than a boolean, so it must be compared as text.
     */
    private String isDefault;
    private String bankTypeName;
    private String accountName;
    private String bankAccount;
    private String currentType;
    private String banktype;
    private String swiftCode;
    private String bankaddress;
    private String accountAddress;

    /**
     * Each getter returns the field as stored, which is null if it was never set.
     */
    public String getAccountAddress() {
        return accountAddress;
    }

    public String getAccountCountry() {
        return accountCountry;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankTypeName() {
        return bankTypeName;
    }

    public String getBankaddress() {
        return bankaddress;
    }

    public String getBanktype() {
        return banktype;
    }

    public String getCurrentType() {
        return currentType;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public String getWalletbankId() {
        return walletbankId;
    }

    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
    }

    public void setAccountCountry(String accountCountry) {
        this.accountCountry = accountCountry;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankTypeName(String bankTypeName) {
        this.bankTypeName = bankTypeName;
    }

    public void setBankaddress(String bankaddress) {
        this.bankaddress = bankaddress;
    }

    public void setBanktype(String banktype) {
        this.banktype = banktype;
    }

    public void setCurrentType(String currentType) {
        this.currentType = currentType;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public void setWalletbankId(String walletbankId) {
        this.walletbankId = walletbankId;
    }
}
