// Stand-in for Huawei HMS FusedLocationProviderClient, fed by Android's LocationManager.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Enabled providers that produce fixes of their own (passive only repeats the others). */
    static List<String> providers(LocationManager manager) {
        List<String> result = new ArrayList<>(manager.getProviders(true));
        result.remove(LocationManager.PASSIVE_PROVIDER);
        return result;
    }

    /**
     * HMS returns a Task<Void> here; this stub returns nothing.
     */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // A fix queued before the callback was removed (or registered again) is dropped.
                if (listeners.get(callback) == this) {
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                }
            }
        };
        listeners.put(callback, listener);
        try {
            for (String provider : providers(manager)) {
                // Every enabled provider is asked for fixes paced by the fastest interval, where
                // HMS fuses its sources and honours the request's interval and priority.
                manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, looper);
            }
        } catch (SecurityException e) {
            listeners.remove(callback);
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
    }
}
