/*
 * Keeps three values of a location request (whether a request is running, whether one result is
 * enough, and the fastest interval) and copies them to and from an Android Bundle so they survive
 * recreation of the owning component. saveToInstanceState writes all three under fixed keys, and
 * restoreFromInstanceState reads back only the keys it finds.
 */
package info.daltadex.location;

import android.os.Bundle;

public class LocationProviderState {
    private static final String IS_LOCATION_REQUESTING_KEY = "IS_LOCATION_REQUESTING";
    private static final String LOCATION_NEEDED_ONLY_ONCE_KEY = "LOCATION_NEEDED_ONLY_ONCE";
    private static final String FASTEST_REQUEST_INTERVAL_KEY = "FASTEST_REQUEST_INTERVAL";

    private boolean locationRequesting = false;
    private boolean locationNeededOnlyOnce = false;
    /**
     * Has no initializer, so it stays 0 until it is set or restored.
     */
    private int fastestRequestInterval;

    public boolean isLocationRequesting() {
        return locationRequesting;
    }

    public void setLocationRequesting(boolean locationRequesting) {
        this.locationRequesting = locationRequesting;
    }

    public boolean isLocationNeededOnlyOnce() {
        return locationNeededOnlyOnce;
    }

    public void setLocationNeededOnlyOnce(boolean locationNeededOnlyOnce) {
        this.locationNeededOnlyOnce = locationNeededOnlyOnce;
    }

    public int getFastestRequestInterval() {
        return fastestRequestInterval;
    }

    public void setFastestRequestInterval(int fastestRequestInterval) {
        this.fastestRequestInterval = fastestRequestInterval;
    }

    public void restoreFromInstanceState(final Bundle savedInstanceState) {
        // A null bundle leaves every field at its current value.
        if (savedInstanceState == null) {
            return;
        }
        // Checking the key set first means a missing key keeps the current value instead of
        // becoming getBoolean's default of false.
        if (savedInstanceState.keySet().contains(IS_LOCATION_REQUESTING_KEY)) {
            locationRequesting = savedInstanceState.getBoolean(IS_LOCATION_REQUESTING_KEY);
        }
        if (savedInstanceState.keySet().contains(LOCATION_NEEDED_ONLY_ONCE_KEY)) {
            locationNeededOnlyOnce = savedInstanceState.getBoolean(LOCATION_NEEDED_ONLY_ONCE_KEY);
        }
        if (savedInstanceState.keySet().contains(FASTEST_REQUEST_INTERVAL_KEY)) {
            fastestRequestInterval = savedInstanceState.getInt(FASTEST_REQUEST_INTERVAL_KEY);
        }
    }

    /**
     * outState must not be null. All three keys are written, so a later restore from this bundle
     * sets every field.
     */
    public void saveToInstanceState(Bundle outState) {
        outState.putBoolean(IS_LOCATION_REQUESTING_KEY, locationRequesting);
        outState.putBoolean(LOCATION_NEEDED_ONLY_ONCE_KEY, locationNeededOnlyOnce);
        outState.putInt(FASTEST_REQUEST_INTERVAL_KEY, fastestRequestInterval);
    }
}
