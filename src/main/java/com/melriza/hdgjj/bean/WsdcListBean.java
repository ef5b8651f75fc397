/*
 * Holds one survey's tpl_id and tpl_name and parses a JSON array of them with Gson. The underscore
 * names must match the JSON keys exactly, because no naming annotation maps them.
 */
package com.melriza.hdgjj.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/** One online survey. */
public class WsdcListBean implements Serializable {
    private String tpl_id;
    private String tpl_name;

    public String getTpl_id() { return tpl_id; }
    public void setTpl_id(String tpl_id) { this.tpl_id = tpl_id; }
    public String getTpl_name() { return tpl_name; }
    public void setTpl_name(String tpl_name) { this.tpl_name = tpl_name; }

    /**
     * Null input gives null, and text that is not a JSON array makes Gson throw.
     */
    public static List<WsdcListBean> arrayWsdcListBeanFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<List<WsdcListBean>>() {}.getType());
    }
}
