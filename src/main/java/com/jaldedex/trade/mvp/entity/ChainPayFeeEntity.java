/*
 * Carries a fee and a type string, both as text, as the single Data payload of BaseEntity.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class ChainPayFeeEntity extends BaseEntity<ChainPayFeeEntity.Data> {
    public class Data implements Serializable {

        private String currentType;

        /**
         * Fee as text; it is null when the key is absent, so check it before parsing.
         */
        private String fee;

        public String getCurrentType() {
            return currentType;
        }

        public String getFee() {
            return fee;
        }

        public void setCurrentType(String currentType) {
            this.currentType = currentType;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
