/*
 * Models the recharge-range reply. Data pairs an ActivityInfo with a list of RangeData entries,
 * each giving an amount, its reward and an isDefault flag. ActivityInfo holds a type string and
 * two RechargeReward objects, firstRechargeReward and rechargeReward, which share one shape. Each
 * RechargeReward holds a list of Groups tiers along with an image address, a link, a minimum
 * recharge and a minimum reward. Every nested class here is static and Serializable, so each can
 * be created without an outer instance.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class RechargeRangeEntity extends BaseEntity<RechargeRangeEntity.Data>{



    /**
     * Static nested, so it can be built on its own; both of its fields start as null.
     */
    public static class Data implements Serializable{
        /**
         * activityInfo : {"firstRechargeReward":{"groups":[{"maxRecharge":"","minRecharge":"","ratio":""}],"imageUrl":"","link":"","minRecharge":"","minReward":""},"rechargeReward":{"groups":[{"maxRecharge":"","minRecharge":"","ratio":""}],"imageUrl":"","link":"","minRecharge":"","minReward":""},"type":""}
         * range : [{"amount":"","reward":"","isDefault":false}]
         */

        private ActivityInfo activityInfo;
        /**
         * Nothing here requires exactly one entry to have isDefault set, so a caller picking the
         * default must handle the case of none or of several.
         */
        private List<RangeData> range;

        public ActivityInfo getActivityInfo() {
            return activityInfo;
        }

        public void setActivityInfo(ActivityInfo activityInfo) {
            this.activityInfo = activityInfo;
        }

        public List<RangeData> getRange() {
            return range;
        }

        public void setRange(List<RangeData> range) {
            this.range = range;
        }
    }



    public static class ActivityInfo implements Serializable{
        /**
         * firstRechargeReward : {"groups":[{"maxRecharge":"","minRecharge":"","ratio":""}],"imageUrl":"","link":"","minRecharge":"","minReward":""}
         * rechargeReward : {"groups":[{"maxRecharge":"","minRecharge":"","ratio":""}],"imageUrl":"","link":"","minRecharge":"","minReward":""}
         * type : 奖励规则
         */

        private RechargeReward firstRechargeReward;
        private RechargeReward rechargeReward;
        /**
         * Free text. Nothing in this class uses it to choose between firstRechargeReward and
         * rechargeReward.
         */
        private String type;

        public RechargeReward getFirstRechargeReward() {
            return firstRechargeReward;
        }

        public void setFirstRechargeReward(RechargeReward firstRechargeReward) {
            this.firstRechargeReward = firstRechargeReward;
        }

        public RechargeReward getRechargeReward() {
            return rechargeReward;
        }

        public void setRechargeReward(RechargeReward rechargeReward) {
            this.rechargeReward = rechargeReward;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }



    }


    /**
     * Shared by both reward slots in ActivityInfo, so any field added here appears in each of
     * them.
     */
    public static class RechargeReward implements Serializable{


        /**
         * groups : [{"maxRecharge":"","minRecharge":"","ratio":""}]
         * imageUrl :
         * link :
         * minRecharge :
         * minReward :
         */

        private List<Groups> groups;
        private String imageUrl;
        private String link;
        /**
         * Separate from the per-tier minRecharge in Groups. The two are stored independently and
         * never reconciled here.
         */
        private String minRecharge;
        private String minReward;

        public List<Groups> getGroups() {
            return groups;
        }

        public void setGroups(List<Groups> groups) {
            this.groups = groups;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getMinRecharge() {
            return minRecharge;
        }

        public void setMinRecharge(String minRecharge) {
            this.minRecharge = minRecharge;
        }

        public String getMinReward() {
            return minReward;
        }

        public void setMinReward(String minReward) {
            this.minReward = minReward;
        }
    }

    /**
     * A different class from RechargeActivityEntity.Groups despite having the same name and
     * fields. The two are not interchangeable, so imports must pick the right one.
     */
    public static class Groups implements Serializable{
        /**
         * maxRecharge :
         * minRecharge :
         * ratio :
         */

        private String maxRecharge;
        private String minRecharge;
        private String ratio;


        public String getMaxRecharge() {
            return maxRecharge;
        }

        public void setMaxRecharge(String maxRecharge) {
            this.maxRecharge = maxRecharge;
        }

        public String getMinRecharge() {
            return minRecharge;
        }

        public void setMinRecharge(String minRecharge) {
            this.minRecharge = minRecharge;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

    }

    public static class RangeData implements Serializable{
        /**
         * amount :
         * reward :
         * isDefault : false
         */

        private String amount;
        private String reward;
        /**
         * Reads false until set. The getter is isDefault() and the setter is setDefault().
         */
        private boolean isDefault;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }
    }
}
