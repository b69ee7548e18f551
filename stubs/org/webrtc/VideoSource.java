// Stand-in for WebRTC's org.webrtc.VideoSource (the served build's engine doesn't load on this host): the camera's
// source of a local video track, with the observer its capturer is initialised with; nothing is captured.
package org.webrtc;

public class VideoSource {
    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    VideoSource() {
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    /**
     * Does nothing in this stub; the library's dispose frees the native source.
     */
    public void dispose() {
    }
}
