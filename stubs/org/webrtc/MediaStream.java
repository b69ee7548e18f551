// Stand-in for WebRTC's org.webrtc.MediaStream (the served build's engine doesn't load on this host): the stream a
// remote track arrives in, named by the remote description's msid.
package org.webrtc;

public class MediaStream {
    private final String id;

    MediaStream(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "[" + id + "]";
    }
}
