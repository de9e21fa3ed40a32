/*
 * Reports whether the device declares a camera flash feature, using the activity's package
 * manager.
 */
package info.daltadex.app.helpers;

import android.app.Activity;
import android.content.pm.PackageManager;

public class CameraHelper {

    public static boolean isFlashlightAvailable(Activity context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
