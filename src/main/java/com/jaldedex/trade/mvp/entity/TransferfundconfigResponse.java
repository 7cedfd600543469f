/*
 * Response listing transfer accounts; each item has an id, a name, a transferable amount kept as a
 * string, and a local checked flag.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class TransferfundconfigResponse extends BaseEntity<List<TransferfundconfigResponse.DataBean>> {

    public static class DataBean implements Serializable {
        /**
         * Numeric id; FundManagerActivity turns it into a string with String.valueOf before it is
         * sent with a transfer.
         */
        private int id;
        private String name;
        private String amount;//可划转金额
        private boolean checked;//仅本地选中状态

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Unlike id and name, amount has no setter, so it is not changed through this class.
         */
        public String getAmount() {
            return amount;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
