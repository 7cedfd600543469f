/*
 * Models a list of feedback conversation entries. Each entry has text content, full and short
 * timestamps, image URLs, and a flag marking whether it came from the user side. The payload is
 * the list itself, and each entry is a plain Serializable holder with getters and setters.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class FeedBackRecordEntity extends BaseEntity<List<FeedBackRecordEntity.Data>> {

    /**
     * A non-static inner class, so each instance is tied to an enclosing FeedBackRecordEntity, and
     * creating one directly needs an outer instance.
     */
    public class Data implements Serializable {
        private String content;
        private String dateTime;
        private List<String> imgUrls;
        private String shortDateTime;
        /**
         * Defaults to false when never set. It is read through isUser() and written through
         * setUser(), not setIsUser.
         */
        private boolean isUser;

        public String getContent() {
            return content;
        }

        public String getDateTime() {
            return dateTime;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        public String getShortDateTime() {
            return shortDateTime;
        }

        public boolean isUser() {
            return isUser;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setImgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public void setShortDateTime(String shortDateTime) {
            this.shortDateTime = shortDateTime;
        }

        public void setUser(boolean user) {
            this.isUser = user;
        }
    }
}
