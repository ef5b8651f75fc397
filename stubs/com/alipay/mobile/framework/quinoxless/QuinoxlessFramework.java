// Stand-in for the mPaaS Quinoxless framework start-up (not served by any registry):
// setup() attaches the Application, init() registers the service stand-ins and reports onPostInit.
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;

import com.alipay.android.phone.scancode.export.ScanService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

public class QuinoxlessFramework {
    private static IInitCallback callback;

    public interface IInitCallback {
        void onPostInit();
    }

    public static void setup(Application app, IInitCallback cb) {
        callback = cb;
        LauncherApplicationAgent.getInstance().attach(app);
    }

    public static void init() {
        MicroApplicationContext context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        context.registerService(RpcService.class.getName(), new RpcService());
        context.registerService(TaskScheduleService.class.getName(), new TaskScheduleService());
        context.registerService(ScanService.class.getName(), new ScanService());
        if (callback != null) {
            callback.onPostInit();
        }
    }
}
