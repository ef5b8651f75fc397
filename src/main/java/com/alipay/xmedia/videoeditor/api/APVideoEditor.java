/*
 * Public editor type whose constructor forwards its string to VideoEditor.
 */
package com.alipay.xmedia.videoeditor.api;

import com.alipay.xmedia.videoeditor.base.VideoEditor;

public class APVideoEditor extends VideoEditor {

    public APVideoEditor(String business) {
        super(business);
    }
}
