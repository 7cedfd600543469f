/*
 * Carries one record naming a flow id and the verification channel last used, both read and
 * written through plain accessors.
 */
package com.jaldedex.trade.mvp.entity;

public class LastMt5SMSEntity extends BaseEntity<LastMt5SMSEntity.Data> {
    /**
     * A non-static inner class, so instances need an enclosing LastMt5SMSEntity.
     */
    public class Data {
        /**
         * 流水id
         */
        private String flowId;

        /**
         * 上次使用的验证渠道
         */
        private String usedChannel;

        public String getFlowId() {
            return flowId;
        }

        public String getUsedChannel() {
            return usedChannel;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public void setUsedChannel(String usedChannel) {
            this.usedChannel = usedChannel;
        }
    }
}
