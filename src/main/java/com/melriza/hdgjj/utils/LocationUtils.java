/*
 * One process-wide instance holds the application context and the LocationManager.
 * setAddressCallback stores the callback and starts the lookup, and both a cached fix and a fresh
 * one go through report. report calls onGetLocation on the current thread: the caller's for a
 * cached fix, the main thread for a fresh one. It then starts a new thread for the reverse lookup.
 * Location permission must already be granted; otherwise the SecurityException is printed and no
 * callback runs.
 */
package com.melriza.hdgjj.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * 用系统定位服务取一次位置：先用最近一次已知位置，没有时向可用的定位源请求一次更新；
 * 得到经纬度后回调 onGetLocation，能反查到地址时再在后台线程回调 onGetAddress（反查要走网络）
 */
public class LocationUtils {

    /**
     * Created on the first getInstance and never replaced, so every later activity shares it.
     */
    private static LocationUtils instance;
    private final Context context;
    private final LocationManager locationManager;
    private AddressCallback addressCallback;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Removed at the first fix, so one request reports only once.
            locationManager.removeUpdates(this);
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtils(Context context) {
        // Only the application context is kept, so the long-lived instance holds no activity.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new LocationUtils(activity);
        }
        return instance;
    }

    /** 设置回调并开始定位 */
    @SuppressLint("MissingPermission")
    public void setAddressCallback(AddressCallback addressCallback) {
        // Replacing the callback also redirects a request still pending from an earlier call,
        // because report reads this field.
        this.addressCallback = addressCallback;
        try {
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                // Providers are tried in the order returned, and the first one with any cached fix
                // wins, however old that fix is.
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    report(last);
                    return;
                }
            }
            // Network is preferred, then GPS, then any other enabled provider; with none enabled
            // nothing is requested.
            String provider = providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : providers.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                    : providers.isEmpty() ? null : providers.get(0);
            if (provider != null) {
                // minTime and minDistance of 0 ask for the next fix at once, delivered on the main
                // looper.
                locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void report(Location location) {
        if (addressCallback == null) {
            return;
        }
        addressCallback.onGetLocation(location.getLatitude(), location.getLongitude());
        // Copied so the background thread reports to the callback set now, even if it is replaced
        // meanwhile.
        final AddressCallback callback = addressCallback;
        new Thread(() -> {
            try {
                if (Geocoder.isPresent()) {
                    // Only the first match is used; no match or any exception means onGetAddress
                    // never runs.
                    List<Address> addresses = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        callback.onGetAddress(addresses.get(0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public interface AddressCallback {
        void onGetAddress(Address address);

        void onGetLocation(double lat, double lng);
    }
}
