/*
 * Carries a list of tip entries, each pairing the full tip text with the part of it flagged for
 * special marking, both set and read only through plain accessors.
 */
package com.jaldedex.trade.mvp.entity;

import java.util.List;

public class FlowTipEntity extends BaseEntity<List<FlowTipEntity.Data>> {
    /**
     * A non-static inner class, so constructing an entry requires an enclosing FlowTipEntity
     * instance.
     */
    public class Data {
        /**
         * 提示内容
         */
        private String content;

        /**
         * 需要特殊标注的部分
         */
        private String strong;

        public String getContent() {
            return content;
        }

        public String getStrong() {
            return strong;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setStrong(String strong) {
            this.strong = strong;
        }
    }
}
