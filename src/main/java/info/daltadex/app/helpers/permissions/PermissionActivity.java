package info.daltadex.app.helpers.permissions;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * Translucent screen that shows Android's permission request for PermissionChecker, hands the
 * answer back and closes.
 */
public class PermissionActivity extends Activity {

    /**
     * Extras set by PermissionChecker.checkPermissions.
     */
    static final String PERMISSIONS = "permissions";
    static final String CHECKER_ID = "checker_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a recreated activity does not ask a second time.
        if (savedInstanceState == null)
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A missing checker id reads as 0, which no checker gets since ids start at 1, so that
        // answer is dropped.
        finish();
        // What Android now holds is the answer, also when the request was dismissed.
        PermissionChecker.onAnswer(getIntent().getIntExtra(CHECKER_ID, 0),
                PermissionChecker.notGranted(this, getIntent().getStringArrayExtra(PERMISSIONS)));
    }
}
