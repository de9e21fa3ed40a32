// Stand-in for Huawei HMS SettingsClient: checks Android's location settings.
package com.huawei.hms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ResolvableApiException;

public class SettingsClient {
    private final Activity activity;

    SettingsClient(Activity activity) {
        this.activity = activity;
    }

    /** Succeeds when location is on with a provider enabled; else fails with the settings screen as resolution. */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        Task<LocationSettingsResponse> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (manager.isLocationEnabled() && !FusedLocationProviderClient.providers(manager).isEmpty()) {
                task.complete(new LocationSettingsResponse(), null);
            } else {
                // Whatever was requested, the resolution here opens the system location settings
                // screen, where HMS gives a resolution of its own.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                task.complete(null, new ResolvableApiException("Location is off",
                        PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE)));
            }
        });
        return task;
    }
}
