/*
 * Plain holder for a contract code and an account number. Both are set and read through getters
 * and setters with no checks.
 */
package com.melriza.hdgjj.dao;

public class CustomerInfoBean {
    private String contractCode; //合同编号
    private String extAccnum; //公积金账户

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getExtAccnum() {
        return extAccnum;
    }

    public void setExtAccnum(String extAccnum) {
        this.extAccnum = extAccnum;
    }
}
