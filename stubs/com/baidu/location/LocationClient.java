// Stand-in for the location SDK's client (com.baidu.location.LocationClient): start() asks android's
// LocationManager for the last known location of every provider (leaving out GPS unless the option
// opens it), and reports the newest one to each registered listener on the main thread. With no known
// location nothing is reported.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Drops the listeners, so a fix not yet handed on reaches no one. */
    public void stop() {
        listeners.clear();
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            if (LocationManager.GPS_PROVIDER.equals(provider) && !option.openGps) {
                continue;
            }
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                    newest = l;
                }
            } catch (SecurityException e) {
                // no location permission for this provider
            }
        }
        if (newest == null) {
            return;
        }
        final BDLocation location = new BDLocation(newest, option.coorType);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        });
    }
}
