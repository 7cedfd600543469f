/*
 * Holds a list of economic event rows with text fields, an int star level and a publish time. Its
 * getter replaces a missing or "--" value with the same fixed placeholder that the data rows use.
 */
package com.jaldedex.trade.mvp.entity;

import android.text.TextUtils;

import java.util.List;

public class EconomiceventsEntity extends BaseEntity<List<EconomiceventsEntity.Data>> {
    /**
     * Unlike the data rows, these String fields have no initial value, so every getter except
     * getPublictime returns null for unset keys.
     */
    public static class Data {
        /**
         * city : 城市
         * country : 國家
         * eventcontent : 事件內容（紅色表示該事件即將發生或正在發生）
         * img : 短圖標
         * people : 相關人物
         * publictime : 事件發生時間
         * star : 數字越大，說明該新聞對市場影響越大（1-3歸類為低影響，4-5歸類為中影響，6-7歸類為高影響）
         */

        private String city;
        private String country;
        private String eventcontent;
        private String img;
        private String people;
        private String publictime;
        /**
         * Primitive int, so a missing star reads 0.
         */
        private int star;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getEventcontent() {
            return eventcontent;
        }

        public void setEventcontent(String eventcontent) {
            this.eventcontent = eventcontent;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        /**
         * Null, empty and "--" all map to the placeholder, so a row without a publictime still
         * yields text; any other value is returned unchanged.
         */
        public String getPublictime() {
            if (TextUtils.isEmpty(publictime) || "--".equals(publictime)) {
                return "\u65f6\u95f4\u672a\u516c\u5e03";
            } else {
                return publictime;
            }
        }

        /**
         * Stores the value as given; only the getter applies the placeholder.
         */
        public void setPublictime(String publictime) {
            this.publictime = publictime;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }
}
