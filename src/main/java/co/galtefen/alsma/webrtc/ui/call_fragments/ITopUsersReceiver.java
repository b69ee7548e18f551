/*
 * Gathers three group call feeds in one interface: top speaker ids, per-user speaking changes and
 * a list of Stats.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

import co.galtefen.alsma.webrtc.call.Stats;

import java.util.List;

/**
 * A group call fragment that shows who is speaking and the most active speakers.
 */
public interface ITopUsersReceiver {
    void onTopUsers(List<String> ids);

    void onSpeakingChanged(String userId, boolean isSpeaking);

    void onStats(List<Stats> stats);
}
