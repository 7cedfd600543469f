/*
 * Holds one snapshot of values for a contract as a plain mutable bean, with four int fields and
 * eighteen String fields. Each getter and setter only returns or assigns its field, and toString
 * prints every field. Implementing Serializable lets Java object streams write and read the whole
 * object.
 */
package com.module.common.socket;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's fields and methods.
 * Adding, removing or retyping a field changes that id, and bytes written with the earlier shape
 * then fail to read back with InvalidClassException.
 */
public class SocketModel implements Serializable{

    /**
     * The int fields start at 0 until a setter runs, so a 0 here cannot be told apart from a value
     * that was never set.
     */
    private int openstatus;
    private int tradestatus;
    private int contractid;
    /**
     * The String fields are kept exactly as assigned, even where they look numeric. Nothing here
     * parses, trims or checks them, and each stays null until its setter is called.
     */
    private String nowv;
    private String highp;
    private String openp;
    private String lowp;
    private String preclose;
    private String updown;
    private String updownrate;
    private String bidp;
    private String askp;
    private String bids;
    private String asks;
    private String curp;
    private String curvalue;
    private String curvolume;
    private String times;
    /**
     * This name is capitalised unlike its neighbours. Reflection over fields sees it as
     * ShareCount, while accessor-based tools see shareCount through getShareCount and
     * setShareCount.
     */
    private int ShareCount;
    private String tradesize;
    private String fluctuate;
    private String changespeed;

    public String getAskp() {
        return askp;
    }

    public String getAsks() {
        return asks;
    }

    public String getBidp() {
        return bidp;
    }

    public String getBids() {
        return bids;
    }

    public String getChangespeed() {
        return changespeed;
    }

    public int getContractid() {
        return contractid;
    }

    public String getCurp() {
        return curp;
    }

    public String getCurvalue() {
        return curvalue;
    }

    public String getCurvolume() {
        return curvolume;
    }

    public String getFluctuate() {
        return fluctuate;
    }

    public String getHighp() {
        return highp;
    }

    public String getLowp() {
        return lowp;
    }

    public String getNowv() {
        return nowv;
    }

    public String getOpenp() {
        return openp;
    }

    public int getOpenstatus() {
        return openstatus;
    }

    public String getPreclose() {
        return preclose;
    }

    public int getShareCount() {
        return ShareCount;
    }

    public String getTimes() {
        return times;
    }

    public String getTradesize() {
        return tradesize;
    }

    public int getTradestatus() {
        return tradestatus;
    }

    public String getUpdown() {
        return updown;
    }

    public String getUpdownrate() {
        return updownrate;
    }

    public void setAskp(String askp) {
        this.askp = askp;
    }

    public void setAsks(String asks) {
        this.asks = asks;
    }

    public void setBidp(String bidp) {
        this.bidp = bidp;
    }

    public void setBids(String bids) {
        this.bids = bids;
    }

    public void setChangespeed(String changespeed) {
        this.changespeed = changespeed;
    }

    public void setContractid(int contractid) {
        this.contractid = contractid;
    }

    public void setCurp(String curp) {
        this.curp = curp;
    }

    public void setCurvalue(String curvalue) {
        this.curvalue = curvalue;
    }

    public void setCurvolume(String curvolume) {
        this.curvolume = curvolume;
    }

    public void setFluctuate(String fluctuate) {
        this.fluctuate = fluctuate;
    }

    public void setHighp(String highp) {
        this.highp = highp;
    }

    public void setLowp(String lowp) {
        this.lowp = lowp;
    }

    public void setNowv(String nowv) {
        this.nowv = nowv;
    }

    public void setOpenp(String openp) {
        this.openp = openp;
    }

    public void setOpenstatus(int openstatus) {
        this.openstatus = openstatus;
    }

    public void setPreclose(String preclose) {
        this.preclose = preclose;
    }

    /**
     * The parameter differs from the field only in case, so this assignment reaches the field
     * without needing "this.".
     */
    public void setShareCount(int shareCount) {
        ShareCount = shareCount;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTradesize(String tradesize) {
        this.tradesize = tradesize;
    }

    public void setTradestatus(int tradestatus) {
        this.tradestatus = tradestatus;
    }

    public void setUpdown(String updown) {
        this.updown = updown;
    }

    public void setUpdownrate(String updownrate) {
        this.updownrate = updownrate;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null one prints as 'null' and an empty
        // one as ''. That keeps an unset field distinct from an empty value in logs, while int
        // fields print bare.
        return "SocketModel{" +
                "openstatus=" + openstatus +
                ", tradestatus=" + tradestatus +
                ", contractid=" + contractid +
                ", nowv='" + nowv + '\'' +
                ", highp='" + highp + '\'' +
                ", openp='" + openp + '\'' +
                ", lowp='" + lowp + '\'' +
                ", preclose='" + preclose + '\'' +
                ", updown='" + updown + '\'' +
                ", updownrate='" + updownrate + '\'' +
                ", bidp='" + bidp + '\'' +
                ", askp='" + askp + '\'' +
                ", bids='" + bids + '\'' +
                ", asks='" + asks + '\'' +
                ", curp='" + curp + '\'' +
                ", curvalue='" + curvalue + '\'' +
                ", curvolume='" + curvolume + '\'' +
                ", times='" + times + '\'' +
                ", ShareCount=" + ShareCount +
                ", tradesize='" + tradesize + '\'' +
                ", fluctuate='" + fluctuate + '\'' +
                ", changespeed='" + changespeed + '\'' +
                '}';
    }




}
