/*
 * Response whose data carries a single strategy summary title, read through getData().getTitle().
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class TradeStrategySummaryEntity extends BaseEntity<TradeStrategySummaryEntity.Data> {

    public static class Data implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
