/*
 * Holds a recharge count as a String and a hasRecharge flag that stays false until set. Unlike
 * most entities here, it stands alone rather than extending the base type.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

/**
 * count : 1
 * hasRecharge : false
 */

public class RechargeNumEntity implements Serializable {



    private String count;

    private boolean hasRecharge;

    public String getCount() {
        return count;
    }

    public boolean isHasRecharge() {
        return hasRecharge;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setHasRecharge(boolean hasRecharge) {
        this.hasRecharge = hasRecharge;
    }
}
