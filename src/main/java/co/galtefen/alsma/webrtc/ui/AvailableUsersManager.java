/*
 * Tracks the user ids to show in a call. updateGroup seeds the set from the group's participants
 * other than the current user, and connection events then add or remove ids. The concurrent sorted
 * set keeps ids unique and in natural string order.
 */
package co.galtefen.alsma.webrtc.ui;

import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatStream;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class AvailableUsersManager {

    private ChatStream mGroup;
    private Set<String> mUsersToShow = new ConcurrentSkipListSet<>();

    public void updateGroup(ChatStream group) {
        mGroup = group;
        mUsersToShow = Stream.of(group.getParticipantsWithOutMe())
                .map(User::getIdAsString)
                .collect(ConcurrentSkipListSet::new, ConcurrentSkipListSet::add);
    }

    public void onConnectionAdded(String userId){
        mUsersToShow.add(userId);
    }

    public void onConnectionsAdded(List<String> userIds){
        mUsersToShow.addAll(userIds);
    }

    public void onDisconnect(String id) {
        mUsersToShow.remove(id);
    }

    /**
     * Returns the live set, not a copy, so callers see later adds and removes until the next
     * updateGroup replaces it.
     */
    public Set<String> getCurrentUsers() {
        return mUsersToShow;
    }
}
