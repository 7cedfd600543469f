package com.jaldedex.trade.mvp.entity;

/**
 * 下单结果，只读 status 与 message。
 */
public class OrderEntity extends BaseEntity<Object> {
}
