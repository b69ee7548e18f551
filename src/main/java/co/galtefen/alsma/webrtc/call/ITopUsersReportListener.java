/*
 * One callback, given the speaker ids as a list of strings.
 */
package co.galtefen.alsma.webrtc.call;

import java.util.List;

/**
 * Receives the ids of the most active speakers from topUsers data channel messages.
 */
public interface ITopUsersReportListener {
    void onTopUsers(List<String> ids);
}
