/*
 * Holds a user's identity and tokens as a standalone Serializable bean, not through BaseEntity: an
 * int status plus strings for Name, mobile, tradetoken, userToken, userId, state and
 * validpassword.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class UserInfoEntity implements Serializable{
    private int status;
    /**
     * All strings but state start empty, so getState alone can return null before it is set; the
     * name lives in the capitalised field Name, which getName and setName read and write.
     */
    private String Name="",mobile="",tradetoken="",userId="",userToken="",state,validpassword="";

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return Name;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getTradetoken() {
        return tradetoken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getValidpassword() {
        return validpassword;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradetoken(String tradetoken) {
        this.tradetoken = tradetoken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setValidpassword(String validpassword) {
        this.validpassword = validpassword;
    }
}
