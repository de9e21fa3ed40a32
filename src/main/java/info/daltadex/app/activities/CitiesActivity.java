/*
 * Hosts CitiesFragment for picking a city, seeded with the city id from the launching intent;
 * callers start it through open and read the chosen city in their own onActivityResult.
 */
package info.daltadex.app.activities;

import android.app.Activity;
import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.CitiesFragment;

public class CitiesActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        // When the intent carries no id extra, -1 is passed to the fragment.
        return CitiesFragment.instance(getIntent().getIntExtra(CitiesFragment.CITY_ID, -1));
    }

    /**
     * Request code 1: the chosen city comes back under CitiesFragment.CITY_ID.
     */
    public static void open(Activity activity, Integer cityId) {
        Intent intent = new Intent(activity, CitiesActivity.class);
        intent.putExtra(CitiesFragment.CITY_ID, cityId);
        activity.startActivityForResult(intent, 1);
    }
}
