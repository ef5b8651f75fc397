// Stand-in for Baidu location SDK's LocationClientOption (com.baidu.location, not served): the options the
// callers set; the stand-in client has one fix source, so only the values are kept.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    LocationMode mode = LocationMode.Hight_Accuracy;
    boolean openGps;
    String coorType = "gcj02";
    int scanSpan, priority;
    boolean disableCache;

    public void setLocationMode(LocationMode mode) { this.mode = mode; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setPriority(int priority) { this.priority = priority; }
    public void disableCache(boolean disableCache) { this.disableCache = disableCache; }
}
