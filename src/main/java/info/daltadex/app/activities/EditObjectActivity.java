package info.daltadex.app.activities;

import android.app.Activity;
import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.EditObjectFragment;

public class EditObjectActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        // -1: a new object, one that is not in the list.
        return EditObjectFragment.instance(getIntent().getIntExtra(EditObjectFragment.OBJECT_ID, -1));
    }

    /**
     * Request code 3: the object's name, type and address come back.
     */
    public static void open(Activity activity, Integer objectId) {
        Intent intent = new Intent(activity, EditObjectActivity.class);
        // A null objectId reads back as -1.
        intent.putExtra(EditObjectFragment.OBJECT_ID, objectId);
        // Started on the activity, not a fragment, so an AppActivity caller passes code 3 on to
        // its fragment.
        activity.startActivityForResult(intent, 3);
    }
}
