/*
 * Hosts the task list, which LoginActivity opens directly when the user is already authorised. It
 * also offers a launcher that replaces the whole back stack with this screen.
 */
package info.daltadex.app.activities;

import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppApplication;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.TasksFragment;

public class TasksActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        return new TasksFragment();
    }

    /**
     * Opens the tasks as the only screen: whatever was open before is closed.
     */
    public static void openWithClearAllStack() {
        Intent intent = new Intent(AppApplication.getContext(), TasksActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; the two flags together make the
        // tasks screen the root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppApplication.getContext().startActivity(intent);
    }
}
