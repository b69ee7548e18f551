/*
 * Contract between a call screen and its controller. The first five methods carry user actions
 * from the call buttons, and the rest let the screen query the call handler and the users to show.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.webrtc.call.RtcCallHandler;

import java.util.List;
import java.util.Set;

public interface ICallControlCallbacks {

    void onMute(boolean mute);
    void onSpeaker(boolean on);
    void onVideo(boolean on);
    void onHangUp();
    void onAddParticipants();

    RtcCallHandler getCall();
    List<User> getUsersToShow();

    boolean shouldShowConnecting();

    List<User> getAllUsersFromGroup();

    Set<String> getUserIdsToShow();

    List<User> getAllUsersWithoutMe();
}
