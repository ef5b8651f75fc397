// Stand-in for the ARTVC SDK ToolSet (not served by any registry).
package com.alipay.mobile.artvc.utils;

import com.alipay.mobile.artvc.constants.PublishVideoSource;

public class ToolSet {
    public static boolean isStrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The source of that name, or null for an empty name. */
    public static PublishVideoSource StringToVideoSource(String s) {
        return isStrEmpty(s) ? null : new PublishVideoSource(s);
    }
}
