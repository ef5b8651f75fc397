/*
 * Holds a result made of a MapBean, two CommonBean lists and a housecode string. Its static parser
 * turns a JSON array of such results into a list with Gson, the same way UserBean does, and also
 * fills the fields inherited from BaseBean.
 */
package com.melriza.hdgjj.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ZjlpResultBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -6061106709374840922L;

    private MapBean map;

    private List<CommonBean> content;

    private List<CommonBean> list;

    private String housecode;

    /**
     * Returns null for null input and throws JsonSyntaxException when the text is not a JSON
     * array. Nested content and list entries become CommonBean objects because Gson follows the
     * declared field types.
     */
    public static List<ZjlpResultBean> arrayZjlpResultBeanFromData(String str) {
        Type listType = new TypeToken<ArrayList<ZjlpResultBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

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

    public String getHousecode() {
        return housecode;
    }

    public void setHousecode(String housecode) {
        this.housecode = housecode;
    }
}
