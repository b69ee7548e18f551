/*
 * Keeps the group call participant list in step with peer events. The constructor wires the
 * fragment's button events to the router, seeds a map and an adapter with the router's users to
 * show, then hands the adapter and the group title to the fragment. Peer connect and disconnect
 * events update both the map and the adapter; other events touch only the adapter.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_audio;

import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.webrtc.ui.call_fragments.BasePresenter;
import co.galtefen.alsma.webrtc.ui.call_fragments.ButtonsCallbackHandler;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallControlCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.group_audio.list.GroupAudioCallParticipantsAdapter;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class GroupAudioCallPresenter extends BasePresenter<GroupAudioCallFragment, ICallControlCallbacks> {

    private final GroupAudioCallParticipantsAdapter mAdapter;

    private final ButtonsCallbackHandler mCallbackHandler;

    /**
     * Users currently shown, keyed by id string; a concurrent map because peer events may come
     * from other threads.
     */
    private Map<String, User> mConnectedUsers;

    public GroupAudioCallPresenter(GroupAudioCallFragment view) {
        super(view);

        mCallbackHandler = new ButtonsCallbackHandler(getRouter());
        mCallbackHandler.initCallbacks(getView().buttonsEvents());

        // If two users share an id, the later one in the router's list wins.
        mConnectedUsers = Stream.of(getRouter().getUsersToShow()).collect(
                ConcurrentHashMap::new,
                (map, user) -> map.put(user.getIdAsString(), user)
        );

        // The adapter gets a copy of the map's values, so its order follows the map's iteration
        // order rather than the router's list.
        mAdapter = new GroupAudioCallParticipantsAdapter(new ArrayList<>(mConnectedUsers.values()));

        getView().setAdapter(mAdapter);
        getView().setCallTitle(getView().getChatGroup().getGroupName());
    }

    void onPeerDisconnected(String remoteId) {

        mAdapter.removeUser(remoteId);
        mConnectedUsers.remove(remoteId);
    }

    void onPeerUpdated(String remoteId) {
        mAdapter.onUserConnected(remoteId);
    }

    void onPeerConnected(String remoteId) {

        // The peer is looked up among all users except the local one; an unknown id is ignored.
        Optional<User> userOrNone = findUserById(remoteId);
        if (userOrNone.isPresent()) {
            mConnectedUsers.put(userOrNone.get().getIdAsString(), userOrNone.get());
            mAdapter.addUser(userOrNone.get());
        }
    }

    void onGroupUpdated(ChatStream chatStream) {
        // Rebuilds the adapter's list from the router's current users to show.
        mAdapter.updateGroup(getRouter().getUsersToShow());
    }

    @Override
    public void onDestroy() {
        // Ends the button subscription before super clears the router and view.
        mCallbackHandler.onDestroy();
        super.onDestroy();
    }

    void onLosingConnection(String remoteId) {
        mAdapter.userLostConnection(remoteId);
    }

    void onUserSpeakingChanged(String id, boolean isSpeaking) {
        if (mAdapter != null)
            mAdapter.onSpeakingChanged(id, isSpeaking);
    }

    void onTopUsers(List<String> ids) {
    }

    private Optional<User> findUserById(String remoteId) {

        // Returns the first user whose id string exactly equals remoteId, or an empty Optional.
        return Stream.of(getRouter().getAllUsersWithoutMe())
                .filter(user -> user.getIdAsString().equals(remoteId))
                .findFirst();
    }
}
