// Stand-in for the Maps SDK's UiSettings (see MapView): whether the user may move the map by dragging it. The
// stand-in draws no my-location button, so there is none to switch on or off.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean scrollGestures = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        // Sets only scrolling here, where the SDK's also sets zoom, tilt and rotate.
        scrollGestures = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGestures;
    }
}
