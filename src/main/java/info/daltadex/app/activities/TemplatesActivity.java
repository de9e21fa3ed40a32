/*
 * Shows TemplatesFragment, which takes no arguments; open() starts it from the application context
 * and so adds FLAG_ACTIVITY_NEW_TASK.
 */
package info.daltadex.app.activities;

import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppApplication;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.TemplatesFragment;

public class TemplatesActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        return new TemplatesFragment();
    }

    public static void open() {
        Intent intent = new Intent(AppApplication.getContext(), TemplatesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppApplication.getContext().startActivity(intent);
    }
}
