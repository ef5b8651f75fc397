/*
 * Immutable share-panel entry pairing a display title with an icon resource id; ShareDialog reads
 * it to build each item.
 */
package com.melriza.hdgjj.utils.share;

/**
 * 分享面板上的一项：名称与图标
 */
public class ShareBean {

    private final String title;
    private final int iconRes;

    public ShareBean(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
