/*
 * Delivers device locations through the HMS fused location client and ties the updates to an
 * Android lifecycle. The constructor builds the client and a fresh state, lays any saved state
 * over it, and registers this object as a lifecycle observer. onPause unregisters the update
 * callback, and onResume registers it again while the state still says a request is running.
 * Callers set a LocationProviderCallback, which is wrapped in an HMS LocationCallback, and then
 * call startLocationRequest. In single-location mode, the first result stops the updates.
 */
package info.daltadex.implementations;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;

import info.daltadex.location.LocationProviderState;
import info.daltadex.location.LocationRequestSettings;
import info.daltadex.location.provider.LocationProvider;

public class HuaweiLocationProvider extends LocationProvider {

    private FusedLocationProviderClient fusedLocationClient;

    /**
     * The HMS wrapper built by setCallback. The same instance is passed both to register and to
     * remove updates, so removal only reaches the wrapper that was registered.
     */
    private LocationCallback callback;

    /**
     * Holds the requesting flag, the once-only flag and the fastest interval. It is the part of
     * this provider that is written to and read back from the saved bundle.
     */
    private LocationProviderState state;

    public HuaweiLocationProvider(Context context, Lifecycle lifecycle, Bundle savedInstanceSate) {
        super(context, lifecycle, savedInstanceSate);
        initFusedLocationClient(context);
        initState();
        // Runs after initState, so the saved values land on the fresh state object.
        restoreStateFromInstanceSate(savedInstanceSate);
        // Registered last, because addObserver can deliver catch-up events such as onResume right
        // away, and those need the client and the state to already exist.
        initLifecycle(lifecycle);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // The requesting flag stays true across a pause, so this restarts a request that was
        // running before the pause or one restored from the bundle.
        if (state.isLocationRequesting()) {
            startLocationRequestUnsafe();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Only the client registration is dropped. The flag stays true so that onResume registers
        // the callback again.
        if (state.isLocationRequesting()) {
            fusedLocationClient.removeLocationUpdates(callback);
        }
    }

    @Override
    public void saveInstanceState(Bundle instanceSate) {
        saveStateToInstanceState(instanceSate);
    }

    @Override
    public void setCallback(LocationProviderCallback callback) {
        // The updates are stopped before the callback is swapped, because the old wrapper was the
        // one registered with the client. A request restored from a saved bundle has no wrapper
        // registered yet: it keeps its flag, so onResume starts it with the new callback.
        if (state.isLocationRequesting() && this.callback != null) {
            stopLocationUpdates();
        }
        this.callback = createLocationCallback(callback);
    }

    @Override
    public void setLocationNeededOnlyOnce(boolean locationNeededOnlyOnce) {
        state.setLocationNeededOnlyOnce(locationNeededOnlyOnce);
    }

    @Override
    public void startLocationRequest() {
        // Returns early while a request is running, so repeated calls do not issue a second
        // requestLocationUpdates.
        if (state.isLocationRequesting()) {
            return;
        }
        startLocationRequestUnsafe();
    }

    @Override
    public void stopLocationUpdates() {
        // Also clears the flag, so onResume will not restart updates. The wrapper calls this after
        // the first result in once-only mode.
        fusedLocationClient.removeLocationUpdates(callback);
        state.setLocationRequesting(false);
    }

    @Override
    public LocationRequestSettings getLocationRequestSettings() {
        // The interval is always DEFAULT_REQUEST_INTERVAL. Only the fastest interval varies: it is
        // read from the state, so it shows the value from the last start or from the restored
        // bundle.
        LocationRequestSettings settings = new LocationRequestSettings();
        settings.setInterval(DEFAULT_REQUEST_INTERVAL);
        settings.setFastestInterval(state.getFastestRequestInterval());
        settings.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return settings;
    }

    /**
     * Builds the HMS request from getLocationRequestSettings, so a start uses exactly the values
     * that method reports.
     */
    private LocationRequest createLocationRequest() {

        LocationRequestSettings requestSettings = getLocationRequestSettings();
        LocationRequest result = LocationRequest.create();
        result.setInterval(requestSettings.getInterval());
        result.setFastestInterval(requestSettings.getFastestInterval());
        result.setPriority(requestSettings.getPriority());

        return result;
    }

    private void initFusedLocationClient(Context context) {
        // Fails at once on a null context instead of leaving the client unset.
        if (context == null) {
            throw new NullPointerException();
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context.getApplicationContext());
    }

    /**
     * Skips the already-requesting check, because onResume calls it while the flag is still true.
     * The fastest interval is recomputed from the once-only flag on each start, so a change to
     * that flag takes effect on the next start.
     */
    private void startLocationRequestUnsafe() {
        state.setLocationRequesting(true);
        state.setFastestRequestInterval(initFastestInterval());
        // Updates arrive on the main looper, so the wrapper and any stopLocationUpdates it
        // triggers run on the main thread.
        fusedLocationClient.requestLocationUpdates(createLocationRequest(), callback, Looper.getMainLooper());
    }

    private void initState() {
        state = new LocationProviderState();
        // Continuous updates are the default until setLocationNeededOnlyOnce(true) is called or
        // the bundle restores another value.
        state.setLocationNeededOnlyOnce(false);
    }

    private void restoreStateFromInstanceSate(Bundle instanceSate) {
        state.restoreFromInstanceState(instanceSate);
    }

    private void saveStateToInstanceState(Bundle instanceSate) {
        state.saveToInstanceState(instanceSate);
    }

    private void initLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    private LocationCallback createLocationCallback(LocationProviderCallback callback) {
        return new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result or a null callback is dropped without touching the state, so
                // updates keep running.
                if (locationResult == null) {
                    return;
                }
                if (callback == null) {
                    return;
                }
                callback.onLocationRequestResult(locationResult.getLocations());
                // Stops after delivering, so in once-only mode the callback receives a single
                // result.
                if (state.isLocationNeededOnlyOnce()) {
                    stopLocationUpdates();
                }
            }
        };
    }

    /**
     * Picks one of the two fastest-interval constants, depending on the once-only flag.
     */
    private int initFastestInterval() {
        return state.isLocationNeededOnlyOnce() ?
                FASTEST_REQUEST_INTERVAL_FOR_SINGLE_REQUEST :
                FASTEST_REQUEST_INTERVAL_FOR_MULTIPLE_REQUESTS;
    }

}
