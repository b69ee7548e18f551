// Stand-in for the Maps SDK's CameraPosition (see LatLng): the point the map's camera is centred on and its zoom
// level (0 shows the whole world in 256 dp, each level doubles the scale).
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    /**
     * No tilt or bearing here, unlike the SDK's camera position.
     */
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }
}
