package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.util.List;

/**
 * GGSSCX01 reply for the search screen: the hot search words.
 */
public class SearchBean extends HttpReslut {
    private List<String> searchArr;

    public List<String> getSearchArr() {
        return searchArr;
    }

    public void setSearchArr(List<String> searchArr) {
        this.searchArr = searchArr;
    }
}
