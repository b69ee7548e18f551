// Stand-in for the Maps SDK's OnMapReadyCallback (see MapView): told once the view's map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
