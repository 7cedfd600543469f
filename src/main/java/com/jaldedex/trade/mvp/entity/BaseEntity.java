/*
 * Generic response wrapper that typed subclasses extend by binding T to their own data class;
 * isSuccess calls equals on the literal, so a null status yields false instead of throwing.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

/**
 * 接口返回的通用外层：status、message、data，键名即字段名。status 为 "1" 表示成功。
 */
public class BaseEntity<T> implements Serializable {

    private String status;

    private String message;

    protected T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "1".equals(status);
    }
}
