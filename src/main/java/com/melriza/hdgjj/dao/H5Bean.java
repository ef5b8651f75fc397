package com.melriza.hdgjj.dao;

import java.io.Serializable;

/**
 * One parameter handed to an H5 page: keyName is the parameter's name, valueName its value.
 */
public class H5Bean implements Serializable {
    private String keyName;
    private String valueName;

    public H5Bean(String keyName, String valueName) {
        this.keyName = keyName;
        this.valueName = valueName;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }
}
