/*
 * Login response whose data carries the user token string returned after sign-in.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class LoginEntity extends BaseEntity<LoginEntity.Data> {

    public static class Data implements Serializable {
        private String userToken;

        public String getUserToken() {
            return userToken;
        }
    }
}
