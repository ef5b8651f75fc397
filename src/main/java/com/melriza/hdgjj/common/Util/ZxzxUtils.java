package com.melriza.hdgjj.common.Util;

/** Time stamp of an online-consult message. */
public class ZxzxUtils {

    public static String getZxzxDate() {
        return Utils.getZxzxDate();
    }
}
