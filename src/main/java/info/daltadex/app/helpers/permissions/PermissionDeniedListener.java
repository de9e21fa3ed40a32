/*
 * Callback that receives the names of permissions reported as denied.
 */
package info.daltadex.app.helpers.permissions;

import java.util.List;

public interface PermissionDeniedListener {
    void onPermissionDenied(List<String> deniedPermissions);
}
