package com.melriza.hdgjj.common.Util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The older screens that are alive, so the app can close them all at once. */
public class KActivityStack {
    private static final KActivityStack INSTANCE = new KActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static KActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every screen on the stack and the given one. */
    public void appExit(Activity current) {
        for (Activity a : new ArrayList<>(activities)) {
            if (!a.isFinishing()) a.finish();
        }
        activities.clear();
        if (current != null && !current.isFinishing()) current.finish();
    }
}
