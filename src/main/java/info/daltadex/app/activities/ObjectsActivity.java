/*
 * Hosts the objects list either for a task or for a template. Each public opener fills one id and
 * passes -1 for the other, and createFragment reads both back into ObjectsFragment.
 */
package info.daltadex.app.activities;

import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppApplication;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.ObjectsFragment;

public class ObjectsActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        // -1 stands for "no task" or "no template".
        return ObjectsFragment.instance(
                getIntent().getIntExtra(ObjectsFragment.TASK_ID, -1),
                getIntent().getIntExtra(ObjectsFragment.TEMPLATE_ID, -1));
    }

    /**
     * The template id is -1 here, and the task id is -1 in openForTemplate.
     */
    public static void openForTask(int taskId) {
        open(taskId, -1);
    }

    public static void openForTemplate(int templateId) {
        open(-1, templateId);
    }

    private static void open(int taskId, int templateId) {
        Intent intent = new Intent(AppApplication.getContext(), ObjectsActivity.class);
        // The new-task flag is needed because the start comes from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ObjectsFragment.TASK_ID, taskId);
        intent.putExtra(ObjectsFragment.TEMPLATE_ID, templateId);
        AppApplication.getContext().startActivity(intent);
    }
}
