/*
 * Holds one menu entry as plain string fields, set and read through accessors with no checks. Its
 * flags stay string codes rather than booleans, so testing one means comparing it against a code
 * such as "1", and any field never set reads as null.
 */
package com.melriza.hdgjj.dao;

import java.io.Serializable;

/**
 * One 提取 menu entry (from the menu configuration or the login reply). Flags are strings: ableUse
 * "1" usable, "0"/"2" blocked with notValidMsg; isLogin "1" needs a login, "0" not.
 */
public class TiquMenuBean implements Serializable {
    private String menuId;
    private String menuName;
    private String menuIcon;
    private String menuLink;
    private String isLogin;
    private String ableUse;
    /**
     * Unlike isLogin and ableUse, isFace has no codes given here; the class stores it as received.
     */
    private String isFace;
    /**
     * Null unless set, so showing it for a blocked entry needs a null check.
     */
    private String notValidMsg;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getMenuLink() {
        return menuLink;
    }

    public void setMenuLink(String menuLink) {
        this.menuLink = menuLink;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public String getAbleUse() {
        return ableUse;
    }

    public void setAbleUse(String ableUse) {
        this.ableUse = ableUse;
    }

    public String getIsFace() {
        return isFace;
    }

    public void setIsFace(String isFace) {
        this.isFace = isFace;
    }

    public String getNotValidMsg() {
        return notValidMsg;
    }

    public void setNotValidMsg(String notValidMsg) {
        this.notValidMsg = notValidMsg;
    }
}
