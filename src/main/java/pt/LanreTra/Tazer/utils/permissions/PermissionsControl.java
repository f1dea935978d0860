/*
 * Keeps one shared helper that checks Android runtime permissions and requests them in groups.
 * Each public request method pairs a permission set with its own request code and passes both to
 * requestPermissions_Base. That method either runs the listener at once, when everything is
 * already granted, or starts the system request and stores the listener under the code. The host
 * activity must forward its result callback to this instance so a stored listener can run later.
 * The context set by getInstance must be an Activity whenever a request is made.
 */
package pt.LanreTra.Tazer.utils.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

public class PermissionsControl extends Activity {

    /**
     * These codes are sent to the system and come back in onRequestPermissionsResult. They also
     * key hmapListners, so each must be distinct.
     */
    final int REQUEST_READWRITE_STORAGE = 1;
    final int REQUEST_CAMERA = 2;
    final int REQUEST_CALL_LOG = 3;
    final int REQUEST_CONTACTS = 4;
    final int REQUEST_CALL_PHONE = 5;


    /**
     * A new request with the same code replaces the earlier listener. Entries are never removed.
     */
    HashMap<Integer, OnRequestPermissions> hmapListners = new HashMap<>();

    private static PermissionsControl ourInstance;

    /**
     * This is a single shared instance. Each call hands it the latest context, so a destroyed
     * activity is not used for later requests.
     */
    public static PermissionsControl getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new PermissionsControl(context);
        }
        ourInstance.context = context;

        return ourInstance;
    }

    private Context context;


    private PermissionsControl(Context context) {
        this.context = context;
    }


    public void requestAllPermissions() {
        // Uses code 0 and no listener, so its result triggers nothing.
        requestPermissions_Base(null, 0, new String[]{Manifest.permission.CAMERA});
    }

    public boolean requestPermissions_ExternalStorage(OnRequestPermissions onRequestPermissions) {
        return requestPermissions_Base(onRequestPermissions, REQUEST_READWRITE_STORAGE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    public boolean requestPermissions_Camera(OnRequestPermissions onRequestPermissions) {
        return requestPermissions_Base(onRequestPermissions, REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA});
    }

    public boolean requestPermissions_CallLog(OnRequestPermissions onRequestPermissions) {
        return requestPermissions_Base(onRequestPermissions, REQUEST_CALL_LOG,
                new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG});
    }

    public boolean requestPermissions_Contacts(OnRequestPermissions onRequestPermissions) {
        return requestPermissions_Base(onRequestPermissions, REQUEST_CONTACTS,
                new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS});
    }

    public boolean requestPermissions_Call(OnRequestPermissions onRequestPermissions) {
        return requestPermissions_Base(onRequestPermissions, REQUEST_CALL_PHONE, new String[]{Manifest.permission.CALL_PHONE});
    }


    /**
     * Returns true only when every permission is already granted. False means the system dialog
     * was started and the listener, if any, waits for the result.
     */
    private boolean requestPermissions_Base(OnRequestPermissions onRequestPermissions, int permissionsId, String[] permissions) {
        if (!hasPermission(permissions)) {
            // All permissions required!
            ActivityCompat.requestPermissions((Activity) context, permissions, permissionsId);
            if (onRequestPermissions != null) {
                hmapListners.put(permissionsId, onRequestPermissions);
            }
            return false;
        } else {
            // All permissions has been accepted!
            if (onRequestPermissions != null)
                onRequestPermissions.onPermissionGranted();
            return true;
        }
    }

    public boolean hasPermission(String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null or empty array counts as granted. Otherwise the first denied permission returns
     * false.
     */
    public boolean hasPermission(String[] permissions) {
        if (permissions != null && permissions.length > 0)
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED)
                    return false;
            }
        return true;
    }


    /**
     * The host activity hands its results on to this. The listener runs only when the first result
     * in grantR is granted. Other entries are not checked, and the listener stays in the map.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantR) {
        // Shows a toast for every result, whatever its code or outcome.
        Toast.makeText(context, "onRequestPermissionsResult", Toast.LENGTH_LONG).show();
        if (grantR.length > 0 && grantR[0] == PackageManager.PERMISSION_GRANTED) {
            if (hmapListners.containsKey(requestCode) && hmapListners.get(requestCode) != null) {
                hmapListners.get(requestCode).onPermissionGranted();
            }
        }
    }

}
