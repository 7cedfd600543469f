/*
 * Describes pop-up items. The outer entity carries a list of DataBean entries, each with an
 * amount, an h5Uri string, an image, text, an integer type and a popUp flag. The outer class and
 * the static nested DataBean both implement Serializable.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 弹窗信息类
 */
public class GetPopUpEntity extends BaseEntity<List<GetPopUpEntity.DataBean>> implements Serializable {
    public static class DataBean implements Serializable {
        private String amount;
        private String h5Uri;
        private String img;
        /**
         * A primitive boolean, so a value never set reads as false. Its getter is named isPopUp().
         */
        private boolean popUp;
        private String text;
        /**
         * A primitive int that defaults to 0 when never set; nothing here limits its range or maps
         * its values to meanings.
         */
        private int type;

        public String getAmount() {
            return amount;
        }

        public String getH5Uri() {
            return h5Uri;
        }

        public String getImg() {
            return img;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public boolean isPopUp() {
            return popUp;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setH5Uri(String h5Uri) {
            this.h5Uri = h5Uri;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setPopUp(boolean popUp) {
            this.popUp = popUp;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
