/*
 * Wraps one repayment schedule's months as a list of HkjhsubBean. The list is stored as given and
 * is null until set.
 */
package com.melriza.hdgjj.bean;

import java.io.Serializable;
import java.util.List;

/** A repayment schedule. */
public class HkjhBean implements Serializable {
    private List<HkjhsubBean> hkjhsub;

    public List<HkjhsubBean> getHkjhsub() { return hkjhsub; }
    public void setHkjhsub(List<HkjhsubBean> hkjhsub) { this.hkjhsub = hkjhsub; }
}
