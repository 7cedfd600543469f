/*
 * Carries a quote-status reply. The base type is parameterized with Data, which holds a status
 * string, an inMoneyVIP string and two flags, hasAdvanced and needAlter, each with a plain getter
 * and setter. Both flags read false until set.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class QuoteStatusEntity extends BaseEntity<QuoteStatusEntity.Data>{


    /**
     * An inner class rather than a static one, so each instance keeps a reference to an enclosing
     * QuoteStatusEntity and needs one in order to be created.
     */
    public class Data implements Serializable{

        private String status;

        private String inMoneyVIP;

        private boolean hasAdvanced;

        private boolean needAlter;

        public String getInMoneyVIP() {
            return inMoneyVIP;
        }

        public String getStatus() {
            return status;
        }

        public boolean isHasAdvanced() {
            return hasAdvanced;
        }

        public boolean isNeedAlter() {
            return needAlter;
        }

        public void setHasAdvanced(boolean hasAdvanced) {
            this.hasAdvanced = hasAdvanced;
        }

        public void setInMoneyVIP(String inMoneyVIP) {
            this.inMoneyVIP = inMoneyVIP;
        }

        public void setNeedAlter(boolean needAlter) {
            this.needAlter = needAlter;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
