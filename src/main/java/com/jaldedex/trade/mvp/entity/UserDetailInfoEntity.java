/*
 * Holds a user's profile and account details as the payload of BaseEntity through a static,
 * Serializable Data class. It stores two booleans, allowBuy and hasRecharge, and string fields for
 * contact details, bank and id data, login ids with demo counterparts, a creation time, status
 * text and a head picture url. Only accessors are defined; nothing here validates or combines
 * values.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class UserDetailInfoEntity extends BaseEntity<UserDetailInfoEntity.Data> {
    public static class Data implements Serializable{
        /**
         * Both flags default to false until set, so a freshly built Data reports neither allowBuy
         * nor hasRecharge.
         */
        private boolean allowBuy,hasRecharge;
        /**
         * These thirteen strings start as null, so callers reading them before they are populated
         * must handle null.
         */
        private String bankAccount, bankTypeName, cfdMt4LoginId, cfdMt4LoginIdDemo, createTime, sTradeStatusContent, email, grantsAmount, headpicUrl, idCardNo, userId, mT4LoginId, mT4LoginIdDemo;
        /**
         * These six start as empty strings instead of null, so their getters return "" until set;
         * the setters store whatever they receive, so passing null makes the getter return null
         * again.
         */
        private String phone="",name="",nickname="",status="", ostatus="",sTradeStatus="";

        public String getBankAccount() {
            return bankAccount;
        }

        public String getBankTypeName() {
            return bankTypeName;
        }

        public String getCfdMt4LoginId() {
            return cfdMt4LoginId;
        }

        public String getCfdMt4LoginIdDemo() {
            return cfdMt4LoginIdDemo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEmail() {
            return email;
        }

        public String getGrantsAmount() {
            return grantsAmount;
        }

        public String getHeadpicUrl() {
            return headpicUrl;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOstatus() {
            return ostatus;
        }

        public String getPhone() {
            return phone;
        }

        public String getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * The accessor names keep the field's lowercase first letter after get and set, as in
         * getmT4LoginId, which matters to any code that finds properties by accessor name.
         */
        public String getmT4LoginId() {
            return mT4LoginId;
        }

        public String getmT4LoginIdDemo() {
            return mT4LoginIdDemo;
        }

        /**
         * sTradeStatus starts empty while its companion sTradeStatusContent starts null, so the
         * two can differ in emptiness checks before either is set.
         */
        public String getsTradeStatus() {
            return sTradeStatus;
        }

        public String getsTradeStatusContent() {
            return sTradeStatusContent;
        }

        public boolean isAllowBuy() {
            return allowBuy;
        }

        public boolean isHasRecharge() {
            return hasRecharge;
        }

        public void setAllowBuy(boolean allowBuy) {
            this.allowBuy = allowBuy;
        }

        /**
         * Setters are plain assignments with no checks, so any value, including an empty or null
         * string, replaces the stored one.
         */
        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setBankTypeName(String bankTypeName) {
            this.bankTypeName = bankTypeName;
        }

        public void setCfdMt4LoginId(String cfdMt4LoginId) {
            this.cfdMt4LoginId = cfdMt4LoginId;
        }

        public void setCfdMt4LoginIdDemo(String cfdMt4LoginIdDemo) {
            this.cfdMt4LoginIdDemo = cfdMt4LoginIdDemo;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGrantsAmount(String grantsAmount) {
            this.grantsAmount = grantsAmount;
        }

        public void setHasRecharge(boolean hasRecharge) {
            this.hasRecharge = hasRecharge;
        }

        public void setHeadpicUrl(String headpicUrl) {
            this.headpicUrl = headpicUrl;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOstatus(String ostatus) {
            this.ostatus = ostatus;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setmT4LoginId(String mT4LoginId) {
            this.mT4LoginId = mT4LoginId;
        }

        public void setmT4LoginIdDemo(String mT4LoginIdDemo) {
            this.mT4LoginIdDemo = mT4LoginIdDemo;
        }

        public void setsTradeStatus(String sTradeStatus) {
            this.sTradeStatus = sTradeStatus;
        }

        public void setsTradeStatusContent(String sTradeStatusContent) {
            this.sTradeStatusContent = sTradeStatusContent;
        }
    }
}
