/*
 * Shows TypesFragment for one type id; a calling Activity starts it and waits for a result.
 */
package info.daltadex.app.activities;

import android.app.Activity;
import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.TypesFragment;

public class TypesActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        return TypesFragment.instance(getIntent().getIntExtra(TypesFragment.TYPE_ID, -1));
    }

    public static void open(Activity activity, Integer typeId) {
        Intent intent = new Intent(activity, TypesActivity.class);
        intent.putExtra(TypesFragment.TYPE_ID, typeId);
        // The caller's onActivityResult must match request code 2; no new-task flag is needed
        // because an Activity context starts it.
        activity.startActivityForResult(intent, 2);
    }
}
