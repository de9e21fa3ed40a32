/*
 * Wraps a LocationProvider so that location updates start only after a LocationRequestChecker
 * accepts the provider's current request settings. startLocationRequest hands the fragment and
 * settings to the checker. On success the callback hears onLocationRequestStart and then the
 * provider starts. On error the callback hears onLocationRequestCanNotBeExecuted. The host must
 * forward onActivityResult so the checker can finish a check that needed an activity result.
 */
package info.daltadex.location;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import info.daltadex.location.provider.LocationProvider;
import info.daltadex.location.request_checker.LocationRequestChecker;

public class SafeLocationProvider {
    private final LocationProvider locationProvider;
    private final LocationRequestChecker locationRequestChecker;

    /**
     * Read by the checker callback; it is null until setCallback runs, so a checker result
     * arriving earlier throws NullPointerException.
     */
    private SafeLocationProviderCallback callback;

    public SafeLocationProvider(LocationProvider locationProvider, LocationRequestChecker locationRequestChecker) {
        this.locationProvider = locationProvider;
        this.locationRequestChecker = locationRequestChecker;

        this.locationRequestChecker.setCallback(new LocationRequestChecker.LocationRequestCheckerCallback() {
            @Override
            public void onLocationRequestSuccess() {
                // The start notice goes out before the provider's startLocationRequest is called.
                callback.onLocationRequestStart();
                locationProvider.startLocationRequest();
            }

            @Override
            public void onLocationRequestError() {
                callback.onLocationRequestCanNotBeExecuted();
            }
        });
    }

    public void setLocationNeededOnlyOnce(boolean state) {
        locationProvider.setLocationNeededOnlyOnce(state);
    }

    public void setCallback(SafeLocationProviderCallback callback) {
        // The same object also receives the provider's location results, because
        // SafeLocationProviderCallback extends LocationProviderCallback.
        locationProvider.setCallback(callback);
        this.callback = callback;
    }

    public void setCheckSettingsRequestCode(int checkSettingsRequestCode) {
        locationRequestChecker.setCheckSettingsRequestCode(checkSettingsRequestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        locationRequestChecker.onActivityResult(requestCode, resultCode, data);
    }

    public void saveInstanceState(Bundle outState) {
        locationProvider.saveInstanceState(outState);
    }

    public void startLocationRequest(Fragment fragment) {
        // Updates are not started here; they start only from the checker's success callback.
        locationRequestChecker.check(fragment, locationProvider.getLocationRequestSettings());
    }

    public interface SafeLocationProviderCallback extends LocationProvider.LocationProviderCallback {
        void onLocationRequestStart();
        void onLocationRequestCanNotBeExecuted();
    }
}
