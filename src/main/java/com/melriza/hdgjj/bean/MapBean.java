package com.melriza.hdgjj.bean;

import java.io.Serializable;

/** Map position (x longitude, y latitude) and picture of an outlet. */
public class MapBean implements Serializable {
    private String x;
    private String y;
    private String img;

    public String getX() { return x; }
    public void setX(String x) { this.x = x; }
    public String getY() { return y; }
    public void setY(String y) { this.y = y; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
