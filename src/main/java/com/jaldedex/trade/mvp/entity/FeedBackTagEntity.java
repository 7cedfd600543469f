/*
 * Response whose data is a list of feedback tags, each pairing a display name in key with an id in
 * value.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class FeedBackTagEntity extends BaseEntity<List<FeedBackTagEntity.Data>> {

    public static class Data implements Serializable {
        private String key;//标签名
        private String value;//标签 id

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
