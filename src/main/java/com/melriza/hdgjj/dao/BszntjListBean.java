package com.melriza.hdgjj.dao;

import java.io.Serializable;

/**
 * One rolling notice of the home tab (办事指南推荐): the document id opened in the news detail page
 * and its title. Serializable because the list is kept in ACache under "bszntjList".
 */
public class BszntjListBean implements Serializable {
    private String docid;
    private String doctitle;

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getDoctitle() {
        return doctitle;
    }

    public void setDoctitle(String doctitle) {
        this.doctitle = doctitle;
    }
}
