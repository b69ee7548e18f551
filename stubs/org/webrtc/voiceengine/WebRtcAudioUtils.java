// Stand-in for WebRTC's legacy org.webrtc.voiceengine.WebRtcAudioUtils (absent from WebRTC's current builds).
// WebRTC's current builds have no legacy voice engine; their audio device (a stand-in here, as all of org.webrtc) is
// org.webrtc.audio.JavaAudioDeviceModule, which the same caller builds with the matching settings and callbacks.
// This class keeps what the caller sets for the legacy engine, so that the call sequence stays as written.
package org.webrtc.voiceengine;

public final class WebRtcAudioUtils {

    /**
     * Nothing in this stub reads these flags, so they change no audio processing, unlike the
     * legacy engine, whose audio effects read them.
     */
    private static boolean sUseWebRtcBasedAcousticEchoCanceler;
    private static boolean sUseWebRtcBasedAutomaticGainControl;
    private static boolean sUseWebRtcBasedNoiseSuppressor;

    private WebRtcAudioUtils() {
    }

    /** True uses WebRTC's own echo canceller instead of the device's. */
    public static synchronized void setWebRtcBasedAcousticEchoCanceler(boolean enable) {
        sUseWebRtcBasedAcousticEchoCanceler = enable;
    }

    /** True uses WebRTC's own gain control instead of the device's. */
    public static synchronized void setWebRtcBasedAutomaticGainControl(boolean enable) {
        sUseWebRtcBasedAutomaticGainControl = enable;
    }

    /** True uses WebRTC's own noise suppressor instead of the device's. */
    public static synchronized void setWebRtcBasedNoiseSuppressor(boolean enable) {
        sUseWebRtcBasedNoiseSuppressor = enable;
    }
}
