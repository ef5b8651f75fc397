/*
 * Pairs an inflated footer View with the layout resource id it was inflated from. The adapter
 * matches footers by that id to skip duplicates, remove them and bind them.
 */
package com.netease.nim.uikitKh.adapter;

import android.view.View;

public class FooterRes {
    /*
    * view
    * */
    private View mView;
    /*
    *布局资源id
    * */
    private int mLayoutRes;

    public FooterRes(View mView,int layoutRes) {
        this.mView = mView;
        this.mLayoutRes = layoutRes;
    }

    public View getmView() {
        return mView;
    }

    public void setmView(View mView) {
        this.mView = mView;
    }

    public int getmLayoutRes() {
        return mLayoutRes;
    }

    public void setmLayoutRes(int mLayoutRes) {
        this.mLayoutRes = mLayoutRes;
    }
}
