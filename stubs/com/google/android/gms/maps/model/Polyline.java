// Stand-in for the Maps SDK's Polyline (see LatLng): a line that GoogleMap.addPolyline put on the map; the map
// keeps and draws the line's options.
package com.google.android.gms.maps.model;

/**
 * Empty in this stub, where the SDK's Polyline can be changed or removed.
 */
public final class Polyline {
}
