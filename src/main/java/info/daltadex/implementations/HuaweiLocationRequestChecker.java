/*
 * Asks the HMS settings client whether the device settings allow a given location request, and
 * reports success or error to a LocationRequestCheckerCallback. check builds the request and
 * starts an asynchronous settings check bound to the fragment's activity. At the same time it
 * schedules a repeat of check two seconds later on the main thread, and either listener cancels
 * that repeat when it runs. A resolvable failure opens the system dialog with the configured
 * request code, and its outcome comes back through onActivityResult, which the host has to
 * forward. The request code and the callback need to be set before check.
 */
package info.daltadex.implementations;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.SettingsClient;

import info.daltadex.location.LocationRequestSettings;
import info.daltadex.location.request_checker.LocationRequestChecker;

public class HuaweiLocationRequestChecker implements LocationRequestChecker {

    /**
     * Delay after which check runs again if neither listener of the settings task has run yet.
     */
    private static final long RETRY_CHECK_DELAY_IN_MILLISECONDS = 2000;

    /**
     * Bound to the main looper, so repeated checks run on the main thread.
     */
    private Handler checkHandler = new Handler(Looper.getMainLooper());

    /**
     * The pending repeat, or null when none is pending.
     */
    private Runnable checkRunnable = null;

    /**
     * Request code passed to startIntentSenderForResult and matched in onActivityResult. It stays
     * 0 until it is set.
     */
    private int checkSettingsRequestCode;

    private LocationRequestCheckerCallback callback;

    @Override
    public void setCheckSettingsRequestCode(int checkSettingsRequestCode) {
        this.checkSettingsRequestCode = checkSettingsRequestCode;
    }

    @Override
    public void setCallback(LocationRequestCheckerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void check(Fragment fragment, LocationRequestSettings requestSettings) {

        FragmentActivity fragmentActivity = fragment.getActivity();
        // A detached fragment ends the cycle quietly: nothing is checked, no repeat is scheduled
        // and the callback is not called.
        if (fragmentActivity == null) {
            return;
        }

        LocationRequest locationRequest = createLocationRequest(requestSettings);
        Task<LocationSettingsResponse> checkTask = createCheckingTask(fragmentActivity, locationRequest);
        addListenersToCheckingTask(fragment, checkTask);
        // Posted on every call, so a check that gets no answer keeps repeating every two seconds
        // until a listener removes the repeat.
        retryCheckWithDelay(fragment, requestSettings);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Results with any other request code belong to other requests from the host and are
        // ignored.
        if (requestCode != checkSettingsRequestCode) {
            return;
        }

        // Any code other than RESULT_OK, such as a cancelled dialog, is reported as an error.
        if (resultCode == Activity.RESULT_OK) {
            callback.onLocationRequestSuccess();
        } else {
            callback.onLocationRequestError();
        }

    }

    /**
     * Copies priority, interval and fastest interval from the given settings into an HMS request.
     */
    private LocationRequest createLocationRequest(LocationRequestSettings requestSettings) {
        LocationRequest result = LocationRequest.create();
        result.setPriority(requestSettings.getPriority());
        result.setInterval(requestSettings.getInterval());
        result.setFastestInterval(requestSettings.getFastestInterval());
        return result;
    }

    private Task<LocationSettingsResponse> createCheckingTask(Activity activity, LocationRequest locationRequest) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(activity);
        return client.checkLocationSettings(builder.build());
    }

    private void addListenersToCheckingTask(final Fragment fragment, Task<LocationSettingsResponse> locationSettingsResponseTask) {

        // Listeners are registered with the activity, which ties their lifetime to that activity,
        // so a missing activity means no listeners are added.
        FragmentActivity fragmentActivity = fragment.getActivity();
        if (fragmentActivity == null) {
            return;
        }

        locationSettingsResponseTask.addOnSuccessListener(fragmentActivity, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // Cancels the pending repeat before reporting, so no further check follows a
                // result.
                removeCheckHandlerCallback();
                callback.onLocationRequestSuccess();
            }
        });

        locationSettingsResponseTask.addOnFailureListener(fragmentActivity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                removeCheckHandlerCallback();
                // Only a resolvable failure can be corrected by the user. In that case the
                // settings dialog opens instead of a report being sent, and the answer comes
                // through onActivityResult.
                if (e instanceof ResolvableApiException) {
                    showLocationSettingsDialog(fragment, (ResolvableApiException)e);
                } else {
                    callback.onLocationRequestError();
                }
            }
        });

    }

    private void showLocationSettingsDialog(Fragment fragment, ResolvableApiException resolvableApiException) {
        try {
            // Launched from the fragment so that the result comes back with
            // checkSettingsRequestCode. The null fill-in intent, zero flags and null options leave
            // the sender's own intent as it is.
            fragment.startIntentSenderForResult(
                    resolvableApiException.getResolution().getIntentSender(),
                    checkSettingsRequestCode,
                    null,
                    0,
                    0,
                    0,
                    null
            );
        } catch (IntentSender.SendIntentException e) {
            // No dialog can be shown, so the check ends as failed.
            callback.onLocationRequestError();
        }
    }

    private void retryCheckWithDelay(final Fragment fragment, final LocationRequestSettings requestSettings) {
        // Removes any earlier pending repeat, so at most one is ever queued.
        removeCheckHandlerCallback();
        checkRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs the whole check again, and that run schedules its own next repeat.
                check(fragment, requestSettings);
            }
        };
        checkHandler.postDelayed(checkRunnable, RETRY_CHECK_DELAY_IN_MILLISECONDS);
    }

    private void removeCheckHandlerCallback() {
        // Setting the field to null marks that no repeat is pending, so a second call does
        // nothing.
        if (checkRunnable != null) {
            checkHandler.removeCallbacks(checkRunnable);
            checkRunnable = null;
        }
    }

}
