/*
 * Holds a text and a flag for whether to show it, as the single Data payload of BaseEntity.
 */
package com.jaldedex.trade.mvp.entity;

public class CompensatePopEntity extends BaseEntity<CompensatePopEntity.Data> {
    public class Data {
        private String text;
        /**
         * Primitive boolean, so it reads false when the flag is absent.
         */
        private boolean popUp;

        public String getText() {
            return text;
        }

        public boolean isPopUp() {
            return popUp;
        }

        public void setPopUp(boolean popUp) {
            this.popUp = popUp;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
