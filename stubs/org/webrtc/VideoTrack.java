// Stand-in for WebRTC's org.webrtc.VideoTrack (the served build's engine doesn't load on this host): a video track
// whose frames would go to the sinks (renderers) added to it; nothing is captured or decoded, so no frame comes.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {

    VideoTrack(String id) {
        super("video", id);
    }

    /**
     * Keeps no sink in this stub, so no frame reaches it; the library's track forwards its frames
     * to the sinks added to it.
     */
    public void addSink(VideoSink sink) {
    }

    public void removeSink(VideoSink sink) {
    }
}
