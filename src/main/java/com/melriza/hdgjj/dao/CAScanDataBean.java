package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

/**
 * Reply of the certificate (CA) scan upload; data is the server's answer for the scanned code.
 */
public class CAScanDataBean extends HttpReslut {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
