/*
 * Models the economic-calendar holiday response as a list of Data records. Each record describes
 * one closure with a country, an exchange name, a holiday name, an image, a note and an extra text
 * field. Every field is a String stored exactly as set. The only logic is in the close-date
 * getter, which replaces a missing or placeholder date with a display message.
 */
package com.jaldedex.trade.mvp.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * 经济日历假日
 */
public class EconomicholidaysEntity extends BaseEntity<List<EconomicholidaysEntity.Data>> {
    /**
     * Static nested, so instances can be created without an enclosing EconomicholidaysEntity.
     */
    public static class Data {
        private String closedate;
        private String country;
        private String exchangename;
        private String holidayname;
        private String img;
        private String note;
        private String other;

        public String getClosedate() {
            // Null, "" and "--" all return the fixed text 时间未公布 instead. Any other value is
            // returned unchanged, including a single space, because TextUtils.isEmpty only checks
            // for null or length 0. The setter keeps the raw value, but this getter never returns
            // "--" itself.
            if(TextUtils.isEmpty(closedate)||"--".equals(closedate)) return "时间未公布";
            return closedate;
        }

        public String getCountry() {
            return country;
        }

        public String getExchangename() {
            return exchangename;
        }

        public String getHolidayname() {
            return holidayname;
        }

        public String getImg() {
            return img;
        }

        public String getNote() {
            return note;
        }

        public String getOther() {
            return other;
        }

        public void setClosedate(String closedate) {
            this.closedate = closedate;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setExchangename(String exchangename) {
            this.exchangename = exchangename;
        }

        public void setHolidayname(String holidayname) {
            this.holidayname = holidayname;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOther(String other) {
            this.other = other;
        }
    }
}
