/*
 * Response entity whose payload holds four account status flags as strings. Each starts as "", so
 * a field that is never filled reads as empty rather than null.
 */
package com.jaldedex.trade.mvp.entity;

public class AccountStatusEntity extends BaseEntity<AccountStatusEntity.Data> {

    /**
     * Static, so it can be created without an enclosing AccountStatusEntity.
     */
    public static class Data {
        private String status = "";
        private String ostatus = "";
        private String hasTradePwd = "";//是否设置过交易密码
        private String tradePwdLocked = "";//交易密码是否冻结

        public String getHasTradePwd() {
            return hasTradePwd;
        }

        public String getOstatus() {
            return ostatus;
        }

        public String getStatus() {
            return status;
        }

        public String getTradePwdLocked() {
            return tradePwdLocked;
        }

        public void setHasTradePwd(String hasTradePwd) {
            this.hasTradePwd = hasTradePwd;
        }

        public void setOstatus(String ostatus) {
            this.ostatus = ostatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTradePwdLocked(String tradePwdLocked) {
            this.tradePwdLocked = tradePwdLocked;
        }
    }
}
