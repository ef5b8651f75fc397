/*
 * On process start it stores the singleton, initialises Settings, starts tracking activities, then
 * boots the mPaaS quinoxless framework. The framework's post-init callback registers MyJSApiPlugin
 * and the two H5 providers. Lifecycle callbacks, which run on the main thread, fill and empty the
 * activity list, and exit finishes everything the list holds. The static cleanLoginState only
 * touches AppUserInfo. The name and ID number go through SpUtils, so they outlive a restart.
 */
package com.melriza.hdgjj;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;
import com.alipay.mobile.nebula.provider.H5NebulaFileProvider;
import com.alipay.mobile.nebula.provider.MPH5OnKeyDownProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.hsjsapi.MyJSApiPlugin;
import com.melriza.hdgjj.utils.Settings;
import com.melriza.hdgjj.utils.SpUtils;
import com.mpaas.nebula.adapter.api.MPNebula;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: starts mPaaS, registers the H5 plugin and providers, keeps the open activities
 * so exit() can close them, and remembers the last logged-in user's name and ID number.
 */
public class App extends Application {
    /**
     * Set in onCreate, and null before the application is created.
     */
    private static App instance;
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Done first, so Settings is initialised before the framework or any activity runs.
        Settings.init(this);
        // Registered before any activity can exist, so each one is added as it is created.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing an activity that exit already cleared does nothing.
                activities.remove(activity);
            }
        });
        // The post-init callback is handed to setup before init is called.
        QuinoxlessFramework.setup(this, new QuinoxlessFramework.IInitCallback() {
            @Override
            public void onPostInit() {
                // JS API actions the H5 pages call, as MyJSApiPlugin.onPrepare lists them
                MPNebula.registerH5Plugin(MyJSApiPlugin.class.getName(), "", "page", new String[]{
                        "needlogin", "writedata", "readdata", "face", "sfrz", "zcwritedata", "zcreaddata",
                        "aesencrypt", "saveimage", "pullsecretkey", "pullgrzh", "map", "ocr", "refdifface",
                        "changeLoginPhone", "downloadFile", "shareDetailsNews", "getLocation", "reLogin",
                        "pushData", "upkeyboard", "tencentFaceCheck", "callphone", "h5PageShouldLoadUrl"});
                // Both providers are installed under their provider interface names once the
                // framework has finished init.
                H5Utils.setProvider(H5NebulaFileProvider.class.getName(), new H5NebulaFileProviderImpl());
                H5Utils.setProvider(MPH5OnKeyDownProvider.class.getName(), new H5OnKeyDownProvider());
            }
        });
        QuinoxlessFramework.init();
    }

    /**
     * Closes every open screen (the user refused the policy).
     */
    public void exit() {
        // Iterates over a copy so a removal during finish() cannot break the loop. clear then
        // empties the list at once, and later onActivityDestroyed calls find nothing to remove.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Forgets the logged-in session: token, login data and the chosen accounts. The last user's
     * name and ID number stay for the next login.
     */
    public static void cleanLoginState() {
        AppUserInfo info = AppUserInfo.getInstance();
        // Uses a fresh LoginBean rather than null, keeping AppUserInfo's non-null rule. Bridge
        // contexts, OCR fields and menus are left as they are.
        info.setAppUserBean(new LoginBean());
        info.setLoginJson("");
        info.setGrzh("");
        info.setGrzhMoney("");
        info.setGrzhztDesc("");
        info.setDwhth("");
        info.setHomeDwhth("");
        info.setDwhthMoney("");
        info.setHomeDwhthMoney("");
        info.setDwhthState("");
    }

    public String getZjhm() {
        // Stored under the key "zjhm" in SpUtils, so it outlives the process; "name" works the
        // same way.
        return SpUtils.getSpString("zjhm");
    }

    public void setZjhm(String zjhm) {
        SpUtils.putSpString("zjhm", zjhm);
    }

    public String getName() {
        return SpUtils.getSpString("name");
    }

    public void setName(String name) {
        SpUtils.putSpString("name", name);
    }
}
