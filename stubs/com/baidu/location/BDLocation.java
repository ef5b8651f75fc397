// Stand-in for Baidu location SDK's BDLocation (com.baidu.location, not served): one position fix.
package com.baidu.location;

public class BDLocation {
    private final double latitude, longitude;
    private final String addr;

    public BDLocation(double latitude, double longitude, String addr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addr = addr;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getAddrStr() { return addr; }
}
