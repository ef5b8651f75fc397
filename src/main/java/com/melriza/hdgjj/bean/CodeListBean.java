/*
 * Mirrors one code table of a reply and parses a JSON array of such tables with Gson. It has the
 * same shape as Bean_Zhcx.CodeDetailBean but is a different type, so the two are not
 * interchangeable.
 */
package com.melriza.hdgjj.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/** One code table of a reply's "codeDetail": its type and its code/name pairs. */
public class CodeListBean implements Serializable {
    private String type;
    private List<InfoTqhkInfoBean> info;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public List<InfoTqhkInfoBean> getInfo() { return info; }
    public void setInfo(List<InfoTqhkInfoBean> info) { this.info = info; }

    /**
     * The TypeToken subclass keeps List<CodeListBean> past erasure, so Gson builds CodeListBean
     * elements rather than maps. A null string returns null, and text that is not such an array
     * makes Gson throw.
     */
    public static List<CodeListBean> arrayCodeListBeanFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<List<CodeListBean>>() {}.getType());
    }

    public static class InfoTqhkInfoBean implements Serializable {
        private String code;
        private String name;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
