/*
 * Abstract base for lifecycle-aware location sources. Subclasses expose their request settings,
 * start and stop updates, save state into a Bundle, and deliver batches of Location objects
 * through LocationProviderCallback. The base constructor ignores its context, lifecycle and
 * saved-state arguments.
 */
package info.daltadex.location.provider;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;

import info.daltadex.location.LocationRequestSettings;

import java.util.List;

public abstract class LocationProvider implements DefaultLifecycleObserver {
    /**
     * These are public, mutable instance fields rather than static constants, so any holder of a
     * provider can change them.
     */
    public int DEFAULT_REQUEST_INTERVAL = 10000;
    /**
     * The single-request value of 0 differs from the 5000 used for repeated requests; subclasses
     * choose which one applies.
     */
    public int FASTEST_REQUEST_INTERVAL_FOR_SINGLE_REQUEST = 0;
    public int FASTEST_REQUEST_INTERVAL_FOR_MULTIPLE_REQUESTS = 5000;

    public LocationProvider(Context context, Lifecycle lifecycle, Bundle savedInstanceState) {
    }

    public abstract void setLocationNeededOnlyOnce(boolean state);
    public abstract void setCallback(LocationProviderCallback callback);

    public abstract void saveInstanceState(Bundle outState);
    public abstract void startLocationRequest();

    public abstract LocationRequestSettings getLocationRequestSettings();
    public abstract void stopLocationUpdates();

    public static interface LocationProviderCallback {
        void onLocationRequestResult(List<Location> locations);
    }
}
