/*
 * Holds one counter transaction to rate as ten strings and parses a JSON array of them with Gson.
 * Every field, including the id, date and flag, stays text, so any ordering, date handling or flag
 * test must happen where the bean is used. JSON keys must equal these field names exactly, since
 * no naming annotation is used.
 */
package com.melriza.hdgjj.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/** One counter transaction to rate. */
public class GmpjBean implements Serializable {
    /**
     * A string rather than a number, so an id with leading zeros or letters passes through
     * unchanged.
     */
    private String id;
    private String transdate;
    private String tradetype;
    private String trademsg;
    private String agentinstcode;
    private String agentinstmsg;
    private String counternum;
    private String countername;
    private String detail;
    /**
     * A reply without freeflag leaves null here, so compare it as "literal".equals(value) to avoid
     * a NullPointerException.
     */
    private String freeflag;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTransdate() { return transdate; }
    public void setTransdate(String transdate) { this.transdate = transdate; }
    public String getTradetype() { return tradetype; }
    public void setTradetype(String tradetype) { this.tradetype = tradetype; }
    public String getTrademsg() { return trademsg; }
    public void setTrademsg(String trademsg) { this.trademsg = trademsg; }
    public String getAgentinstcode() { return agentinstcode; }
    public void setAgentinstcode(String agentinstcode) { this.agentinstcode = agentinstcode; }
    public String getAgentinstmsg() { return agentinstmsg; }
    public void setAgentinstmsg(String agentinstmsg) { this.agentinstmsg = agentinstmsg; }
    public String getCounternum() { return counternum; }
    public void setCounternum(String counternum) { this.counternum = counternum; }
    public String getCountername() { return countername; }
    public void setCountername(String countername) { this.countername = countername; }
    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }
    public String getFreeflag() { return freeflag; }
    public void setFreeflag(String freeflag) { this.freeflag = freeflag; }

    /**
     * A fresh Gson and TypeToken on each call. Null input gives null, and a malformed array throws
     * from Gson.
     */
    public static List<GmpjBean> arrayGmpjBeanFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<List<GmpjBean>>() {}.getType());
    }
}
