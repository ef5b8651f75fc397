/*
 * Opens a page of the container identified by H5_ID, choosing at call time whichever mini-program
 * runtime is on the classpath. chooseOpener probes for the Ariver entry class first and the Nebula
 * H5 service second. It returns an opener for the first one found, or null, in which case openPage
 * does nothing. The Ariver path needs a live top activity and tags the bundle before starting the
 * page. The Nebula path starts the page from the top activity when one exists, and otherwise
 * launches the app in the current process.
 */
package com.mpaas.opensdk.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.service.H5Service;

import java.lang.ref.WeakReference;

public class UriLauncher {

	public static final String H5_ID = "20000067";

	private interface IOpenPage {

		void openPage(Bundle bundle);

	}

	/**
	 * Ariver wins when both runtimes are present. The probe runs on every call because a new
	 * opener is created each time.
	 */
	static IOpenPage chooseOpener() {
		if (isAriverExists()) {
			return new AriverOpener();
		}
		if (isNebulaExists()) {
			return new NebulaOpener();
		}
		return null;
	}

	/**
	 * Only a missing class is caught. Other linkage or initialisation errors from Class.forName
	 * propagate to the caller.
	 */
	static boolean isAriverExists() {
		try {
			Class.forName("com.alibaba.ariver.integration.RVMain");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	static boolean isNebulaExists() {
		try {
			Class.forName("com.alipay.mobile.h5container.service.H5Service");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/**
	 * @param bundle 启动参数；如果不存在小程序sdk则忽略
	 */
	public static void openPage(Bundle bundle) {
		IOpenPage openPage = chooseOpener();
		if (openPage != null) {
			openPage.openPage(bundle);
		}
	}

	private static class AriverOpener implements IOpenPage {

		@Override
		public void openPage(Bundle bundle) {
			// If the environment service reports no top activity, nothing is opened and the bundle
			// is left unchanged.
			Context activity = ((RVEnvironmentService) RVProxy.get(RVEnvironmentService.class)).getTopActivity().get();
			if (activity != null) {
				// Writes into the caller's bundle in place, so the caller sees the added entry
				// after the call.
				bundle.putString("_mp_code", "ap");
				RVAppRecord startParams = new RVAppRecord(H5_ID, bundle, null);
				RVMain.startPage(activity, startParams, false);
			}
		}

	}

	private static class NebulaOpener implements IOpenPage {

		@Override
		public void openPage(Bundle bundle) {
			// Either the weak reference or its target may be null, and both cases fall through to
			// the startApp branch.
			WeakReference<Activity> weakActivity = LauncherApplicationAgent
					.getInstance().getMicroApplicationContext().getTopActivity();
			Activity activity;
			if (weakActivity != null) {
				activity = weakActivity.get();
			} else {
				activity = null;
			}

			if (activity != null) {
				H5Service h5Service = (H5Service) LauncherApplicationAgent
						.getInstance().getMicroApplicationContext()
						.findServiceByInterface(H5Service.class.getName());
				H5Bundle h5Bundle = new H5Bundle();
				h5Bundle.setParams(bundle);

				// When no H5Service is registered, nothing is opened and nothing is logged.
				if (h5Service != null) {
					LoggerFactory.getTraceLogger().debug("NebulaOpener", "openH5Page..." + bundle.toString());
					h5Service.startPageFromActivity(activity, h5Bundle);
				}
			} else {   //没有Activity时通过startApp在当前进程中拉起
				// This also changes the caller's bundle, so the flag stays set after the call.
				bundle.putBoolean("START_APP_IN_CURRENT_PROCESS", true);
				LauncherApplicationAgent.getInstance().getMicroApplicationContext()
						.startApp("", H5_ID, bundle);
			}
		}

	}

}
