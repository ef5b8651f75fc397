package com.mpaas.cdp.structure;

import java.util.HashMap;
import java.util.Map;

/**
 * An ad space with its ext info.
 */
public class SpaceInfo {
    public Map<String, String> extInfo = new HashMap<>();

    /** The value of key in the content's ext info, or null. */
    public static String spaceObjectInfoExtInfo(SpaceObjectInfo info, String key) {
        return info == null || info.bizExtInfo == null ? null : info.bizExtInfo.get(key);
    }
}
