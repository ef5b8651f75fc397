/*
 * Static helpers over the mPaaS launcher agent. The application context comes from the agent, and
 * services are looked up in its micro application context by interface name.
 */
package com.alipay.xmedia.common.biz.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;

/** The application context, its debug flag, and the services registered with the framework. */
public class AppUtils {
    public static Context getApplicationContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    public static boolean isDebug() {
        return isDebug(getApplicationContext());
    }

    public static boolean isDebug(Context context) {
        // A null context counts as not debuggable.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static <T> T getMediaService(Class<T> clazz) {
        // Same lookup as getService.
        return getService(clazz);
    }

    public static <T> T getService(Class<T> clazz) {
        MicroApplicationContext context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        // Null while the micro application context is unavailable. Otherwise it returns whatever
        // is registered under the class's fully qualified name, which may also be null.
        return context == null ? null : context.<T>findServiceByInterface(clazz.getName());
    }

    public static void loadLibrary(String name) {
        // Takes the name without the "lib" prefix and ".so"; a missing library throws
        // UnsatisfiedLinkError.
        System.loadLibrary(name);
    }
}
