// Stand-in for the Maps SDK's MarkerOptions (see LatLng): where a marker stands. Its title and snippet would show
// in the info window of a tapped marker, which the stand-in's map does not draw.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
