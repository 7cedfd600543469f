/*
 * Response whose data carries a single reward amount, kept as the string the server sent.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class ActivityRewardEntity extends BaseEntity<ActivityRewardEntity.Data> {

    public static class Data implements Serializable {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
