/*
 * Contract for checking location settings before a request runs: check takes a fragment and
 * settings, and the outcome is reported through LocationRequestCheckerCallback as success or
 * error.
 */
package info.daltadex.location.request_checker;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import info.daltadex.location.LocationRequestSettings;

public interface LocationRequestChecker {
    void setCheckSettingsRequestCode(int checkSettingsRequestCode);
    void setCallback(LocationRequestCheckerCallback callback);

    void check(Fragment fragment, LocationRequestSettings locationRequestSettings);
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    interface LocationRequestCheckerCallback {
        void onLocationRequestSuccess();
        void onLocationRequestError();
    }
}
