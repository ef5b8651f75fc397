package com.melriza.hdgjj.dao;

/**
 * EventBus message between screens. id tells what happened: "1"/"2" switch the login form (face or
 * password), "3" carries the online-service flag and URL from the home menu reply, "5" a fresh
 * login's menus, "dk" a loan balance.
 */
public class EvenBusBean {
    private String id;
    private String wkfflag;
    private String zxkfurl;
    private String lnBal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWkfflag() {
        return wkfflag;
    }

    public void setWkfflag(String wkfflag) {
        this.wkfflag = wkfflag;
    }

    public String getZxkfurl() {
        return zxkfurl;
    }

    public void setZxkfurl(String zxkfurl) {
        this.zxkfurl = zxkfurl;
    }

    public String getLnBal() {
        return lnBal;
    }

    public void setLnBal(String lnBal) {
        this.lnBal = lnBal;
    }
}
