/*
 * Receives the outcome of a location permission request; on either outcome it drops its context
 * and resets the handler's key to null.
 */
package co.galtefen.alsma.meridian;

import android.content.Context;
import android.os.Handler;

import pl.tajchert.nammu.PermissionCallback;

class MeridianPermissionCallback implements PermissionCallback {

    private Context mAppContext;
    private MeridianProvider mMeridian;

    public MeridianPermissionCallback(MeridianProvider meridian, Context appContext) {
        mAppContext = appContext;
        mMeridian = meridian;
    }


    @Override
    public void permissionGranted() {
        // The Handler binds to the calling thread's Looper; monitoring starts about 1000 ms later,
        // and the key is reset only then.
        new Handler().postDelayed(() -> {
            mMeridian.startMonitoring(mAppContext);
            mAppContext = null;
            MeridianLocationPermissionsHandler.setInitActionKey(null);
        }, 1000);


    }

    @Override
    public void permissionRefused() {
        mAppContext = null;
        MeridianLocationPermissionsHandler.setInitActionKey(null);
    }
}
