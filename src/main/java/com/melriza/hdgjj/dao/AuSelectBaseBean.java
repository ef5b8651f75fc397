/*
 * Pairs a default flag held as a string with a local boolean selection state. The selection starts
 * false until setIsSelect is called.
 */
package com.melriza.hdgjj.dao;

import java.io.Serializable;

public class AuSelectBaseBean implements Serializable {


    private String isDefault;//是否默认，1默认0非默认


    private boolean isSelect;


    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }
}
