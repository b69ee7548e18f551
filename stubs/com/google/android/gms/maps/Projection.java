// Stand-in for the Maps SDK's Projection (see MapView): between points on the earth and pixels on the map view,
// in the web Mercator projection that the SDK's maps use: at zoom z the world is 256 dp times 2^z wide, and the
// camera's target is at the middle of the view.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    static final double TILE_DP = 256;

    private final double centreX;
    private final double centreY;
    private final double world;
    private final int width;
    private final int height;

    /**
     * Only target and zoom shape this stub's projection, where the SDK's also applies bearing and
     * tilt.
     */
    Projection(CameraPosition camera, int width, int height, float density) {
        centreX = mercatorX(camera.target.longitude);
        centreY = mercatorY(camera.target.latitude);
        world = TILE_DP * density * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = mercatorX(location.longitude) - centreX;
        // the nearer of the point's copies east and west of the target
        if (dx > 0.5) dx -= 1;
        if (dx < -0.5) dx += 1;
        return new Point((int) Math.round(width / 2.0 + dx * world),
                (int) Math.round(height / 2.0 + (mercatorY(location.latitude) - centreY) * world));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(latitudeAt(centreY + (point.y - height / 2.0) / world),
                longitudeAt(centreX + (point.x - width / 2.0) / world));
    }

    /** The longitude's place across the world's width, 0 at 180 W to 1 at 180 E. */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** The latitude's place down the world's height, 0 at the top (85.05 N) to 1 at the bottom. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeAt(double x) {
        return x * 360 - 180;
    }

    static double latitudeAt(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
