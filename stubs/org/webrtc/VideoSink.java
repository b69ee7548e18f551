// Stand-in for WebRTC's org.webrtc.VideoSink (the served build's engine doesn't load on this host): what a video
// track's frames go to (a renderer).
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
