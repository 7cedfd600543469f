/*
 * Lists categories, each with a sort value, an id, a name and a checked flag, as a List payload in
 * BaseEntity.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 品种分类
 */

public class ContracttypeEntity extends BaseEntity<List<ContracttypeEntity.DataBean>> implements Serializable {
    /**
     * Static nested and Serializable, so rows can be built and serialized without an outer
     * instance.
     */
    public static class DataBean implements Serializable {
        /**
         * sort :
         * typeid : 2
         * typename : 加密货币
         * checked : false
         */

        private String sort;
        /**
         * Id as text; compare it with equals, not ==.
         */
        private String typeid;
        private String typename;
        /**
         * Primitive boolean, false when absent; the sample sort value is empty, so ordering by
         * sort needs a fallback for "".
         */
        private boolean checked;

        public String getSort() {
            return sort;
        }

        public String getTypeid() {
            return typeid;
        }

        public String getTypename() {
            return typename;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
