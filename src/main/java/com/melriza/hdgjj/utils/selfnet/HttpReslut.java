package com.melriza.hdgjj.utils.selfnet;

import java.io.Serializable;

/**
 * Common head of every gateway reply: recode "000000" is success, msg the text shown to the user.
 * Reply beans extend it and add their own fields; Gson fills them by name.
 */
public class HttpReslut implements Serializable {
    private String recode;
    private String msg;

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrorMsg() {
        return msg;
    }
}
