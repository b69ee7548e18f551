// Stand-in for WebRTC's org.webrtc.AudioSource (the served build's engine doesn't load on this host): the
// microphone's source of a local audio track; nothing is recorded.
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }

    /**
     * Nothing is released in this stub, whereas WebRTC's source frees its native object here.
     */
    public void dispose() {
    }
}
