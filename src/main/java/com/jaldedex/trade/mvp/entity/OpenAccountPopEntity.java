/*
 * Wraps a single Data payload of an amount string, a text string and a popUp flag in a BaseEntity.
 */
package com.jaldedex.trade.mvp.entity;

public class OpenAccountPopEntity extends BaseEntity<OpenAccountPopEntity.Data> {

    /**
     * Inner and non-static, so each Data needs an enclosing OpenAccountPopEntity to be created.
     */
    public class Data {

        private String amount;
        private String text;
        /**
         * Primitive boolean, so it reads false until set to true.
         */
        private boolean popUp;

        public String getAmount() {
            return amount;
        }

        public String getText() {
            return text;
        }

        public boolean isPopUp() {
            return popUp;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setPopUp(boolean popUp) {
            this.popUp = popUp;
        }
    }
}
