/*
 * Wraps a collected-news listing: Result holds a count and a list of InfoEntity.Data items,
 * reusing the news item type so collected entries share its fields.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻收藏实体类
 */
public class InfoCollectEntity extends BaseEntity<InfoCollectEntity.Result> {
    public class Result implements Serializable {
        /**
         * Set separately from the list, so it need not match the list's size.
         */
        private int count;
        private List<InfoEntity.Data> list;

        public int getCount() {
            return count;
        }

        public List<InfoEntity.Data> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<InfoEntity.Data> list) {
            this.list = list;
        }
    }
}
