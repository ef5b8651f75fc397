/*
 * Holds a result made of two CommonBean lists, a MapBean and a websitecode string, exposed through
 * plain getters and setters.
 */
package com.melriza.hdgjj.bean;

import java.io.Serializable;
import java.util.List;

public class YyyresultBean implements Serializable {

    /**
     * A fixed serial version keeps previously serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -6091106709074840922L;

    /**
     * content and list are separate fields; each stays null until its setter is called.
     */
    private List<CommonBean> content;

    private List<CommonBean> list;

    private String websitecode;

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public List<CommonBean> getContent() {
        return content;
    }

    public void setContent(List<CommonBean> content) {
        this.content = content;
    }

    public List<CommonBean> getList() {
        return list;
    }

    public void setList(List<CommonBean> list) {
        this.list = list;
    }

    public String getWebsitecode() {
        return websitecode;
    }

    public void setWebsitecode(String websitecode) {
        this.websitecode = websitecode;
    }
}
