// Stand-in for the Maps SDK's MapView (play-services-maps, taken off the class path: its map is drawn by the maps
// module of Google Play services, a renderer this host lacks). The view draws a plain surface with the map's lines
// and markers as plain shapes where the camera puts them (see Projection); taps, long presses and drags go to its
// GoogleMap's listeners. Its map is handed to getMapAsync's callbacks once the view is created (onCreate), on the
// main thread, as the SDK hands it on. An open info window is a white box above its marker with the title, and the
// snippet under it.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapView extends FrameLayout {

    private static final int SURFACE = Color.rgb(0xE8, 0xE6, 0xDF);
    private static final int MARKER = Color.rgb(0xD9, 0x3A, 0x2F);

    private final GoogleMap map = new GoogleMap(this);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean created;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final GestureDetector gestures;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.onTap(Math.round(e.getX()), Math.round(e.getY()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.onLongPress(Math.round(e.getX()), Math.round(e.getY()));
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                map.onDrag(dx, dy);
                return true;
            }
        });
    }

    /**
     * The options are ignored in this stub, where the SDK's view starts from them (camera, map
     * type, gestures).
     */
    public MapView(Context context, GoogleMapOptions options) {
        this(context);
    }

    /**
     * The saved state is ignored here, where the SDK's view restores its state from this bundle.
     */
    public void onCreate(Bundle savedInstanceState) {
        created = true;
        for (OnMapReadyCallback callback : waiting) deliver(callback);
        waiting.clear();
    }

    /**
     * Empty in this stub, where the SDK's view resumes its rendering on this call.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub, where the SDK's view pauses its rendering on this call.
     */
    public void onPause() {
    }

    /** The view is done with: callbacks not yet given the map get none. */
    public void onDestroy() {
        created = false;
        waiting.clear();
        main.removeCallbacksAndMessages(null);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) {
            deliver(callback);
        } else {
            waiting.add(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        main.post(() -> callback.onMapReady(map));
    }

    /** The topmost marker whose pin is drawn under the point, or null. */
    Marker markerAt(int x, int y) {
        Projection projection = map.getProjection();
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            Point at = projection.toScreenLocation(marker.getPosition());
            float r = pinRadius();
            if (Math.hypot(x - at.x, y - (at.y - 2 * r)) <= 2 * r) return marker;
        }
        return null;
    }

    private float pinRadius() {
        return 9 * density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) map.onSizeChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) map.onGestureEnd();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A flat fill with no map imagery in this stub, where the SDK draws map tiles beneath the
        // lines and markers.
        canvas.drawColor(SURFACE);
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (PolylineOptions line : map.polylines) {
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                Point at = projection.toScreenLocation(point);
                if (path.isEmpty()) path.moveTo(at.x, at.y); else path.lineTo(at.x, at.y);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        float r = pinRadius();
        for (Marker marker : map.markers) {
            Point at = projection.toScreenLocation(marker.getPosition());
            Path pin = new Path();
            pin.moveTo(at.x, at.y);
            pin.lineTo(at.x - r * 0.8f, at.y - 2 * r);
            pin.lineTo(at.x + r * 0.8f, at.y - 2 * r);
            pin.close();
            paint.setColor(MARKER);
            canvas.drawPath(pin, paint);
            canvas.drawCircle(at.x, at.y - 2 * r, r, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(at.x, at.y - 2 * r, r * 0.35f, paint);
        }
        for (Marker marker : map.markers) {
            if (marker.isInfoWindowShown()) drawInfoWindow(canvas, marker, projection.toScreenLocation(marker.getPosition()), r);
        }
    }

    /** The title's lines in bold, then the snippet's, centred in a white box above the marker's pin. */
    private void drawInfoWindow(Canvas canvas, Marker marker, Point at, float r) {
        List<String> lines = new ArrayList<>(Arrays.asList(marker.getTitle().split("\n")));
        int bold = lines.size();
        if (marker.getSnippet() != null) lines.addAll(Arrays.asList(marker.getSnippet().split("\n")));
        float pad = 8 * density;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float width = 0;
        for (int i = 0; i < lines.size(); i++) {
            paint.setFakeBoldText(i < bold);
            width = Math.max(width, paint.measureText(lines.get(i)));
        }
        float line = paint.getFontSpacing();
        float bottom = at.y - 4 * r;
        float top = bottom - 2 * pad - line * lines.size();
        paint.setColor(Color.WHITE);
        canvas.drawRect(at.x - width / 2 - pad, top, at.x + width / 2 + pad, bottom, paint);
        paint.setColor(Color.rgb(0x21, 0x21, 0x21));
        for (int i = 0; i < lines.size(); i++) {
            paint.setFakeBoldText(i < bold);
            canvas.drawText(lines.get(i), at.x, top + pad + i * line - paint.ascent(), paint);
        }
    }
}
