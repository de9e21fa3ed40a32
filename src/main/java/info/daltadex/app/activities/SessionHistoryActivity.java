/*
 * Hosts the session history. open's flag tells the fragment whether to start syncing right away,
 * and it reads as false when the extra is absent.
 */
package info.daltadex.app.activities;

import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppApplication;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.SessionHistoryFragment;

public class SessionHistoryActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        return SessionHistoryFragment.instance(getIntent().getBooleanExtra(SessionHistoryFragment.AUTO_START_SYNC, false));
    }

    public static void open(boolean autoStartSync) {
        Intent intent = new Intent(AppApplication.getContext(), SessionHistoryActivity.class);
        // The new-task flag is required to start an activity from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SessionHistoryFragment.AUTO_START_SYNC, autoStartSync);
        AppApplication.getContext().startActivity(intent);
    }
}
