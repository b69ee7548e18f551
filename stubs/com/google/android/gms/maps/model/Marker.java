// Stand-in for the Maps SDK's Marker (see LatLng): a marker that GoogleMap.addMarker put on the map.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
