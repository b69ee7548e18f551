package org.bradarex.apprtc.util;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * Forwards frames to a swappable target; frames arriving while the target is null are dropped
 * silently.
 */
public class ProxyRenderer<T extends SurfaceViewRenderer> implements VideoSink {

    @Override
    public void onFrame(VideoFrame videoFrame) {
        // Read the target once so a concurrent setTarget(null) cannot slip in between check and use.
        T target = this.target;
        if (target == null) {
            return;
        }

        target.onFrame(videoFrame);
    }

    public synchronized T getTarget() {
        return target;
    }

    /**
     * Pass null to detach the current renderer without stopping the frame source.
     */
    public synchronized void setTarget(T target) {
        this.target = target;
    }

    private T target;
    private static final String TAG = "ProxyRenderer";

}
