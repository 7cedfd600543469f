/*
 * Wraps a single Data payload holding two strings, a status and a login id, in a BaseEntity.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class MT5FlowEntity extends BaseEntity<MT5FlowEntity.Data>{


    /**
     * Declared without static, so each Data holds a reference to an enclosing MT5FlowEntity and
     * can only be created through one.
     */
    public class Data implements Serializable{

        private String status;
        private String mT4LoginId;

        public String getStatus() {
            return status;
        }

        public String getmT4LoginId() {
            return mT4LoginId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setmT4LoginId(String mT4LoginId) {
            this.mT4LoginId = mT4LoginId;
        }
    }
}
