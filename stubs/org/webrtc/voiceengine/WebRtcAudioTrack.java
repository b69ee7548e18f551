// Stand-in for WebRTC's legacy org.webrtc.voiceengine.WebRtcAudioTrack (absent from WebRTC's current builds): the
// error callback type and its static setter.
// WebRTC's current builds have no legacy voice engine; their audio device (a stand-in here, as all of org.webrtc) is
// org.webrtc.audio.JavaAudioDeviceModule, which the same caller builds with the matching settings and callbacks.
// This class keeps what the caller sets for the legacy engine, so that the call sequence stays as written.
package org.webrtc.voiceengine;

public final class WebRtcAudioTrack {

    /** Why playout failed to start; the same codes as JavaAudioDeviceModule.AudioTrackStartErrorCode. */
    public enum AudioTrackStartErrorCode {
        AUDIO_TRACK_START_EXCEPTION,
        AUDIO_TRACK_START_STATE_MISMATCH,
    }

    public interface ErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }

    private static ErrorCallback sErrorCallback;

    private WebRtcAudioTrack() {
    }

    public static synchronized void setErrorCallback(ErrorCallback errorCallback) {
        // Only stores the callback; nothing in this stub ever calls it, whereas the legacy class
        // reports init, start and playout errors through it.
        sErrorCallback = errorCallback;
    }
}
