// Stand-in for the Maps SDK's Marker (see LatLng): a marker that GoogleMap.addMarker put on the map, with the title
// and snippet that its info window shows while it is open (a tap on the marker opens it, see GoogleMap).
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    /** As the SDK's, shows nothing for a marker without a title. */
    public void showInfoWindow() {
        // Leaves other markers' windows open, where the SDK shows one info window at a time.
        infoWindowShown = options.title != null;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
