/*
 * Holds a list of economic data rows, each with an int star level, several text figures and a
 * publish time. Its getter returns a fixed placeholder in place of a missing or "--" value. Every
 * String field starts as an empty string, so unset text fields read as "" rather than null.
 */
package com.jaldedex.trade.mvp.entity;

import android.text.TextUtils;

import java.util.List;

public class EconomicdataEntity extends BaseEntity<List<EconomicdataEntity.Data>> {

    public static class Data {

        /**
         * star : 數字越大，說明該新聞對市場影響越大
         * actual : 實際值
         * consensus : 預測值
         * country : 國家
         * unit : 單位
         * img : 短圖標
         * previous : 前值
         * publictime : 公布時間
         * title : 標題
         */

        private int star;
        /**
         * Because each field starts at "", a key never set on an object built through its
         * constructor returns empty text; a setter called with null still stores null.
         */
        private String actual = "";
        private String consensus = "";
        private String country = "";
        private String unit = "";
        private String img = "";
        private String previous = "";
        private String publictime = "";
        private String title = "";

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getActual() {
            return actual;
        }

        public void setActual(String actual) {
            this.actual = actual;
        }

        public String getConsensus() {
            return consensus;
        }

        public void setConsensus(String consensus) {
            this.consensus = consensus;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrevious() {
            return previous;
        }

        public void setPrevious(String previous) {
            this.previous = previous;
        }

        /**
         * Returns the placeholder when publictime is null, empty or exactly "--", and the stored
         * value otherwise; for example "--" gives the placeholder while "20:30" comes back
         * unchanged.
         */
        public String getPublictime() {
            if (TextUtils.isEmpty(publictime) || "--".equals(publictime)) {
                return "\u65f6\u95f4\u672a\u516c\u5e03";
            } else {
                return publictime;
            }
        }

        /**
         * Stores the raw value; the substitution happens only on read, so the field itself can
         * hold "--".
         */
        public void setPublictime(String publictime) {
            this.publictime = publictime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
