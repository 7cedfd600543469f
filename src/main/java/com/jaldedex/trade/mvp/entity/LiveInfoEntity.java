/*
 * Carries a list of DataBean items as the payload of a BaseEntity, each item holding text, an
 * image string, a date, a title, a description and two stream URL strings. The outer entity and
 * each item are Serializable, and items have no logic beyond getters and setters.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class LiveInfoEntity extends BaseEntity<List<LiveInfoEntity.DataBean>> implements Serializable{

    public static class DataBean implements Serializable {

        private String text;
        private String backImg;
        private String date;
        /**
         * The last four fields start as empty strings rather than null, so their getters return ""
         * until a setter changes them. Text, backImg and date have no default and read null until
         * set.
         */
        private String title = "";
        private String description = "";
        private String hlsUrl = "";
        private String rtmpUrl = "";

        public String getText() {
            return text;
        }

        public String getBackImg() {
            return backImg;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setBackImg(String backImg) {
            this.backImg = backImg;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHlsUrl(String hlsUrl) {
            this.hlsUrl = hlsUrl;
        }

        public void setRtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
        }
    }
}
