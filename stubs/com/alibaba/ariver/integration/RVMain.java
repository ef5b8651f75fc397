// Stand-in for the Ariver RVMain (not served by any registry): starts an app's page. Every app id
// opens the start param "url" (origin rewritten by Settings.url) in the Nebula stand-in's H5 page.
package com.alibaba.ariver.integration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.melriza.hdgjj.utils.Settings;
import com.mpaas.nebula.adapter.api.H5StandInActivity;

public class RVMain {
    public static void startPage(Context context, RVAppRecord record, boolean newTask) {
        Intent intent = new Intent(context, H5StandInActivity.class);
        if (record.getStartParams() != null) {
            intent.putExtras(record.getStartParams());
            intent.putExtra(H5StandInActivity.EXTRA_URL, Settings.url(record.getStartParams().getString("url")));
        }
        if (newTask || !(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
