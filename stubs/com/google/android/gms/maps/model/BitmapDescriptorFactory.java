// Stand-in for the Maps SDK's BitmapDescriptorFactory (see LatLng): a marker icon from a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        // Skips the SDK's check that maps are initialised.
        return new BitmapDescriptor(image);
    }
}
