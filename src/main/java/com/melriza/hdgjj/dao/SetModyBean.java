/*
 * Holds a login type, an isTransPwd string and a needLogin flag that starts false, as a plain
 * Serializable value object; unlike the response beans beside it, it does not extend HttpReslut.
 */
package com.melriza.hdgjj.dao;

import java.io.Serializable;

public class SetModyBean implements Serializable {

    private boolean isNeedLogin=false;

    private String logintype;
    private String isTransPwd;
    public String getLogintype() {
        return logintype;
    }
    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }


    public String getIsTransPwd() {
        return isTransPwd;
    }

    public void setIsTransPwd(String isTransPwd) {
        this.isTransPwd = isTransPwd;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
    }
}
