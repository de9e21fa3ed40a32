/*
 * Shows one session, picked by the guid string that open stores under SESSION_ID. createFragment
 * passes the guid on, or null if the extra is missing.
 */
package info.daltadex.app.activities;

import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppApplication;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.SessionInfoFragment;

public class SessionInfoActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        return SessionInfoFragment.instance(getIntent().getStringExtra(SessionInfoFragment.SESSION_ID));
    }

    public static void open(String sessionGuid) {
        Intent intent = new Intent(AppApplication.getContext(), SessionInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The start comes from the application context, which is why the new-task flag is set.
        intent.putExtra(SessionInfoFragment.SESSION_ID, sessionGuid);
        AppApplication.getContext().startActivity(intent);
    }
}
