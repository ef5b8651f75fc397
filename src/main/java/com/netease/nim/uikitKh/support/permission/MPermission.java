/*
 * Used as a chain: with(activity), then setRequestCode and permissions, then request(). If nothing
 * is missing, request() calls the granted handler at once; otherwise it asks the system only for
 * the missing permissions. The activity must pass its own permission result to the static
 * onRequestPermissionsResult. That method sorts the answer into granted, never-ask-again or
 * denied, and calls the activity's public methods whose matching annotation carries the same
 * request code.
 */
package com.netease.nim.uikitKh.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.netease.nim.uikitKh.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikitKh.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikitKh.support.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions by request code: asks for the permissions still missing, and reports the
 * answer to the activity's method annotated with the code (granted, denied, or denied for good).
 */
public class MPermission {
    private final Activity activity;
    private int requestCode;
    /**
     * With the empty default, request() finds nothing missing and goes straight to the granted
     * handler.
     */
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> missing = missing(activity, permissions);
        // Before Android M nothing is ever counted as missing, so this branch always reports
        // granted there.
        if (missing.isEmpty()) {
            call(activity, OnMPermissionGranted.class, requestCode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    /** Logs which of the permissions are granted (granted true) or missing (false). */
    public static void printMPermissionResult(boolean granted, Activity activity, String[] permissions) {
        List<String> missing = missing(activity, permissions);
        for (String p : permissions) {
            // Logs a permission when its state matches the flag. For example, with granted true
            // and p not missing, false != true, so p is logged as granted.
            if (missing.contains(p) != granted) {
                Log.i("MPermission", (granted ? "granted: " : "missing: ") + p);
            }
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean neverAsk = false;
        // An empty result array, as when the request was cancelled, counts as denied.
        boolean denied = grantResults.length == 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                // After a refusal, a false rationale answer means the user chose not to be asked
                // again. A single such permission turns the whole result into never-ask-again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    neverAsk = true;
                }
            }
        }
        // Precedence: everything granted, then never-ask-again, then plain denial.
        if (!denied) {
            call(activity, OnMPermissionGranted.class, requestCode);
        } else if (neverAsk) {
            call(activity, OnMPermissionNeverAskAgain.class, requestCode);
        } else {
            call(activity, OnMPermissionDenied.class, requestCode);
        }
    }

    private static List<String> missing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            // Runtime checks exist only from Android M; below it every permission is treated as
            // granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing;
    }

    private static void call(Activity activity, Class<? extends Annotation> type, int requestCode) {
        // getMethods returns only public methods, inherited ones included, so handlers must be
        // public; they are called with no arguments.
        for (Method method : activity.getClass().getMethods()) {
            Annotation a = method.getAnnotation(type);
            if (a == null) {
                continue;
            }
            // The request code is read from whichever of the three annotations was found.
            int code = a instanceof OnMPermissionGranted ? ((OnMPermissionGranted) a).value()
                    : a instanceof OnMPermissionDenied ? ((OnMPermissionDenied) a).value()
                    : ((OnMPermissionNeverAskAgain) a).value();
            // Every method carrying the matching code is called, not just the first.
            if (code == requestCode) {
                try {
                    method.invoke(activity);
                } catch (Exception e) {
                    Log.e("MPermission", "calling " + method.getName(), e);
                }
            }
        }
    }
}
