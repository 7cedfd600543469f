/*
 * Quote tick parsed from one pushed message: contract code, ask, bid and three further fields o, h
 * and l, all kept as raw strings.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

/**
 * 不包在 BaseEntity 里，每条推送消息直接解析为一个对象。
 */
public class TickDataEntity implements Serializable {
    /**
     * 字段名即推送消息中的键名，同 KlineWebSocketEntitiy
     */
    private String S;//合约代码
    private String a;//卖价
    private String b;//买价
    private String o;
    private String h;
    private String l;

    public String getS() {
        return S;
    }

    /**
     * Getter names follow the field case, so geta and getb return the ask and bid fields.
     */
    public String geta() {
        return a;
    }

    public String getb() {
        return b;
    }

    public String getO() {
        return o;
    }

    public String getH() {
        return h;
    }

    public String getL() {
        return l;
    }
}
