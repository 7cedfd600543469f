/*
 * Represents a recharge campaign reply. Data carries the campaign's begin and end times, status,
 * reward type and its description, a detail text, and a list of Groups. Each Groups entry is one
 * tier bounded by minRecharge and maxRecharge, with its own ratio. All values are Strings, so tier
 * bounds and ratios must be parsed before comparing amounts; the sample in the Groups notes shows
 * a tier from 100 to 500 at ratio 0.5.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class RechargeActivityEntity extends BaseEntity<RechargeActivityEntity.Data> {


    /**
     * Inner rather than static, like Groups, so instances need an enclosing
     * RechargeActivityEntity.
     */
    public class Data implements Serializable{

        /**
         * beginTime : 开始时间
         * endTime : 结束时间
         * rewardType : 先充先享/充满再享
         * status : 活动开启、未开启
         */

        private String beginTime;
        /**
         * detail and rewardTypeDesc are not covered by the note above; they are plain text fields
         * like the others.
         */
        private String detail;
        private String endTime;
        private String rewardType;
        private String rewardTypeDesc;
        private String status;
        /**
         * Null until assigned. Tiers keep whatever order they were stored in, and nothing here
         * sorts them or checks that their ranges do not overlap.
         */
        private List<Groups> groups;

        public String getBeginTime() {
            return beginTime;
        }

        public String getDetail() {
            return detail;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<Groups> getGroups() {
            return groups;
        }



        public String getRewardType() {
            return rewardType;
        }

        public String getRewardTypeDesc() {
            return rewardTypeDesc;
        }

        public String getStatus() {
            return status;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGroups(List<Groups> groups) {
            this.groups = groups;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public void setRewardTypeDesc(String rewardTypeDesc) {
            this.rewardTypeDesc = rewardTypeDesc;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public class Groups implements Serializable{

        /**
         * maxRecharge : 500
         * minRecharge : 100
         * ratio : 0.5
         */

        private String maxRecharge;
        private String minRecharge;
        private String ratio;


        public String getMaxRecharge() {
            return maxRecharge;
        }

        public String getMinRecharge() {
            return minRecharge;
        }

        public String getRatio() {
            return ratio;
        }


        public void setMaxRecharge(String maxRecharge) {
            this.maxRecharge = maxRecharge;
        }

        public void setMinRecharge(String minRecharge) {
            this.minRecharge = minRecharge;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }


    }
}
