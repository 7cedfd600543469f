/*
 * Serializable response entity whose payload carries an address and an image string, both null
 * until set.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class BlockChainEntity extends BaseEntity<BlockChainEntity.DataBean> implements Serializable {

    /**
     * Static nested class, so it can be built without an enclosing BlockChainEntity.
     */
    public static class DataBean implements Serializable {
        private String address;
        private String imageStr;

        public String getAddress() {
            return address;
        }

        public String getImageStr() {
            return imageStr;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setImageStr(String imageStr) {
            this.imageStr = imageStr;
        }
    }
}
