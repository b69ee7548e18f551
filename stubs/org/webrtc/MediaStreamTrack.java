// Stand-in for WebRTC's org.webrtc.MediaStreamTrack (the served build's engine doesn't load on this host): an audio
// or video track, local or remote, that can be switched on and off; no media flows through it.
package org.webrtc;

public class MediaStreamTrack {

    public enum MediaType {
        MEDIA_TYPE_AUDIO,
        MEDIA_TYPE_VIDEO
    }

    private final String kind;
    private final String id;
    private volatile boolean enabled = true;

    MediaStreamTrack(String kind, String id) {
        this.kind = kind;
        this.id = id;
    }

    public String id() {
        return id;
    }

    /** "audio" or "video". */
    public String kind() {
        return kind;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() {
        // After this, enabled() answers false here, while a disposed WebRTC track throws on any
        // further call.
        enabled = false;
    }
}
