// Stand-in for WebRTC's org.webrtc.VideoCapturer (the served build's engine doesn't load on this host): a source of
// local video frames, started and stopped by the call.
package org.webrtc;

import android.content.Context;

/**
 * The library's capturer also has changeCaptureFormat and isScreencast.
 */
public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
