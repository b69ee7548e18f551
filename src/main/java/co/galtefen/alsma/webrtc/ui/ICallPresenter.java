/*
 * Contract between the call screen and its presenter: lifecycle hooks, the set of user ids to
 * display, toggles for microphone, speaker and local video, video switching, and hang-up, retry
 * and add-participant actions.
 */
package co.galtefen.alsma.webrtc.ui;

import co.galtefen.alsma.webrtc.call.RtcCallHandler;

import java.util.Set;

public interface ICallPresenter {

    Set<String> getUsersToShow();

    void onResume();

    void onStop();

    void onSurfaceReadyForUser(String stringExtra, String surfaceReady);

    boolean isSpeakerOn();

    boolean isLocalVideoEnabled();

    void setLocalVideoEnabled(boolean value);

    boolean isMute();

    void setMicEnabled(boolean value);

    void setSpeakerEnabled(boolean value);

    void switchVideo();

    void onAddParticipantsClick();

    void onCallHangUp();

    void hangUpWithoutReject();

    RtcCallHandler getCall();

    void onDestroy();

    void onRetryClick();

    void onSurfacesReady();
}
