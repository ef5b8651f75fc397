/*
 * Holds one month of a repayment schedule as six strings, none parsed here. Any arithmetic on
 * these amounts needs parsing first, because joining two strings with + concatenates them, so
 * "100" + "20" gives "10020".
 */
package com.melriza.hdgjj.bean;

import java.io.Serializable;

/** One month of a repayment schedule. */
public class HkjhsubBean implements Serializable {
    private String hkqs;
    private String hkrq;
    private String yhbj;
    private String yhlx;
    private String yhbx;
    private String sybj;

    public String getHkqs() { return hkqs; }
    public void setHkqs(String hkqs) { this.hkqs = hkqs; }
    public String getHkrq() { return hkrq; }
    public void setHkrq(String hkrq) { this.hkrq = hkrq; }
    public String getYhbj() { return yhbj; }
    public void setYhbj(String yhbj) { this.yhbj = yhbj; }
    public String getYhlx() { return yhlx; }
    public void setYhlx(String yhlx) { this.yhlx = yhlx; }
    public String getYhbx() { return yhbx; }
    public void setYhbx(String yhbx) { this.yhbx = yhbx; }
    public String getSybj() { return sybj; }
    public void setSybj(String sybj) { this.sybj = sybj; }
}
