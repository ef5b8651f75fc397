package com.melriza.hdgjj.ui.bmfw;

import android.os.Handler;

import com.melriza.hdgjj.common.Base.BaseWebActivity;
import com.melriza.hdgjj.utils.Settings;

/**
 * One online survey (网上调查) as a web page: the survey page (setting "wsdc.page") with the survey's
 * template id and the visitor token that WsdcListActivity passes ("tpl_id", "accessToken").
 */
public class WsdcContentActivity extends BaseWebActivity {

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "" : title);
    }

    @Override
    protected String setUrl() {
        String page = Settings.get("wsdc.page", HTTP_SERVER + "questionnaire.html/gateway");
        return page + api.getPublicField() + "&tpl_id=" + getIntent().getStringExtra("tpl_id")
                + "&access_token=" + getIntent().getStringExtra("accessToken");
    }

    @Override
    protected void setHandler() {
        handler = new Handler(message -> false);
    }
}
