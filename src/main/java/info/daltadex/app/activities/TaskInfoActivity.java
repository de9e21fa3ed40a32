/*
 * Shows one task. open stores the task id and createFragment reads it back, with -1 when the extra
 * is absent.
 */
package info.daltadex.app.activities;

import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppApplication;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.TaskInfoFragment;

public class TaskInfoActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        return TaskInfoFragment.instance(getIntent().getIntExtra(TaskInfoFragment.TASK_ID, -1));
    }

    public static void open(Integer taskId) {
        Intent intent = new Intent(AppApplication.getContext(), TaskInfoActivity.class);
        // The flag is required because the start is made from the application context instead of
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TaskInfoFragment.TASK_ID, taskId);
        AppApplication.getContext().startActivity(intent);
    }
}
