/*
 * Callback run when a requested permission group is granted.
 */
package pt.LanreTra.Tazer.utils.permissions;

public interface OnRequestPermissions {
    public void onPermissionGranted();
}
