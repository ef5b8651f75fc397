package com.mpaas.cdp.structure;

import java.util.HashMap;
import java.util.Map;

/**
 * One content (ad) of a space: its link (for a Lottie content, the animation's address) and ext info.
 */
public class SpaceObjectInfo {
    public String hrefUrl;
    public Map<String, String> bizExtInfo = new HashMap<>();

    public String getHrefUrl() {
        return hrefUrl;
    }
}
