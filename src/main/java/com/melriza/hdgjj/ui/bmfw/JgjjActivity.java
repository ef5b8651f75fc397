/*
 * Shows an institution introduction page in the inherited web view: setUrl appends the api's
 * public query fields and the titleId set in initParams to a fixed gateway address. The handler
 * ignores every message.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.os.Handler;
import android.view.View;

import com.melriza.hdgjj.common.Base.BaseWebActivity;

public class JgjjActivity extends BaseWebActivity {

    public static final String TAG = "JgjjActivity";

    private String titleId;

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        setTitle("机构简介");
        titleId = "60";
    }

    @Override
    protected void onForward(View v) {

    }

    @Override
    protected String setUrl() {
        String url = "https://portal.example/miapp/APPHD.APPDynamicNews.html/gateway";
        String publicField = api.getPublicFieldForXw("");
        // titleId must be set by initParams first, or the query ends in "titleId=null".
        return url + publicField + "&titleId=" + titleId;
    }

    @Override
    protected void setHandler() {
        handler = new Handler(message -> {

            return false;
        });
    }

}
