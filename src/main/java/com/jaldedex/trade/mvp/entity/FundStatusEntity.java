/*
 * Fund status option with display text, a value and a default flag; only the flag has a setter, so
 * the client can change which option counts as default.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

/**
 * 资金状态，不包在 BaseEntity 里，以 BaseEntity<List<FundStatusEntity>> 返回。
 */
public class FundStatusEntity implements Serializable {
    private String text;
    private String value;
    private boolean isDefault;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
