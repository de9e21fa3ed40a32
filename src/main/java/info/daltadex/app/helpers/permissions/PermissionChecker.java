/*
 * Runtime permission helper. A caller builds a checker with init, sets its listeners and calls
 * checkPermissions. Permissions already held are filtered out, and if none remain the granted
 * listener runs at once. Otherwise the checker waits in the static map under a new id while
 * PermissionActivity asks the user for the missing permissions. onAnswer then takes the checker
 * out and passes on whatever is still not granted.
 */
package info.daltadex.app.helpers.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for the permissions not granted yet (through PermissionActivity) and answers
 * through the listeners: granted when all of them are granted, denied with the refused ones.
 */
public class PermissionChecker {

    /**
     * Holds each pending checker, and through it its context, until onAnswer removes it.
     */
    private static final SparseArray<PermissionChecker> waiting = new SparseArray<>();
    private static int lastId;

    private final Context context;
    private PermissionGrantedListener grantedListener;
    private PermissionDeniedListener deniedListener;

    private PermissionChecker(Context context) {
        this.context = context;
    }

    public static PermissionChecker init(Context context) {
        return new PermissionChecker(context);
    }

    public PermissionChecker setPermissionGrantedListener(PermissionGrantedListener listener) {
        this.grantedListener = listener;
        return this;
    }

    public PermissionChecker setPermissionDeniedListener(PermissionDeniedListener listener) {
        this.deniedListener = listener;
        return this;
    }

    /**
     * Answers at once when everything is granted already; otherwise once the user has answered.
     */
    public void checkPermissions(String... permissions) {
        List<String> missing = notGranted(context, permissions);
        if (missing.isEmpty()) {
            answer(missing);
            return;
        }
        // Ids start at 1 and only grow, so each request has its own key. Id 0 is never used, so
        // the activity's default of 0 matches no checker.
        int id = ++lastId;
        waiting.put(id, this);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PermissionActivity.PERMISSIONS, missing.toArray(new String[0]));
        intent.putExtra(PermissionActivity.CHECKER_ID, id);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static List<String> notGranted(Context context, String... permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                result.add(permission);
        }
        return result;
    }

    /**
     * The user's answer, from the PermissionActivity started for checker id.
     */
    static void onAnswer(int id, List<String> denied) {
        PermissionChecker checker = waiting.get(id);
        // Removed before answering, so a second answer for the same id finds nothing and does
        // nothing.
        waiting.remove(id);
        if (checker != null)
            checker.answer(denied);
    }

    private void answer(List<String> denied) {
        // An empty list means all were granted. A non-empty one holds exactly the refused
        // permissions handed to the denied listener.
        if (denied.isEmpty()) {
            if (grantedListener != null)
                grantedListener.onPermissionGranted();
        } else if (deniedListener != null) {
            deniedListener.onPermissionDenied(denied);
        }
    }
}
