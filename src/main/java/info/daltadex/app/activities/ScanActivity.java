package info.daltadex.app.activities;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.ScanFragment;

public class ScanActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        // -1 when no field id was passed.
        return ScanFragment.instance(getIntent().getIntExtra(ScanFragment.FIELD_ID, -1));
    }

    /**
     * Request code 4, started by the fragment, so the scanned code goes straight back to it.
     */
    public static void open(Fragment fragment, int fieldId) {
        // The fragment must be attached: the intent is built on its host activity.
        Intent intent = new Intent(fragment.getActivity(), ScanActivity.class);
        intent.putExtra(ScanFragment.FIELD_ID, fieldId);
        fragment.startActivityForResult(intent, 4);
    }
}
