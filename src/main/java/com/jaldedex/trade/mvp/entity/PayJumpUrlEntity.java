/*
 * Payment response whose data carries the url the client opens to continue paying.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class PayJumpUrlEntity extends BaseEntity<PayJumpUrlEntity.Data> {

    public static class Data implements Serializable {
        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
