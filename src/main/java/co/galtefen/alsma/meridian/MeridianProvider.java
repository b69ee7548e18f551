/*
 * Exposes the Meridian calls used elsewhere, but every body here is empty: getAppKey and
 * provideMap return null, and meridianPermissions emits nothing.
 */
package co.galtefen.alsma.meridian;

import android.content.Context;

import androidx.fragment.app.Fragment;

import rx.Observable;

@SuppressWarnings("unused")
public final class MeridianProvider {

    public final static String PUSH_INTERCEPTOR_ACTION ="co.galtefen.PUSH_INTERCEPTOR";


    public final static String REQUEST_BLUETOOTH_KEY = "BLUETOOTH_REQUEST";

    public MeridianProvider(Context context) {

    }

    public void init(String key) {

    }

    public String getAppKey(){
        return null;
    }

    public void disable(Context context){

    }

    public void startMonitoring(Context context) {

    }

    public Observable<String> meridianPermissions(){

        // Observable.empty completes at once without emitting, so subscribers see only the
        // completion.
        return Observable.empty();
    }

    public void requestPermission(String appKey){

    }

    public Fragment provideMap(String initAppKey){
        return null;
    }



}
