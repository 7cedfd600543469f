/*
 * Supplies BaseEntity with a list payload whose elements are Data records holding readNum, total,
 * totalDuration and type, all as strings.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class TradeVideoEntity extends BaseEntity<List<TradeVideoEntity.Data>>{
    public static class Data implements Serializable{
        /**
         * All four fields stay null until set and none are converted to numbers, so callers must
         * parse them before doing arithmetic.
         */
        private String readNum, total, totalDuration, type;

        public String getReadNum() {
            return readNum;
        }

        public String getTotal() {
            return total;
        }

        public String getTotalDuration() {
            return totalDuration;
        }

        public String getType() {
            return type;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTotalDuration(String totalDuration) {
            this.totalDuration = totalDuration;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
