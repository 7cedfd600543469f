/*
 * A flat Serializable record with twelve String fields, all with one- or two-letter names, each
 * exposed through a getter and a setter. It does not extend BaseEntity. Fields that differ only in
 * case, C and c, are told apart by accessor name: getC and setC use C, while getc and setc use c.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class KlineWebSocketEntitiy implements Serializable {
    /**
     * 字段名即推送消息中的键名
     */
    private String C;
    private String I;
    private String S;
    private String T;
    /**
     * Distinct from C above, differing only in case, so the uppercase-C accessors must not be used
     * for it.
     */
    private String c;
    private String eT;
    private String h;
    private String l;
    private String o;
    private String pC;
    private String sT;
    private String v;

    /**
     * Uppercase getter for C; the lowercase c is read through getc.
     */
    public String getC() {
        return C;
    }

    public String getH() {
        return h;
    }

    public String getI() {
        return I;
    }

    public String getL() {
        return l;
    }

    public String getO() {
        return o;
    }

    public String getS() {
        return S;
    }

    public String getT() {
        return T;
    }

    public String getV() {
        return v;
    }

    public String getc() {
        return c;
    }

    /**
     * These accessor names keep the field casing, as geteT, getpC and getsT, rather than the usual
     * capitalized forms.
     */
    public String geteT() {
        return eT;
    }

    public String getpC() {
        return pC;
    }

    public String getsT() {
        return sT;
    }

    /**
     * The parameter is lowercase c, but the assignment targets the uppercase field C, so setC
     * never changes c.
     */
    public void setC(String c) {
        C = c;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setI(String i) {
        I = i;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setS(String s) {
        S = s;
    }

    public void setT(String t) {
        T = t;
    }

    public void setV(String v) {
        this.v = v;
    }

    /**
     * Lowercase setter that writes the lowercase field c through this.c.
     */
    public void setc(String c) {
        this.c = c;
    }

    public void seteT(String eT) {
        this.eT = eT;
    }

    public void setpC(String pC) {
        this.pC = pC;
    }

    public void setsT(String sT) {
        this.sT = sT;
    }
}
