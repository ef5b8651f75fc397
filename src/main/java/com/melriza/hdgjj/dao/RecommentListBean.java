/*
 * Holds a parsed menu-list response. Gson fills the top-level status strings and the menuArr list,
 * and each MenuArrBean carries one menu entry's display and access strings. Only menuArr has
 * accessors, so through this class callers reach the entries alone and never the status fields.
 */
package com.melriza.hdgjj.dao;

import com.google.gson.annotations.SerializedName;
import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.io.Serializable;
import java.util.List;

public class RecommentListBean extends HttpReslut {

    /**
     * The annotation binds the JSON key "__APITYPE" to this lower-case field; the other fields
     * match JSON keys by their own names.
     */
    @SerializedName("__APITYPE")
    private String __apitype;
    private String __errcode;
    private String __errmsg;
    private String __token;
    private String code;
    /**
     * Public as well as exposed through getMenuArr and setMenuArr; it stays null when the response
     * has no menuArr key, so callers must check before iterating.
     */
    public List<MenuArrBean> menuArr;
    private String timestamp;

    public List<MenuArrBean> getMenuArr() {
        return menuArr;
    }

    public void setMenuArr(List<MenuArrBean> menuArr) {
        this.menuArr = menuArr;
    }

    /**
     * Flags such as ableUse, isFace and isLogin are kept as Strings rather than booleans, so
     * callers compare text, and a missing key leaves the field null.
     */
    public static class MenuArrBean implements Serializable {
        private String ableUse;
        private String isFace;
        private String isLogin;
        private String menuIcon;
        private String menuId;
        private String menuLink;
        private String menuName;
        private String notValidMsg;

        public String getNotValidMsg() {
            return notValidMsg;
        }

        public void setNotValidMsg(String notValidMsg) {
            this.notValidMsg = notValidMsg;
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

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public String getMenuLink() {
            return menuLink;
        }

        public void setMenuLink(String menuLink) {
            this.menuLink = menuLink;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }
    }
}
