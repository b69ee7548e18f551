// Stand-in for WebRTC's legacy org.webrtc.voiceengine.WebRtcAudioManager (absent from the served WebRTC build).
// The served WebRTC build (io.github.webrtc-sdk:android) has no legacy voice engine; its audio device is
// org.webrtc.audio.JavaAudioDeviceModule, which the same caller builds with the matching settings and callbacks.
// This class keeps what the caller sets for the legacy engine, so that the call sequence stays as written.
package org.webrtc.voiceengine;

public final class WebRtcAudioManager {

    private static boolean sBlacklistDeviceForOpenSLESUsage;

    private WebRtcAudioManager() {
    }

    /** True keeps this device off OpenSL ES, so audio goes through the Java audio classes. */
    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        sBlacklistDeviceForOpenSLESUsage = enable;
    }
}
