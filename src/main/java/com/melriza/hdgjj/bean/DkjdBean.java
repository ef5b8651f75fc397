/*
 * Holds status and state as two separate strings for one loan progress stage. Neither is derived
 * from the other.
 */
package com.melriza.hdgjj.bean;

import java.io.Serializable;

/** One stage of a loan's progress. */
public class DkjdBean implements Serializable {
    private String status;
    private String state;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
}
