// Stand-in for Baidu location SDK's LocationClient (com.baidu.location, not served; a device). start() hands
// every registered listener one fix, on the main thread, taken from the settings location.lat, location.lng
// and location.addr (manifest meta-data or system property); with no setting there is no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melriza.hdgjj.utils.Settings;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        String lat = Settings.get("location.lat", null), lng = Settings.get("location.lng", null);
        if (lat == null || lng == null) return;
        final BDLocation fix = new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng), Settings.get("location.addr", ""));
        handler.post(() -> {
            if (!started) return;
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }
}
