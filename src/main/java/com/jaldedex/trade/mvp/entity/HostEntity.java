/*
 * Single read-only field; nothing in this class sets host.
 */
package com.jaldedex.trade.mvp.entity;

/**
 * 备用域名
 */
public class HostEntity {
    private String host;//二级域名，如 tradeapp.example

    public String getHost() {
        return host;
    }
}
