/*
 * Holds one consulting message as ten fields, with no Gson helper and no Serializable. ZxzxAdapter
 * reads msgfrom, cmd, msg and date from it to lay out a chat row.
 */
package com.melriza.hdgjj.bean;


/** One online-consult message, stored with FinalDb. */
public class ZxzxBean {
    /**
     * The only non-string field; it stays 0 until set.
     */
    private int id;
    private String userid;
    private String username;
    private String msg;
    private String date;
    /**
     * ZxzxAdapter shows the row on the left only when this equals "IN" exactly. A null value or
     * any other text, including "in", puts it on the right.
     */
    private String msgfrom;
    private String chatid;
    private String recordid;
    /**
     * When this equals "picture", ZxzxAdapter hides the text, loads msg as an image address with
     * Glide and makes the image tappable. Any other value, null included, shows msg as text.
     */
    private String cmd;
    private String current;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getMsgfrom() { return msgfrom; }
    public void setMsgfrom(String msgfrom) { this.msgfrom = msgfrom; }
    public String getChatid() { return chatid; }
    public void setChatid(String chatid) { this.chatid = chatid; }
    public String getRecordid() { return recordid; }
    public void setRecordid(String recordid) { this.recordid = recordid; }
    public String getCmd() { return cmd; }
    public void setCmd(String cmd) { this.cmd = cmd; }
    public String getCurrent() { return current; }
    public void setCurrent(String current) { this.current = current; }
}
