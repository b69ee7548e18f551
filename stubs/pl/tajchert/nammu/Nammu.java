// Stand-in for nammu's Nammu (nammu is not served by any registry here): runtime permission checks and requests,
// handed on to androidx's ContextCompat.checkSelfPermission and ActivityCompat.requestPermissions. The activity
// forwards its onRequestPermissionsResult here, which answers the callback of the matching request.
package pl.tajchert.nammu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Nammu {

    /** Request codes of this class start here, so they stay apart from the app's own codes. */
    private static final int FIRST_REQUEST_CODE = 0x4e00;

    private static Context sContext;
    private static int sNextRequestCode = FIRST_REQUEST_CODE;
    private static final Map<Integer, PermissionCallback> sRequests = new HashMap<>();

    private Nammu() {
    }

    /** Keeps the application context for checkPermission. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** True when the application given to init holds the permission. */
    public static boolean checkPermission(String permission) {
        if (sContext == null) {
            throw new IllegalStateException("Nammu.init was not called");
        }
        return ContextCompat.checkSelfPermission(sContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void askForPermission(Activity activity, String permission, PermissionCallback callback) {
        askForPermission(activity, new String[]{permission}, callback);
    }

    /**
     * Answers at once when every permission is already held (or none is asked for); otherwise asks the user
     * through the activity, and the callback is answered from onRequestPermissionsResult. Without an activity
     * nothing can be asked and nothing is answered.
     */
    public static void askForPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.permissionGranted();
            return;
        }
        int requestCode;
        synchronized (sRequests) {
            requestCode = sNextRequestCode++;
            if (sNextRequestCode > 0xffff) {
                sNextRequestCode = FIRST_REQUEST_CODE;
            }
            sRequests.put(requestCode, callback);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /** Answers the request with this code: granted only when every result is a grant. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback;
        synchronized (sRequests) {
            callback = sRequests.remove(requestCode);
        }
        if (callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.permissionGranted();
        } else {
            callback.permissionRefused();
        }
    }
}
