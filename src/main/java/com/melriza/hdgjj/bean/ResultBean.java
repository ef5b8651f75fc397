package com.melriza.hdgjj.bean;

import java.io.Serializable;
import java.util.List;

/** One outlet of the outlet search: its list rows, detail rows and map position. */
public class ResultBean implements Serializable {
    private List<CommonBean> list;
    private List<CommonBean> content;
    private MapBean map;

    public List<CommonBean> getList() { return list; }
    public void setList(List<CommonBean> list) { this.list = list; }
    public List<CommonBean> getContent() { return content; }
    public void setContent(List<CommonBean> content) { this.content = content; }
    public MapBean getMap() { return map; }
    public void setMap(MapBean map) { this.map = map; }
}
