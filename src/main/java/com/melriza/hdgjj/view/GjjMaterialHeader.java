/*
 * Builds a pull-to-refresh MaterialHeader with full width, wrap-content height, 30-pixel padding
 * on every side and the app's primary color as its only ring color; callers fetch it with
 * getHeader to attach it to a PtrFrameLayout.
 */
package com.melriza.hdgjj.view;

import android.content.Context;
import android.view.ViewGroup;

import com.melriza.hdgjj.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

public class GjjMaterialHeader {
    MaterialHeader header = null;

    public GjjMaterialHeader(Context context) {
        header = new MaterialHeader(context);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(30,30, 30, 30);
        // A one-element array gives the progress ring a single color.
        int[] colors = { context.getResources().getColor(R.color.colorPrimary)};
        header.setColorSchemeColors(colors);
    }
    public MaterialHeader getHeader() {
        return header;
    }



}
