// Stand-in for WebRTC's legacy org.webrtc.voiceengine.WebRtcAudioRecord (absent from WebRTC's current builds): the
// error callback type and its static setter.
// WebRTC's current builds have no legacy voice engine; their audio device (a stand-in here, as all of org.webrtc) is
// org.webrtc.audio.JavaAudioDeviceModule, which the same caller builds with the matching settings and callbacks.
// This class keeps what the caller sets for the legacy engine, so that the call sequence stays as written.
package org.webrtc.voiceengine;

public final class WebRtcAudioRecord {

    /** Why recording failed to start; the same codes as JavaAudioDeviceModule.AudioRecordStartErrorCode. */
    public enum AudioRecordStartErrorCode {
        AUDIO_RECORD_START_EXCEPTION,
        AUDIO_RECORD_START_STATE_MISMATCH,
    }

    public interface WebRtcAudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);
    }

    private static WebRtcAudioRecordErrorCallback sErrorCallback;

    private WebRtcAudioRecord() {
    }

    public static synchronized void setErrorCallback(WebRtcAudioRecordErrorCallback errorCallback) {
        // Only stores the callback; nothing in this stub ever calls it, whereas the legacy class
        // reports init, start and recording errors through it.
        sErrorCallback = errorCallback;
    }
}
