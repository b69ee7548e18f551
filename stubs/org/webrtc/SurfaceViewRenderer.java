// Stand-in for WebRTC's org.webrtc.SurfaceViewRenderer (the served build's engine doesn't load on this host): a
// video view that, once set up for a track (init), draws a plain frame in place of the video (a filled box with a
// lighter edge, so a preview over a full-screen video stands apart), and nothing again after release; no frame is
// decoded here.
package org.webrtc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    /** The plain frame: a dark blue-grey, apart from the call screen's background, with a lighter edge. */
    private static final int FRAME_COLOR = Color.rgb(0x37, 0x47, 0x4f);
    private static final int EDGE_COLOR = Color.rgb(0x90, 0xa4, 0xae);

    private final Paint edge = new Paint();
    private volatile boolean initialized;

    public SurfaceViewRenderer(Context context) {
        this(context, null);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        edge.setStyle(Paint.Style.STROKE);
        edge.setColor(EDGE_COLOR);
        edge.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        init(sharedContext, rendererEvents, null, null);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes,
                     RendererCommon.GlDrawer drawer) {
        initialized = true;
        post(() -> {
            setWillNotDraw(false);
            invalidate();
        });
    }

    public void release() {
        initialized = false;
        post(() -> {
            setWillNotDraw(true);
            invalidate();
        });
    }

    /**
     * Ignored in this stub, as are the hardware scaler and the scaling type; the library's
     * renderer mirrors and scales the video it draws.
     */
    public void setMirror(boolean mirror) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // The frame is ignored and only a redraw of the plain frame is requested; the library's
        // renderer draws the frame itself through EGL.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!initialized) return;
        canvas.drawColor(FRAME_COLOR);
        canvas.drawRect(0, 0, getWidth(), getHeight(), edge);
    }
}
