/*
 * Keeps a fixed set of on-screen caller tiles and an optional overflow list adapter in step with a
 * group video call's peers. A tile is bound to a user by storing that user's id string as its
 * surface's tag, and a null tag marks a free tile; every lookup goes through that tag. Peer events
 * (connect, update, disconnect, losing connection, top-speaker changes) move users between tiles
 * and the adapter and report surface hand-overs to the router. The connected-peer map decides
 * whether the list is shown. Most event methods are synchronized on the presenter, and updateGroup
 * funnels membership changes through them.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_video;

import androidx.collection.ArraySet;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.webrtc.ui.call_fragments.BasePresenter;
import co.galtefen.alsma.webrtc.ui.call_fragments.ButtonsCallbackHandler;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallVideoCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.group_video.list.GroupVideoCallersAdapter;
import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;

import rx.Subscription;

import timber.log.Timber;

class GroupVideoCallPresenter extends BasePresenter<GroupVideoCallFragment, ICallVideoCallbacks> {

    private final ButtonsCallbackHandler mHandler = new ButtonsCallbackHandler(getRouter());
    /**
     * User id string to user for peers treated as connected; seeded in the constructor from the
     * router's users-to-show, and the list is shown only while it holds more than 3 entries.
     */
    private Map<String, User> mConnectedPeers;
    /**
     * Created lazily, only once more than 3 users need places; stays null for small calls, so
     * every use is guarded.
     */
    private GroupVideoCallersAdapter mAdapter;
    final private Subscription mVideoButtonSubscription;
    /**
     * Ids reported as connected before they appeared among the group's users; updateGroup moves
     * them into mConnectedPeers once they appear.
     */
    private Set<String> mPendingUserIds = new ConcurrentSkipListSet<>();

    GroupVideoCallPresenter(GroupVideoCallFragment view) {
        super(view);

        mHandler.initCallbacks(getView().buttonEvents());

        this.mConnectedPeers = Stream.of(getRouter().getUsersToShow()).collect(
                ConcurrentHashMap::new,
                (map, user) -> map.put(user.getIdAsString(), user)
        );

        // Expects the signed-in account to be among the group's users; Optional.get() throws
        // NoSuchElementException otherwise.
        User myUser = Stream.of(getRouter().getAllUsersFromGroup())
                .filter(it -> it.getIdAsString().equals(SynergySDK.getInstance().getAccount().getIdAsString()))
                .findFirst().get();

        getView().setMyUser(myUser);

        mVideoButtonSubscription = getView().buttonEvents().subscribe(it -> {
            if (it.equals(CallButtonsWidgetEvents.VIDEO_OFF)) getView().getMyCallerView().setSurfaceVisible(false);
            else if (it.equals(CallButtonsWidgetEvents.VIDEO_ON)) {
                getView().getMyCallerView().setSurfaceVisible(true);
            } else if (it.equals(CallButtonsWidgetEvents.END)) {
                // Ending the call releases the own surface and every caller surface and clears
                // their tags, so no tile is still bound to a user afterwards.
                getView().getMyCallerView().getSurface().setTag(null);
                getView().getMyCallerView().getSurface().release();
                Stream.of(getView().getCallerViews()).forEach(item -> {
                    item.getSurface().release();
                    item.getSurface().setTag(null);
                });
            }
        }, Timber::e);
    }

    /**
     * Gives the supplied top-user ids tiles, taking tiles from users not in the list. Example:
     * tiles tagged A, B, C and ids [A, D, E] give free tiles B and C, so D takes B and E takes C.
     * Ids beyond the number of free tiles get no tile.
     */
    synchronized void onTopUsers(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }

        //clear caller info for not showing users
        final List<WidgetCallerView> freeViews = Stream.of(getView().getCallerViews()).filter(it -> {
            // Untagged tiles count as free, as do tiles whose user is no longer in the top list.
            if (it.getSurface().getTag() == null) {
                return true;
            }
            return !ids.contains((String) it.getSurface().getTag());
        }).collect(ArrayList::new, ArrayList::add);

        //add info for users
        final List<String> needShowIds = Stream.of(ids)
                .filterNot(item -> item.equals(SynergySDK.getInstance().getAccount().getIdAsString()))
                .filterNot(item -> getCallerViewByUserId(item).isPresent())
                .collect(ArrayList::new, ArrayList::add);

        //update adapter if has
        if (mAdapter != null) mAdapter.onTopUsers(ids);

        Stream.of(needShowIds).forEach(id -> {
            if (freeViews.size() > 0) {
                WidgetCallerView view = freeViews.remove(0);
                // An empty tile is just bound; the router gets null as the previous id.
                if (view.getSurface().getTag() == null) {
                    view.getSurface().setTag(id);
                    getRouter().onSurfaceReadyForUser(null, id);
                } else {
                    // Evicting a user from a tile moves that user back into the adapter and takes
                    // the new user out of it, so each user sits either on a tile or in the list.
                    String oldId = (String) view.getSurface().getTag();
                    if (mAdapter != null) {
                        getUserById(oldId).ifPresent(it -> {
                            mAdapter.addUser(it);
                        });
                        mAdapter.removeUser(id);
                    }

                    view.getSurface().setTag(id);
                    getRouter().onSurfaceReadyForUser(oldId, id);
                }
            }
        });
    }

    synchronized void onPeerConnected(String userId) {
        // Users not yet among the group's users are parked in mPendingUserIds rather than dropped.
        Optional<User> optional = getUserById(userId);
        if (!optional.isPresent()) {
            mPendingUserIds.add(userId);
            return;
        }

        User foundUser = optional.get();
        mConnectedPeers.put(foundUser.getIdAsString(), foundUser);

        Optional<WidgetCallerView> existingCallerView = getCallerViewByUserId(userId);
        // A tile already bound but not connected is shown without video and marked not connected,
        // posted to the view's message queue.
        if (existingCallerView.isPresent() && !existingCallerView.get().isConnected()) {
            existingCallerView.get().show();
            existingCallerView.get().setSurfaceVisible(false);
            getView().updateCallerViewInfo(foundUser, existingCallerView.get());
            existingCallerView.get().post(() -> existingCallerView.get().setConnectedStatus(false));
            //shown as not connected until the peer is updated
            getRouter().getCall().updateSurfaceForConnection(userId, userId);
        } else if (!existingCallerView.isPresent()) {
            // With no tile for this user, the first free tile is bound by tag; if none is free the
            // user ends up only in the adapter below.
            WidgetCallerView freeCallerView = getView().provideFirstFreeCallerView();
            if (freeCallerView != null) {
                freeCallerView.setSurfaceVisible(false);
                freeCallerView.getSurface().setTag(userId);
                getView().updateCallerViewInfo(foundUser, freeCallerView);
                freeCallerView.setConnectedStatus(false);
                freeCallerView.show();
            }
        }

        if (mAdapter != null && !getCallerViewByUserId(userId).isPresent()) {
            mAdapter.addUser(foundUser);
        }

        // First overflow: with more than 3 connected peers and no tile for this user, the adapter
        // is created holding just this user.
        if (mAdapter == null && mConnectedPeers.size() > 3 && !getCallerViewByUserId(userId).isPresent()) {
            List<User> items = new ArrayList<>();
            items.add(foundUser);

            mAdapter = new GroupVideoCallersAdapter(items);
            getView().setAdapter(mAdapter);
        }

        updateList();

        boolean shouldShowList = mConnectedPeers.size() > 3;
        getView().setListVisibility(shouldShowList);
    }

    /**
     * Unbinds and hides the user's tile, then, when at least 3 peers remain and the adapter
     * exists, promotes the first adapter user without a tile by removing it from the list and
     * reporting the hand-over from the departed id to the router.
     */
    synchronized void onPeerDisconnected(String userId) {
        mConnectedPeers.remove(userId);

        if (mAdapter != null) {
            mAdapter.removeUser(userId);
        }

        Optional<WidgetCallerView> callerViewById = getCallerViewByUserId(userId);
        if (callerViewById.isPresent()) {

            callerViewById.get().getSurface().release();
            callerViewById.get().getSurface().setTag(null);

            callerViewById.get().hide();

            if (mConnectedPeers.size() >= 3 && mAdapter != null) {
                Stream.of(mAdapter.getUsers())
                        .filter(it -> !getCallerViewByUserId(it.getIdAsString()).isPresent())
                        .findFirst()
                        .ifPresent(it -> {
                            mAdapter.removeUser(it.getIdAsString());
                            getRouter().onSurfaceReadyForUser(userId, it.getIdAsString());
                        });
            }
        }

        updateList();

        boolean shouldShowList = mConnectedPeers.size() > 3;
        getView().setListVisibility(shouldShowList);
    }

    /**
     * Marks the user's tile connected and shows video only when hasVideo is true, binding the
     * first free tile if the user has none. User info comes from mConnectedPeers, falling back to
     * the group's users.
     */
    synchronized void onPeerUpdated(String id, boolean hasVideo) {
        Optional<WidgetCallerView> callerViewById = getCallerViewByUserId(id);

        User actualUserInfo = mConnectedPeers.get(id);
        if (actualUserInfo == null) {
            Optional<User> userById = getUserById(id);
            if (userById.isPresent()) {
                actualUserInfo = userById.get();
            }
        }

        if (callerViewById.isPresent()) {
            callerViewById.get().show();
            if (actualUserInfo != null) {
                getView().updateCallerViewInfo(actualUserInfo, callerViewById.get());
            }
            callerViewById.get().setConnectedStatus(true);
            callerViewById.get().setSurfaceVisible(hasVideo);
        } else {
            WidgetCallerView firstFree = getView().provideFirstFreeCallerView();
            if (firstFree != null) {
                firstFree.getSurface().setTag(id);
                firstFree.show();
                firstFree.setConnectedStatus(true);
                firstFree.setSurfaceVisible(hasVideo);
                if (actualUserInfo == null) {
                    Optional<User> userById = getUserById(id);
                    if (userById.isPresent()) {
                        getView().updateCallerViewInfo(userById.get(), firstFree);
                    }
                } else {
                    getView().updateCallerViewInfo(actualUserInfo, firstFree);
                }
            }
        }

        updateList();

        updateUserInAdapterIfNeeded(actualUserInfo);
    }

    void updateRenderer(String id, boolean hasVideo) {

    }

    /**
     * Creates or updates the adapter entry for this user. Unlike the peer methods, the threshold
     * here counts the router's ids-to-show rather than mConnectedPeers.
     */
    private void updateUserInAdapterIfNeeded(User user) {
        if (user == null) return;

        int count = getRouter().getUserIdsToShow().size();

        if (mAdapter == null && count > 3) {
            List<User> items = new ArrayList<>();
            items.add(user);

            mAdapter = new GroupVideoCallersAdapter(items);
            getView().setAdapter(mAdapter);
        } else if (mAdapter != null) {
            mAdapter.updateUser(user);
        }

        boolean shouldShowList = count > 3;
        getView().setListVisibility(shouldShowList);
    }

    /**
     * Reconciles state with the group's current members, excluding the signed-in user.
     */
    void updateGroup(ChatStream group) {
        List<User> allUsersWithoutMe = getRouter().getAllUsersWithoutMe();

        //disconnect peers
        Set<String> temp = Stream.of(allUsersWithoutMe).map(User::getIdAsString).collect(ArraySet::new, ArraySet::add);

        // Ids to drop are collected first, so the disconnect pass works from a fixed snapshot
        // while onPeerDisconnected removes entries from the map.
        List<String> europersToRemove = Stream.of(mConnectedPeers)
                .filterNot(it -> temp.contains(it.getKey()))
                .map(Map.Entry::getKey).collect(ArrayList::new, ArrayList::add);

        Stream.of(europersToRemove).forEach(this::onPeerDisconnected);

        // Every current member goes through onPeerConnected, which re-binds known users and parks
        // unknown ones as pending.
        Stream.of(temp).forEach(this::onPeerConnected);

        //check users in pending list
        Stream.of(allUsersWithoutMe).filter(it -> mPendingUserIds.contains(it.getIdAsString())).forEach(it -> {
            mPendingUserIds.remove(it.getIdAsString());
            mConnectedPeers.put(it.getIdAsString(), it);
        });

        if (mAdapter == null && getRouter().getUserIdsToShow().size() > 3) {

            // A newly created adapter gets only users-to-show that have no tile.
            List<User> items = Stream.of(getRouter().getUsersToShow())
                    .filter(it -> !getCallerViewByUserId(it.getIdAsString()).isPresent())
                    .collect(ArrayList::new, ArrayList::add);

            mAdapter = new GroupVideoCallersAdapter(items);
            getView().setAdapter(mAdapter);
            getView().setListVisibility(true);
        } else if (mAdapter != null) {
            mAdapter.onGroupUpdated(
                    getRouter().getUsersToShow(),
                    it -> !getCallerViewByUserId(it.getIdAsString()).isPresent()
            );
        }
    }

    /**
     * Linear search of the group's users excluding the signed-in account, so the own id never
     * matches.
     */
    private Optional<User> getUserById(String id) {
        return Stream.of(getRouter().getAllUsersWithoutMe()).filter(it -> it.getIdAsString().equals(id)).findFirst();
    }

    /**
     * Matches on the surface tag; id must be non-null because equals is called on it.
     */
    Optional<WidgetCallerView> getCallerViewByUserId(String id) {
        return Stream.of(getView().getCallerViews()).filter(it -> id.equals(it.getSurface().getTag())).findFirst();
    }

    void onSpeakingChanged(String id, boolean isSpeaking) {
        if (mAdapter != null) {
            mAdapter.onUserSpeakingChanged(id, isSpeaking);
        }
    }

    @Override
    public void onDestroy() {
        // Stops reacting to button events before the handler and base class tear down.
        mVideoButtonSubscription.unsubscribe();
        mHandler.onDestroy();
        super.onDestroy();
    }

    /**
     * Returns the user's tile surface, or binds a free one through onPeerConnected. The free tile
     * is fetched before that call binds it. Returns null when no tile is free.
     */
    MirrorSurfaceViewRenderer provideRenderer(String userId) {
        Optional<WidgetCallerView> callerView = getCallerViewByUserId(userId);
        if (callerView.isPresent()) {
            return callerView.get().getSurface();
        } else {
            WidgetCallerView freeCallerView = getView().provideFirstFreeCallerView();
            onPeerConnected(userId);
            if (freeCallerView == null) {
                return provideRenderer();
            }
            return freeCallerView.getSurface();
        }
    }

    MirrorSurfaceViewRenderer provideRenderer() {
        return null;
    }

    /**
     * The tile stays bound to the user and the user stays in mConnectedPeers; only its status and
     * video are turned off.
     */
    void onLosingConnectionWithUser(String userId) {
        if (mAdapter != null) {
            mAdapter.onLosingConnectionWithUser(userId);
        }

        getCallerViewByUserId(userId).ifPresent(it -> {
            it.setConnectedStatus(false);
            it.setSurfaceVisible(false);
        });
    }

    void onMaximized() {
        getView().setListVisibility(mConnectedPeers.size() > 3);
    }

    /**
     * Hands the adapter the ids currently bound to tiles.
     */
    private void updateList() {
        if (mAdapter == null) return;

        List<String> ids = Stream.of(getView().getCallerViews())
                .filter(it -> it.getSurface().getTag() != null)
                .map(it -> (String) it.getSurface().getTag())
                .collect(ArrayList::new, ArrayList::add);

        mAdapter.onTopUsers(ids);
    }
}
