/*
 * Callback with no arguments, run when a permission request is granted.
 */
package info.daltadex.app.helpers.permissions;

public interface PermissionGrantedListener {
    void onPermissionGranted();
}
