/*
 * Data holder with a single allmsg string property.
 */
package com.melriza.hdgjj;

public class BaseMpaasBean {
    private String allmsg;

    public String getAllmsg() {
        return allmsg;
    }

    public void setAllmsg(String allmsg) {
        this.allmsg = allmsg;
    }
}
