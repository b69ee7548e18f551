// Stand-in for WebRTC's org.webrtc.MediaStream (the served build's engine doesn't load on this host): the stream a
// remote track arrives in.
package org.webrtc;

public class MediaStream {
    /**
     * It holds no tracks, unlike WebRTC's stream, which lists its audio and video tracks.
     */
    MediaStream() {
    }
}
