/*
 * Checks whether the app holds fine location permission, using the application context so callers
 * need no Context of their own.
 */
package info.daltadex.app.helpers.permissions;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import info.daltadex.app.app.AppApplication;

public class PermissionUtils {

    /**
     * Returns a boxed Boolean that is true only when the check result equals PERMISSION_GRANTED.
     */
    public static Boolean isLocationPermissionGranted() {
        return ContextCompat.checkSelfPermission(AppApplication.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

}
