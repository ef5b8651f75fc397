package com.melriza.hdgjj.bean;

import java.io.Serializable;
import java.util.List;

/** One row (a list of items) of a detail list. */
public class CommonListSubBean implements Serializable {
    private List<CommonSubBean> listsubbean;

    public List<CommonSubBean> getListsubbean() { return listsubbean; }
    public void setListsubbean(List<CommonSubBean> listsubbean) { this.listsubbean = listsubbean; }
}
