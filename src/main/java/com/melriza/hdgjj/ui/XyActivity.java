package com.melriza.hdgjj.ui;

import android.os.Handler;

import com.melriza.hdgjj.common.Base.BaseWebActivity;
import com.melriza.hdgjj.common.Util.GlobalParams;

/**
 * The privacy policy ("隐私政策") or the user agreement (any other title) as a gateway web page; the extra
 * "title" names which one and is shown as the heading.
 */
public class XyActivity extends BaseWebActivity {

    private String xyTitle;

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        xyTitle = getIntent().getStringExtra("title");
        setTitle(xyTitle == null ? "" : xyTitle);
    }

    @Override
    protected String setUrl() {
        return "隐私政策".equals(xyTitle) ? PAGE_YSZC : PAGE_YHXY;
    }

    @Override
    protected void setHandler() {
        handler = new Handler(message -> false);
    }
}
