// Stand-in for WebRTC's org.webrtc.RtpReceiver (the served build's engine doesn't load on this host): what receives
// the remote side's track of one media section.
package org.webrtc;

public class RtpReceiver {
    private final String id;
    private final MediaStreamTrack track;

    RtpReceiver(String id, MediaStreamTrack track) {
        this.id = id;
        this.track = track;
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
