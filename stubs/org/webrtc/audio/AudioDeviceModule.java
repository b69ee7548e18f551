// Stand-in for WebRTC's org.webrtc.audio.AudioDeviceModule (the served build's engine doesn't load on this host):
// the audio input and output a peer connection factory is built with.
package org.webrtc.audio;

/**
 * The library's module also has speaker and microphone mute setters.
 */
public interface AudioDeviceModule {
    void release();
}
