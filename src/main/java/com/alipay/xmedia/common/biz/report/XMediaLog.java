/*
 * Builds a ReportItem from loose arguments, or takes a ready-made one, and formats it into a
 * single log line.
 */
package com.alipay.xmedia.common.biz.report;

import android.util.Log;

import com.alipay.xmedia.serviceapi.report.ReportItem;

import java.util.LinkedHashMap;

/** Behaviour reports of the media SDK, written to the log under tag "XMediaLog". */
public class XMediaLog {
    public static void reportEvent(String caseId, String seedId, LinkedHashMap<String, String> args, boolean print) {
        ReportItem item = ReportItem.create().caseId(caseId).seedId(seedId).needPrint(print);
        // Entries are copied into the item's own map. Null args leaves that map empty.
        if (args != null) item.args.putAll(args);
        reportEvent(item);
    }

    public static void reportEvent(ReportItem item) {
        // Unset params print as "null", e.g. seed=s1,case=c1,p1=null,p2=null,p3=null,args={k=v}.
        // The args keep insertion order.
        String line = "seed=" + item.seedId + ",case=" + item.caseId + ",p1=" + item.param1 + ",p2=" + item.param2
                + ",p3=" + item.param3 + ",args=" + item.args;
        // needPrint chooses info level over debug.
        if (item.needPrint) Log.i("XMediaLog", line);
        else Log.d("XMediaLog", line);
    }
}
