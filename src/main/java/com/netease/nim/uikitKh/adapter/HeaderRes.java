/*
 * Pairs an inflated header View with its layout resource id. The adapter matches on that id to
 * skip duplicate headers or state views, to remove them, and to tell the header bind hook which
 * layout it is binding.
 */
package com.netease.nim.uikitKh.adapter;

import android.view.View;

public class HeaderRes {
    /*
    * view
    * */
    private View mView;
    /*
    *布局资源id
    * */
    private int mLayoutRes;

    public HeaderRes(View mView,int layoutRes) {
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
