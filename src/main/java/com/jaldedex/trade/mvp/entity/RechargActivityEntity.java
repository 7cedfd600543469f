/*
 * Describes a recharge-activity reply. The base type is parameterized with Data, which groups
 * three things: a RechargActivity holding a ratio and a top reward, a RechargeNum holding a
 * recharge count, and a hasRecharge flag. The values in the nested objects are Strings, so numbers
 * must be parsed by the caller, and the nested references stay null until assigned.
 */
package com.jaldedex.trade.mvp.entity;

public class RechargActivityEntity extends BaseEntity<RechargActivityEntity.Data> {


    /**
     * Declared as an inner class, so an instance can only be created with an enclosing
     * RechargActivityEntity. The same holds for RechargeNum and Data below.
     */
    public class RechargActivity{

        /**
         * ratio : 比例
         * reward : 最高赠送金额
         */

        private String ratio;
        private String reward;

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }
    }

    public class RechargeNum{

        /**
         * count : 充值次数
         */

        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }


    public class Data{

        /**
         * rechargeActivity : {"ratio":"比例","reward":"最高赠送金额"}
         * rechargeNum : {"count":"充值次数"}
         * hasRecharge : 是否充值 true false
         */

        private RechargActivity rechargeActivity;
        private RechargeNum rechargeNum;
        /**
         * Reads false until it is set.
         */
        private boolean hasRecharge;

        public RechargActivity getRechargeActivity() {
            return rechargeActivity;
        }

        public void setRechargeActivity(RechargActivity rechargeActivity) {
            this.rechargeActivity = rechargeActivity;
        }

        public RechargeNum getRechargeNum() {
            return rechargeNum;
        }

        public void setRechargeNum(RechargeNum rechargeNum) {
            this.rechargeNum = rechargeNum;
        }

        public boolean isHasRecharge() {
            return hasRecharge;
        }

        public void setHasRecharge(boolean hasRecharge) {
            this.hasRecharge = hasRecharge;
        }
    }
}
