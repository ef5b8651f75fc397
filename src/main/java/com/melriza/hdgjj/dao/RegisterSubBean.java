package com.melriza.hdgjj.dao;

import java.io.Serializable;

/**
 * What the registration form hands to the submit call: ID number, name, mobile, login password and
 * transaction password.
 */
public class RegisterSubBean implements Serializable {
    private String idCredNum;
    private String name;
    private String mobile;
    private String password;
    private String transPwd;

    public RegisterSubBean(String idCredNum, String name, String mobile, String password, String transPwd) {
        this.idCredNum = idCredNum;
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.transPwd = transPwd;
    }

    public String getIdCredNum() {
        return idCredNum;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getTransPwd() {
        return transPwd;
    }
}
