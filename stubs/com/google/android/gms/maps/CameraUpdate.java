// Stand-in for the Maps SDK's CameraUpdate (see MapView): a move of the camera to a point, to a zoom level, or to
// the position that shows given bounds within the map's size less a padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    /** A null target or a NaN zoom keeps the camera's own. */
    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** Whether the move depends on the map's size (fitting bounds). */
    boolean needsSize() {
        return bounds != null;
    }

    /** Where the camera stands after this move from the given position, on a map of that size in pixels. */
    CameraPosition apply(CameraPosition from, int width, int height, float density) {
        if (bounds == null) {
            return CameraPosition.fromLatLngZoom(target != null ? target : from.target, Float.isNaN(zoom) ? from.zoom : zoom);
        }
        double x0 = Projection.mercatorX(bounds.southwest.longitude);
        double x1 = Projection.mercatorX(bounds.northeast.longitude);
        if (x1 < x0) x1 += 1;
        double y0 = Projection.mercatorY(bounds.northeast.latitude);
        double y1 = Projection.mercatorY(bounds.southwest.latitude);
        double scale = Math.min((width - 2.0 * padding) / Math.max(x1 - x0, 1e-12), (height - 2.0 * padding) / Math.max(y1 - y0, 1e-12));
        float fit = (float) (Math.log(scale / (Projection.TILE_DP * density)) / Math.log(2));
        LatLng centre = new LatLng(Projection.latitudeAt((y0 + y1) / 2), Projection.longitudeAt((x0 + x1) / 2));
        return CameraPosition.fromLatLngZoom(centre, Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, fit)));
    }
}
