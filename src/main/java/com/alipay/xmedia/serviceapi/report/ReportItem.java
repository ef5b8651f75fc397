/*
 * Fluent builder for a report. create() gives an empty item and each setter returns this.
 * XMediaLog.reportEvent reads the public fields directly.
 */
package com.alipay.xmedia.serviceapi.report;

import java.util.LinkedHashMap;

/** One behaviour event: seed and case ids, three params and extra args. */
public class ReportItem {
    public String seedId, caseId, param1, param2, param3;
    /**
     * Final and owned by each item, so args added to one item never appear in another.
     */
    public final LinkedHashMap<String, String> args = new LinkedHashMap<>();
    /**
     * false by default, which XMediaLog logs at debug level.
     */
    public boolean needPrint;

    public static ReportItem create() {
        return new ReportItem();
    }

    public ReportItem seedId(String v) { seedId = v; return this; }

    public ReportItem caseId(String v) { caseId = v; return this; }

    public ReportItem param1(String v) { param1 = v; return this; }

    public ReportItem param2(String v) { param2 = v; return this; }

    public ReportItem param3(String v) { param3 = v; return this; }

    public ReportItem putArgs(String key, String value) {
        // Putting an existing key again replaces its value but keeps the key's first position.
        args.put(key, value);
        return this;
    }

    public ReportItem needPrint(boolean print) {
        needPrint = print;
        return this;
    }
}
