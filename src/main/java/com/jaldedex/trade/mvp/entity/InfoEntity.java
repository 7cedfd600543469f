/*
 * Models a news list whose payload is a list of Data items. Each item has an id, a title, a
 * summary, tags, a cover image and an HTML body. It also has link and resource URLs, a publish
 * time, read and collection counts, and hot and recommended flags. Data is static nested and
 * Serializable, and InfoCollectEntity reuses it for collected items. Every field is a String, so
 * counts and flags need parsing or string comparison by callers.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯实体类
 */
public class InfoEntity extends BaseEntity<List<InfoEntity.Data>> {
    public static class Data implements Serializable {
        /**
         * A count stored as text, e.g. "12", which must be parsed before any arithmetic.
         */
        private String collectionNum;
        private String coverImg;
        /**
         * Holds body markup as a string, returned exactly as set.
         */
        private String html;
        private String id;
        /**
         * isHot and isRecommend are Strings rather than booleans, so callers compare their text,
         * and an unset flag reads as null.
         */
        private String isHot;
        private String isRecommend;
        /**
         * linkUrl and resourceUrl are independent fields; neither is derived from the other or
         * from id.
         */
        private String linkUrl;
        private String publishTime;
        /**
         * Read count kept as text; the getter does no parsing.
         */
        private String readNum;
        private String resourceUrl;
        private String sourceType;
        private String summary;
        /**
         * A single string, not a list, so splitting it into separate tags is left to callers.
         */
        private String tags;
        private String title;

        public String getCollectionNum() {
            return collectionNum;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getHtml() {
            return html;
        }

        public String getId() {
            return id;
        }

        public String getIsHot() {
            return isHot;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getReadNum() {
            return readNum;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getSummary() {
            return summary;
        }

        public String getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public void setCollectionNum(String collectionNum) {
            this.collectionNum = collectionNum;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
