/*
 * Describes one guess-the-rise-or-fall activity record: its contract, its timing, the allowed
 * purchase range, the guess itself, the reward outcome and a user count. Every field is a String,
 * including amounts, counts, days, rates and times. Any numeric or time comparison therefore needs
 * parsing by the caller, and a field never set reads as null. Data is a non-static inner class, so
 * it exists only inside a GuessActivityEntity instance.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

/**
 * 猜涨跌活动
 */
public class GuessActivityEntity extends BaseEntity<GuessActivityEntity.Data> {
    public class Data implements Serializable {
        /**
         * Stored as given; no accessor in this record validates or transforms its field.
         */
        private String agentId;
        /**
         * 合约Id
         */
        private String contractId;
        /**
         * Kept alongside contractId as an independent string; nothing here links the two ids.
         */
        private String contractTypeId;
        private String endTime;
        /**
         * 猜几天的涨跌
         */
        private String guessDay;
        /**
         * Read and written only through getGuessUpDown and setGuessUpDown, and its values are not
         * constrained here.
         */
        private String guessUpDown;
        private String id;
        /**
         * 最大购买金额
         */
        private String maxAmount;
        /**
         * 最小购买金额
         */
        private String minAmount;
        /**
         * 合约名称
         */
        private String name;
        /**
         * 是否开放
         */
        private String openStatus;
        private String publishTime;
        /**
         * 中奖金额
         */
        private String receiptAmount;
        /**
         * 活动结果状态
         */
        private String result;
        /**
         * 奖励等级
         */
        private String rewardType;
        /**
         * 奖励等级描述
         */
        private String rewardTypeDesc;
        /**
         * startTime, endTime and publishTime are held as plain text. The class does not parse them
         * or check that startTime comes before endTime.
         */
        private String startTime;
        /**
         * 状态
         */
        private String status;
        /**
         * Stored independently of name and contractId; nothing here derives one from another.
         */
        private String symbol;
        /**
         * 活动类型
         */
        private String type;
        /**
         * A rate kept as a string, so a value such as "1.5" must be parsed before any calculation.
         */
        private String upDownRate;
        /**
         * A count kept as a string rather than an int. A value like "120" needs Integer.parseInt,
         * which throws on null or non-numeric text.
         */
        private String userCount;

        public String getAgentId() {
            return agentId;
        }

        public String getContractId() {
            return contractId;
        }

        public String getContractTypeId() {
            return contractTypeId;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Returns the day count as text, so a caller working out, say, three days ahead must first
         * parse "3".
         */
        public String getGuessDay() {
            return guessDay;
        }

        public String getGuessUpDown() {
            return guessUpDown;
        }

        public String getId() {
            return id;
        }

        /**
         * The minimum and maximum are set independently. This class neither enforces minAmount ≤
         * maxAmount nor checks a purchase amount against them.
         */
        public String getMaxAmount() {
            return maxAmount;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public String getName() {
            return name;
        }

        /**
         * A String rather than a boolean, so callers compare its text against whatever values were
         * set.
         */
        public String getOpenStatus() {
            return openStatus;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getReceiptAmount() {
            return receiptAmount;
        }

        public String getResult() {
            return result;
        }

        public String getRewardType() {
            return rewardType;
        }

        public String getRewardTypeDesc() {
            return rewardTypeDesc;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getType() {
            return type;
        }

        public String getUpDownRate() {
            return upDownRate;
        }

        public String getUserCount() {
            return userCount;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public void setContractTypeId(String contractTypeId) {
            this.contractTypeId = contractTypeId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGuessDay(String guessDay) {
            this.guessDay = guessDay;
        }

        public void setGuessUpDown(String guessUpDown) {
            this.guessUpDown = guessUpDown;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMaxAmount(String maxAmount) {
            this.maxAmount = maxAmount;
        }

        public void setMinAmount(String minAmount) {
            this.minAmount = minAmount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenStatus(String openStatus) {
            this.openStatus = openStatus;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setReceiptAmount(String receiptAmount) {
            this.receiptAmount = receiptAmount;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public void setRewardTypeDesc(String rewardTypeDesc) {
            this.rewardTypeDesc = rewardTypeDesc;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpDownRate(String upDownRate) {
            this.upDownRate = upDownRate;
        }

        public void setUserCount(String userCount) {
            this.userCount = userCount;
        }
    }
}
