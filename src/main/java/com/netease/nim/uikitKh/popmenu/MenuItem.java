/*
 * Holds one immutable menu entry: an icon resource id (0 shows none in DropPopMenu), the id
 * reported as the row id, and the title text.
 */
package com.netease.nim.uikitKh.popmenu;

/**
 * An entry of a drop-down menu: icon, id and title.
 */
public class MenuItem {
    private final int itemResId;
    private final int itemId;
    private final String itemTitle;

    public MenuItem(int itemResId, int itemId, String itemTitle) {
        this.itemResId = itemResId;
        this.itemId = itemId;
        this.itemTitle = itemTitle;
    }

    public int getItemResId() { return itemResId; }

    public int getItemId() { return itemId; }

    public String getItemTitle() { return itemTitle; }
}
