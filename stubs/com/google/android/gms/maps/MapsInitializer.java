// Stand-in for the Maps SDK's MapsInitializer (see MapView): the stand-in's map needs nothing from Google Play
// services, so initialising always succeeds (ConnectionResult.SUCCESS).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        // Always 0 in this stub, without the SDK's check of Google Play services.
        return 0;
    }
}
