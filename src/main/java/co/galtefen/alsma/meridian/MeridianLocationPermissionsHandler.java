/*
 * Asks for fine location permission once an app key has been set, and passes the result to a
 * MeridianPermissionCallback that later clears the key.
 */
package co.galtefen.alsma.meridian;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import co.galtefen.alsma.core.App;

import pl.tajchert.nammu.Nammu;

public class MeridianLocationPermissionsHandler {

    public static void checkAndAllow(Activity activity){
        // The key is null until setInitActionKey sets it and again after the callback resets it;
        // while it is null nothing happens.
        if(MERIDIAN_APP_KEY != null){
            MeridianProvider meridian = ((App)activity.getApplication()).getAppComponent().getMeridianUtils();
            Context tempApp = activity.getApplicationContext();
            // If the permission is already held, no request is made and the key stays set.
            if(!Nammu.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)){
                Nammu.askForPermission(activity,   Manifest.permission.ACCESS_FINE_LOCATION, new MeridianPermissionCallback(meridian, tempApp));
            }
        }
    }

    static void setInitActionKey(String initActionKey) {
        MERIDIAN_APP_KEY = initActionKey;
    }

    static String MERIDIAN_APP_KEY;
}
