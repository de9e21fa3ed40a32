/*
 * Shows the description of one line field. The field id travels in the intent under
 * Extras.LINE_FIELD_ID and reaches the fragment, or -1 reaches it when the extra is absent.
 */
package info.daltadex.app.activities;

import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppApplication;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.LineFieldDescriptionFragment;
import info.daltadex.app.helpers.Extras;

public class LineFieldDescriptionActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        return LineFieldDescriptionFragment.instance(getIntent().getIntExtra(Extras.LINE_FIELD_ID, -1));
    }

    public static void open(int lineFieldId) {
        Intent intent = new Intent(AppApplication.getContext(), LineFieldDescriptionActivity.class);
        // The new-task flag is required because the start is made from the application context
        // rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Extras.LINE_FIELD_ID, lineFieldId);
        AppApplication.getContext().startActivity(intent);
    }
}
