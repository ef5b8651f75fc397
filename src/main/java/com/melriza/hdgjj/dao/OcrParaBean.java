/*
 * Holds four flat String values, ywflbm, ywqd, clbm and cityId, whose names match fields spread
 * across OcrBeans' OcrBean, DataBean and CommonBean. It has no logic, and each field is null until
 * its setter runs.
 */
package com.melriza.hdgjj.dao;

public class OcrParaBean {
    private String ywflbm;
    private String ywqd;
    private String clbm;
    private String cityId;

    public String getYwflbm() {
        return ywflbm;
    }

    public void setYwflbm(String ywflbm) {
        this.ywflbm = ywflbm;
    }

    public String getYwqd() {
        return ywqd;
    }

    public void setYwqd(String ywqd) {
        this.ywqd = ywqd;
    }

    public String getClbm() {
        return clbm;
    }

    public void setClbm(String clbm) {
        this.clbm = clbm;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
