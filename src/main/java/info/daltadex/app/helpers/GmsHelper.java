/*
 * Checks, through the application context, whether Google Play services are usable on this device.
 * Any status other than SUCCESS, such as missing, disabled or needing an update, is reported as
 * false.
 */
package info.daltadex.app.helpers;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import info.daltadex.app.app.AppApplication;

public class GmsHelper {

    public static boolean isGooglePlayServicesAvailable() {
        Context context = AppApplication.getContext();
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        return status == ConnectionResult.SUCCESS;
    }
}
