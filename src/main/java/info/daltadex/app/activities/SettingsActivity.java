/*
 * Hosts the settings screen and starts it for a result under REQUEST_CODE, so the calling activity
 * can react when settings report back.
 */
package info.daltadex.app.activities;

import android.app.Activity;
import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.SettingsFragment;

public class SettingsActivity extends AppActivity {

    /**
     * Callers compare the request code in onActivityResult against this value.
     */
    public static final int REQUEST_CODE = 5;

    @Override
    protected AppFragment createFragment() {
        return new SettingsFragment();
    }

    /**
     * RESULT_OK comes back when the user asked for an update.
     */
    public static void open(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), REQUEST_CODE);
    }
}
