/*
 * Response that reports, as a string flag, whether an item is already in the watchlist.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class CheckInWatchEntity extends BaseEntity<CheckInWatchEntity.Data> {

    public static class Data implements Serializable {
        private String isExists;//"1" 已在自选中

        public String getIsExists() {
            return isExists;
        }
    }
}
