/*
 * Response entity whose payload holds seven string fields of contact, service, about and download
 * text. They have plain getters and setters and null defaults.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class BaseInfoEntity extends BaseEntity<BaseInfoEntity.Data> {

    /**
     * A non-static inner class, so each instance needs, and keeps a reference to, an enclosing
     * BaseInfoEntity.
     */
    public class Data implements Serializable {
        private String contactInfo;
        private String contactNumber;
        private String contactFormat;
        private String onlineService;
        private String weChatNo;
        private String aboutUsBody;
        private String appDownUrl;

        /**
         * Getters return null for any field never set, so callers check before showing text.
         */
        public String getAboutUsBody() {
            return aboutUsBody;
        }

        public String getAppDownUrl() {
            return appDownUrl;
        }

        public String getContactFormat() {
            return contactFormat;
        }

        public String getContactInfo() {
            return contactInfo;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getOnlineService() {
            return onlineService;
        }

        public String getWeChatNo() {
            return weChatNo;
        }

        public void setAboutUsBody(String aboutUsBody) {
            this.aboutUsBody = aboutUsBody;
        }

        public void setAppDownUrl(String appDownUrl) {
            this.appDownUrl = appDownUrl;
        }

        public void setContactFormat(String contactFormat) {
            this.contactFormat = contactFormat;
        }

        public void setContactInfo(String contactInfo) {
            this.contactInfo = contactInfo;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public void setOnlineService(String onlineService) {
            this.onlineService = onlineService;
        }

        public void setWeChatNo(String weChatNo) {
            this.weChatNo = weChatNo;
        }
    }
}
