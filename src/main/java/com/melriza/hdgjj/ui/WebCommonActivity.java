package com.melriza.hdgjj.ui;

import com.melriza.hdgjj.common.Base.BaseWebActivity;
import com.melriza.hdgjj.common.Util.GlobalParams;

/**
 * A function of the web app: the route "fn" of the gateway's H5 page, with the public fields and,
 * for withdrawals, the "drawreason"; "title" is shown in the title bar.
 */
public class WebCommonActivity extends BaseWebActivity {

    @Override
    protected void initParams() {
        showForwardView(true);
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "" : title);
    }

    @Override
    protected String setUrl() {
        String fn = getIntent().getStringExtra("fn");
        String drawreason = getIntent().getStringExtra("drawreason");
        return GlobalParams.HTTP_SERVER_H5 + (fn == null ? "" : fn) + api.getPublicField()
                + (drawreason == null ? "" : "&drawreason=" + drawreason);
    }

    @Override
    protected void setHandler() {
    }
}
