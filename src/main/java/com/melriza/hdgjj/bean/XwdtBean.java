/*
 * Holds one news or notice row as four strings and parses a JSON array of them with Gson. The
 * field names must equal the JSON keys, because no naming annotation is used.
 */
package com.melriza.hdgjj.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/** One news/notice row of the news service (A0101). */
public class XwdtBean implements Serializable {
    private String titleId;
    private String title;
    /**
     * Kept exactly as sent. Sorting rows by this string compares text, which orders dates
     * correctly only when all of them share one fixed-width format.
     */
    private String releaseDate;
    private String classification;

    public String getTitleId() { return titleId; }
    public void setTitleId(String titleId) { this.titleId = titleId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getReleaseDate() { return releaseDate; }
    public void setReleaseDate(String releaseDate) { this.releaseDate = releaseDate; }
    public String getClassification() { return classification; }
    public void setClassification(String classification) { this.classification = classification; }

    public static List<XwdtBean> arrayXwdtBeanFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<List<XwdtBean>>() {}.getType());
    }
}
