package com.melriza.hdgjj.dao.tuijianmenu;

import java.io.Serializable;

/**
 * 全部查询的表格item界面
 */
public class MenuList implements Serializable {

    private String menuName;//功能名称
    private String menuIcon;//图标
    private String notValidMsg;//暂未开通的提示
    private String isLogin;//是否需要登录
    private String menuLink;//功能链接
    private String ableUse;//是否可用
    /**
     * Neither constructor argument covers this field, so it stays null until the setter is called.
     */
    private String menuImgRes;

    public String getNotValidMsg() {
        return notValidMsg;
    }

    public void setNotValidMsg(String notValidMsg) {
        this.notValidMsg = notValidMsg;
    }

    /**
     * notValidMsg and menuImgRes are not set here and start null. isLogin and ableUse are flags
     * held as text, so compare them as strings, not booleans.
     */
    public MenuList(String menuName, String menuIcon, String isLogin, String menuLink, String ableUse) {
        this.menuName = menuName;
        this.menuIcon = menuIcon;
        this.isLogin = isLogin;
        this.menuLink = menuLink;
        this.ableUse = ableUse;
    }

    public void setMenuName(String menuName){
        this.menuName = menuName;
    }
    public String getMenuName(){
        return menuName;
    }
    public void setMenuIcon(String menuIcon){
        this.menuIcon = menuIcon;
    }
    public String getMenuIcon(){
        return menuIcon;
    }
    public void setIsLogin(String isLogin){
        this.isLogin = isLogin;
    }
    public String getIsLogin(){
        return isLogin;
    }
    public void setMenuLink(String menuLink){
        this.menuLink = menuLink;
    }
    public String getMenuLink(){
        return menuLink;
    }
    public void setAbleUse(String ableUse){
        this.ableUse = ableUse;
    }
    public String getAbleUse(){
        return ableUse;
    }

    public String getMenuImgRes() {
        return menuImgRes;
    }

    public void setMenuImgRes(String menuImgRes) {
        this.menuImgRes = menuImgRes;
    }
}
