/*
 * Carries app version details as the payload of BaseEntity through VersionInfo: title, update
 * text, version name and number, size, download link and the isForced marker, all as strings.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class UpdataEntity extends BaseEntity<UpdataEntity.VersionInfo>{
    public class VersionInfo implements Serializable{
        /**
         * isForced is a String rather than a boolean, so callers must compare its text instead of
         * testing a flag; versionNo is also a string, so comparing two versions numerically needs
         * parsing first, since text order puts "10" before "9".
         */
        private String appSize, downloadLink, isForced, title, updateContent, versionName, versionNo;

        public String getAppSize() {
            return appSize;
        }

        public String getDownloadLink() {
            return downloadLink;
        }

        public String getIsForced() {
            return isForced;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionNo() {
            return versionNo;
        }

        public void setAppSize(String appSize) {
            this.appSize = appSize;
        }

        public void setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
        }

        public void setIsForced(String isForced) {
            this.isForced = isForced;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }
    }
}
