/*
 * Carries drawamt beside the xingming and zjhm strings of the same reply. Nothing is parsed or
 * checked here, so the amount stays text and each field is null until set.
 */
package com.melriza.hdgjj.bean;

import java.io.Serializable;

/** Withdrawable amount reply. */
public class BeanJsje implements Serializable {
    private String drawamt;
    private String xingming;
    private String zjhm;

    public String getDrawamt() { return drawamt; }
    public void setDrawamt(String drawamt) { this.drawamt = drawamt; }
    public String getXingming() { return xingming; }
    public void setXingming(String xingming) { this.xingming = xingming; }
    public String getZjhm() { return zjhm; }
    public void setZjhm(String zjhm) { this.zjhm = zjhm; }
}
