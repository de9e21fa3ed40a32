/*
 * Hosts the template screen in a single fragment. open() packs a task, template, city, object and
 * its recognition flag into an Intent, and createFragment() reads the same keys back to build
 * TemplateFragment, so both methods must use matching keys and types. Int extras that are missing
 * arrive as -1, strings as null and the flag as false.
 */
package info.daltadex.app.activities;

import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppApplication;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.TemplateFragment;

public class TemplateActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        // Arguments follow TemplateFragment.instance's order, which is not the order open() writes
        // the extras; the shared keys tie the two methods together.
        return TemplateFragment.instance(
                getIntent().getIntExtra(TemplateFragment.TASK_ID, -1),
                getIntent().getIntExtra(TemplateFragment.TEMPLATE_ID, -1),
                getIntent().getIntExtra(TemplateFragment.CITY_ID, -1),
                getIntent().getIntExtra(TemplateFragment.OBJECT_ID, -1),
                getIntent().getIntExtra(TemplateFragment.OBJECT_TYPE_ID, -1),
                getIntent().getStringExtra(TemplateFragment.OBJECT_NAME),
                getIntent().getStringExtra(TemplateFragment.OBJECT_ADDRESS),
                getIntent().getBooleanExtra(TemplateFragment.OBJECT_RECOGNIZED, false));
    }

    public static void open(Integer taskId, Integer templateId, Integer cityId, Integer objectId,
                            Integer objectTypeId, String objectName, String address, Boolean recognized) {
        Intent intent = new Intent(AppApplication.getContext(), TemplateActivity.class);
        // The Intent is started from the application context rather than an Activity, so it needs
        // a new-task flag or the platform refuses to start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TemplateFragment.TASK_ID, taskId);
        intent.putExtra(TemplateFragment.CITY_ID, cityId);
        intent.putExtra(TemplateFragment.OBJECT_ID, objectId);
        intent.putExtra(TemplateFragment.TEMPLATE_ID, templateId);
        intent.putExtra(TemplateFragment.OBJECT_TYPE_ID, objectTypeId);
        intent.putExtra(TemplateFragment.OBJECT_NAME, objectName);
        intent.putExtra(TemplateFragment.OBJECT_ADDRESS, address);
        intent.putExtra(TemplateFragment.OBJECT_RECOGNIZED, recognized);
        AppApplication.getContext().startActivity(intent);
    }
}
