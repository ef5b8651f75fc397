/*
 * Holds a name string and an int, both set together by the only constructor and replaceable later
 * through setters that check nothing.
 */
package com.melriza.hdgjj.dao;

public class MapListBean {
    private String mapName;
    private int mapRes;
    public MapListBean(String mapName, int mapRes){
        this.mapName = mapName;
        this.mapRes = mapRes;

    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public int getMapRes() {
        return mapRes;
    }

    public void setMapRes(int mapRes) {
        this.mapRes = mapRes;
    }
}
