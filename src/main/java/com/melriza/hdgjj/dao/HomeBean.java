/*
 * Groups three payloads typed by other beans: a list of HomeImageBean.Result items, one
 * MenuAllListBean.ResultBean and a list of AdListBean.Result entries. Each has a getter and a
 * setter that store or return the reference unchanged, and each is null until set.
 */
package com.melriza.hdgjj.dao;

import com.google.gson.annotations.SerializedName;
import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.util.List;

public class HomeBean extends HttpReslut {

    /**
     * Gson fills __apitype from the JSON key "__APITYPE" because of this annotation.
     */
    @SerializedName("__APITYPE")
    private String __apitype;
    private String __errcode;
    private String __errmsg;
    private String __token;
    private String timestamp;
    private String code;

    public MenuAllListBean.ResultBean getMenusResult() {
        return menusResult;
    }

    public void setMenusResult(MenuAllListBean.ResultBean menusResult) {
        this.menusResult = menusResult;
    }

    private MenuAllListBean.ResultBean menusResult;
    private List<AdListBean.Result> helpResult;

    public List<AdListBean.Result> getHelpResult() {
        return helpResult;
    }

    public void setHelpResult(List<AdListBean.Result> helpResult) {
        this.helpResult = helpResult;
    }

    private List<HomeImageBean.Result> result;

    public List<HomeImageBean.Result> getResult() {
        return result;
    }

    public void setResult(List<HomeImageBean.Result> result) {
        this.result = result;
    }
}
