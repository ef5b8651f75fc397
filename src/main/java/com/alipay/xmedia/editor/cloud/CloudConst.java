/*
 * Holds the configuration key used to register and fetch the common video edit settings.
 */
package com.alipay.xmedia.editor.cloud;

public interface CloudConst {
    String COMMON_CONF = "ap_xmedia_video_edit_common";
}
