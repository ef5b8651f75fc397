package com.netease.nim.uikitKh.business.session.actions;

import android.content.Intent;

import com.netease.nim.uikitKh.business.session.module.Container;

/**
 * An entry of the input panel's "+" area: its title, what a tap does, and the result of the screen
 * it starts (request codes are given out by the panel, one per action).
 */
public abstract class BaseAction {
    private final String title;
    private Container container;
    private int requestCode;

    protected BaseAction(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    protected Container getContainer() {
        return container;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    protected int getRequestCode() {
        return requestCode;
    }

    public abstract void onClick();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
