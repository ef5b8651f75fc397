/*
 * Holds the three strings of a house information reply: fwzldz, htqdrq and cqzh. Each stays null
 * until its setter runs or a parser fills it.
 */
package com.melriza.hdgjj.bean;

import java.io.Serializable;

/** House information reply (address, contract date, certificate). */
public class BeanFwxx implements Serializable {
    private String fwzldz;
    private String htqdrq;
    private String cqzh;

    public String getFwzldz() { return fwzldz; }
    public void setFwzldz(String fwzldz) { this.fwzldz = fwzldz; }
    public String getHtqdrq() { return htqdrq; }
    public void setHtqdrq(String htqdrq) { this.htqdrq = htqdrq; }
    public String getCqzh() { return cqzh; }
    public void setCqzh(String cqzh) { this.cqzh = cqzh; }
}
