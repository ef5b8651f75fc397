/*
 * Pairs a heading string with the CommonSubBean items under it. Both are null until set, and the
 * setter stores the given list itself rather than a copy.
 */
package com.melriza.hdgjj.bean;

import java.io.Serializable;
import java.util.List;

/** A titled group of items. */
public class CommonTitleListSubBean implements Serializable {
    private String itemTitle;
    private List<CommonSubBean> listsubbean;

    public String getItemTitle() { return itemTitle; }
    public void setItemTitle(String itemTitle) { this.itemTitle = itemTitle; }
    public List<CommonSubBean> getListsubbean() { return listsubbean; }
    public void setListsubbean(List<CommonSubBean> listsubbean) { this.listsubbean = listsubbean; }
}
