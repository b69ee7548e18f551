/*
 * Requests fine and coarse location access under one request code. When the matching result comes
 * back, it tells a router callback about a refused fine-location entry. The activity's
 * permission-result handler must pass its arguments on to onRequestPermissionsResult, which
 * ignores results that carry any other request code.
 */
package co.galtefen.alsma.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import co.galtefen.alsma.presentation.router.IRouter;

public class AndroidPermissionHelper
{
    /**
     * Request code that ties a result back to askForPermission; results with any other code are
     * skipped.
     */
    public final static int PERMISSIONS_CODE = 123;

    public static void askForPermission(Activity activity)
    {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, PERMISSIONS_CODE);
    }

    public static void onRequestPermissionsResult(Context context, int requestCode,
        @NonNull String[] permissions, @NonNull int[] grantResults, IRouter permissionRequestCallback)
    {
        if (requestCode == PERMISSIONS_CODE)
        {
            // The permissions and grantResults arrays are read in parallel by index, so
            // grantResults must be at least as long as permissions.
            for (int i = 0; i < permissions.length; i++)
            {
                String permission = permissions[i];
                int result = grantResults[i];

                // Only a refused fine-location entry fires the callback, which receives null as
                // its data; coarse-location results are ignored.
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && result != PackageManager.PERMISSION_GRANTED)
                {
                    if (permissionRequestCallback != null)
                    {
                        permissionRequestCallback.onData(null);
                    }
                }
            }
        }
    }
}
