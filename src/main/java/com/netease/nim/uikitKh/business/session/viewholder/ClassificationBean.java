package com.netease.nim.uikitKh.business.session.viewholder;

import java.util.List;

/**
 * A group of robot suggestions: title, subtitle, the entries and their ids, and the kind of answer
 * it came from ("Forward", "Welcome", or none).
 */
public class ClassificationBean {
    private String title = "", subTitle = "", msgType = "";
    private List<String> subList, listId;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public List<String> getSubList() { return subList; }
    public void setSubList(List<String> subList) { this.subList = subList; }
    public List<String> getListId() { return listId; }
    public void setListId(List<String> listId) { this.listId = listId; }
    public String getMsgType() { return msgType; }
    public void setMsgType(String msgType) { this.msgType = msgType; }
}
