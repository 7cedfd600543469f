/*
 * Holds a tips value and a list of logged entries, each with an address and an integer status, as
 * one Data payload in BaseEntity.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class ChannelTipsEntity extends BaseEntity<ChannelTipsEntity.Data> {

    /**
     * Static nested class, so unlike some sibling entities it can be created without an enclosing
     * instance.
     */
    public static class Data implements Serializable {

        /**
         * inAmountLogOTC : [{"payAddress":"0xexampleaddress","status":0}]
         * tips : 2
         */

        private String tips;
        /**
         * Null when the key is absent; check it before iterating.
         */
        private List<InAmountLogOTC> inAmountLogOTC;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public List<InAmountLogOTC> getInAmountLogOTC() {
            return inAmountLogOTC;
        }

        public void setInAmountLogOTC(List<InAmountLogOTC> inAmountLogOTC) {
            this.inAmountLogOTC = inAmountLogOTC;
        }

        public static class InAmountLogOTC implements Serializable {
            /**
             * payAddress : 0xexampleaddress
             * status : 0
             */

            private String payAddress;
            /**
             * Primitive int, so a missing status reads as 0, which cannot be told apart from an
             * explicit 0.
             */
            private int status;

            public String getPayAddress() {
                return payAddress;
            }

            public void setPayAddress(String payAddress) {
                this.payAddress = payAddress;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
