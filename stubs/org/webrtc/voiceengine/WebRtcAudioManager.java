// Stand-in for WebRTC's legacy org.webrtc.voiceengine.WebRtcAudioManager (absent from WebRTC's current builds).
// WebRTC's current builds have no legacy voice engine; their audio device (a stand-in here, as all of org.webrtc) is
// org.webrtc.audio.JavaAudioDeviceModule, which the same caller builds with the matching settings and callbacks.
// This class keeps what the caller sets for the legacy engine, so that the call sequence stays as written.
package org.webrtc.voiceengine;

public final class WebRtcAudioManager {

    private static boolean sBlacklistDeviceForOpenSLESUsage;

    private WebRtcAudioManager() {
    }

    /** True keeps this device off OpenSL ES, so audio goes through the Java audio classes. */
    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        // Nothing in this stub reads the stored flag; in the legacy library it decides whether
        // OpenSL ES is used.
        sBlacklistDeviceForOpenSLESUsage = enable;
    }
}
