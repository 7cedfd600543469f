/*
 * Uses BaseEntity with an Object payload and adds no fields or methods of its own.
 */
package com.jaldedex.trade.mvp.entity;

public class MT5PwdEntity extends BaseEntity<Object> {

}
