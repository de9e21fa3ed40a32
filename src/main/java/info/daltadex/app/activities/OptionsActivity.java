/*
 * Hosts an option picker for one form field. open packs the title, the options string, the field
 * id, the current option and whether a custom entry may be added, and createFragment unpacks them
 * under the same keys.
 */
package info.daltadex.app.activities;

import android.app.Activity;
import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.OptionsFragment;

public class OptionsActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        // Missing extras fall back to null strings, a field id of -1 and no custom entry.
        return OptionsFragment.instance(
                getIntent().getStringExtra(OptionsFragment.TITLE),
                getIntent().getStringExtra(OptionsFragment.OPTIONS),
                getIntent().getIntExtra(OptionsFragment.FIELD_ID, -1),
                getIntent().getStringExtra(OptionsFragment.OPTION),
                getIntent().getBooleanExtra(OptionsFragment.ADD_CUSTOM, false));
    }

    /**
     * Request code 1: the chosen option comes back with the field's id.
     */
    public static void open(Activity activity, String title, String options, int fieldId, String option, boolean addCustom) {
        // The given activity starts the screen, so the result returns to that activity's
        // onActivityResult with request code 1.
        Intent intent = new Intent(activity, OptionsActivity.class);
        intent.putExtra(OptionsFragment.TITLE, title);
        intent.putExtra(OptionsFragment.OPTIONS, options);
        intent.putExtra(OptionsFragment.FIELD_ID, fieldId);
        intent.putExtra(OptionsFragment.OPTION, option);
        intent.putExtra(OptionsFragment.ADD_CUSTOM, addCustom);
        activity.startActivityForResult(intent, 1);
    }
}
