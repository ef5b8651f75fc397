// Stand-in for XXPermissions (com.hjq.permissions, not served): Android's own runtime-permission check and
// request; the answer comes back to a headless fragment added to the activity and is handed to OnPermission.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Each name goes straight to checkSelfPermission and requestPermissions, without the library's
 * manifest check or its own handling of special permissions such as overlay or install rights.
 */
public class XXPermissions {
    static final String TAG = "XXPermissions";
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public void request(OnPermission callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.all = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Opens this app's settings page, where refused permissions can be granted. */
    public static void startPermissionActivity(Activity activity, List<String> denied) {
        // The denied list is not read; the library uses it to pick the settings page that fits the
        // refused permissions, while this always opens the app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        List<String> all;
        OnPermission callback;

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            if (permissions != null) {
                requestPermissions(permissions, 1025);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean quick = false;
            for (String p : all) {
                if (getActivity().checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    quick |= !shouldShowRequestPermissionRationale(p);
                }
            }
            Activity activity = getActivity();
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                callback.hasPermission(granted, true);
            } else {
                if (!granted.isEmpty()) {
                    callback.hasPermission(granted, false);
                }
                callback.noPermission(denied, quick);
            }
        }
    }
}
