/*
 * Response for one banner activity: a page link, an image, title text, an amount and a begin and
 * end date, all held as raw strings.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class BannerActivityEntity extends BaseEntity<BannerActivityEntity.Data> {

    public static class Data implements Serializable {
        private String h5;
        private String img;
        private String text;//标题，多行以 "\n" 分隔
        private String amount;
        /**
         * Dates stay as strings; no parsing or range check happens in this class.
         */
        private String beginDate;
        private String endDate;

        public String getH5() {
            return h5;
        }

        public String getImg() {
            return img;
        }

        public String getText() {
            return text;
        }

        public String getAmount() {
            return amount;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
