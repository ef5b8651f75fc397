package com.melriza.hdgjj.dao.tuijianmenu;

import java.io.Serializable;

/**
 * 主页面的是否推荐表格item界面
 */
public class RecommendMenu implements Serializable{


    private String menuName;//功能名称
    private String menuImgRes;
    private String menuIcon;//图标
    private String isLogin;//是否需要登录
    private String menuLink;//功能链接
    private String ableUse;//是否可用
    /**
     * Stays 0 unless set, so 0 cannot be told apart from "no code given".
     */
    private int menuCode;//功能编号
    /**
     * Gson uses the no-arg constructor, so this initializer runs and a missing key keeps true.
     * Only an explicit false turns it off.
     */
    private boolean recommend = true;//是否推荐，默认true
    /**
     * Sets only name and image resource; the other text fields stay null and menuCode stays 0.
     */
    public RecommendMenu(String menuName, String menuImgRes) {
        this.menuName = menuName;
        this.menuImgRes = menuImgRes;
    }

    public RecommendMenu() {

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

    public int getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(int menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuImgRes() {
        return menuImgRes;
    }

    public void setMenuImgRes(String menuImgRes) {
        this.menuImgRes = menuImgRes;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }
}
