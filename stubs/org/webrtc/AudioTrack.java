// Stand-in for WebRTC's org.webrtc.AudioTrack (the served build's engine doesn't load on this host): nothing is
// recorded or played through it.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super("audio", id);
    }
}
