/*
 * Builds loggers that share the VideoEditor module, use level 1 and take the module name as their
 * tag, and forwards events to XMediaLog with its boolean flag fixed to false.
 */
package com.alipay.xmedia.videoeditor.utils;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.report.XMediaLog;

import java.util.LinkedHashMap;

public class LogUtils
{
	public static Logger getLogger(String module)
	{
		return Logger.getLogger(module).setLogModule("VideoEditor").setLogLevel(1).setTag(module);
	}

	public static void reportEvent(String event, String tag, LinkedHashMap<String, String> map)
	{
		XMediaLog.reportEvent(event, tag, map, false);
	}
}
