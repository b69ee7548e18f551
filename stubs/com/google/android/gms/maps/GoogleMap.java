// Stand-in for the Maps SDK's GoogleMap (see MapView): the map a MapView hands the app. It keeps its camera, the
// markers and lines the app adds, and the app's listeners; the view draws them and reports taps and drags here.
// A tap on a marker opens its info window and centres the camera on it, as the SDK does for an app that sets no
// marker-click listener (this one sets none); a tap elsewhere closes it and is a click on the map.
// Camera moves are not animated: animateCamera jumps as moveCamera does, each telling the camera listeners that
// the move started and that the camera is idle again.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    static final float MIN_ZOOM = 2;
    static final float MAX_ZOOM = 21;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<PolylineOptions> polylines = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    /** A move to bounds asked for before the view had its size, made once it has. */
    private CameraUpdate waitingForSize;
    private boolean dragging;

    private OnMapClickListener onMapClick;
    private OnMapLongClickListener onMapLongClick;
    private OnCameraMoveStartedListener onCameraMoveStarted;
    private OnCameraIdleListener onCameraIdle;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        polylines.add(options);
        view.invalidate();
        // The Polyline returned here is made without the options or this map. So, unlike the
        // SDK's, it is not tied to the line that is drawn.
        return new Polyline();
    }

    /** Takes every marker and line off the map. */
    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        waitingForSize = null;
        // Before layout, the Maps SDK throws IllegalStateException for a bounds move on a map of
        // size zero. This stub keeps the move and makes it from onSizeChanged once the view has a
        // size.
        if (update.needsSize() && (view.getWidth() == 0 || view.getHeight() == 0)) {
            waitingForSize = update;
            return;
        }
        if (onCameraMoveStarted != null) onCameraMoveStarted.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        camera = update.apply(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
        view.invalidate();
        if (onCameraIdle != null) onCameraIdle.onCameraIdle();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClick = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClick = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStarted = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdle = listener;
    }

    void onSizeChanged() {
        if (waitingForSize != null) moveCamera(waitingForSize);
    }

    void onTap(int x, int y) {
        Marker tapped = view.markerAt(x, y);
        for (Marker marker : markers) marker.hideInfoWindow();
        if (tapped != null) {
            tapped.showInfoWindow();
            moveCamera(CameraUpdateFactory.newLatLng(tapped.getPosition()));
        } else {
            view.invalidate();
            if (onMapClick != null) onMapClick.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }

    void onLongPress(int x, int y) {
        if (onMapLongClick != null) onMapLongClick.onMapLongClick(getProjection().fromScreenLocation(new Point(x, y)));
    }

    /** A drag by (dx, dy) pixels moves the camera that far the other way, unless the app switched dragging off. */
    void onDrag(float dx, float dy) {
        if (!uiSettings.isScrollGesturesEnabled()) return;
        if (!dragging) {
            dragging = true;
            if (onCameraMoveStarted != null) onCameraMoveStarted.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
        LatLng target = getProjection().fromScreenLocation(new Point(Math.round(view.getWidth() / 2f + dx), Math.round(view.getHeight() / 2f + dy)));
        camera = CameraPosition.fromLatLngZoom(target, camera.zoom);
        view.invalidate();
    }

    void onGestureEnd() {
        if (!dragging) return;
        dragging = false;
        if (onCameraIdle != null) onCameraIdle.onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
