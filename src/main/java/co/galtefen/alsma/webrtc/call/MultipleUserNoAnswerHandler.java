/*
 * Gives each user in a call a one-minute timer and reports through
 * IRtcEventCallbacks#onPeerDisconnected those who do not join in time. A user gets an entry and a
 * timer when added, when listed by usersUpdated without an entry, or when reported as losing
 * connection. An established connection cancels the timer, and a disconnect cancels it and drops
 * the entry. When a timer fires on the main thread, the user is reported only if RtcCallHandler
 * does not list them as connected and they are either losing connection, never connected while
 * more than one peer is in the call, or no longer have an entry.
 */
package co.galtefen.alsma.webrtc.call;

import co.galtefen.alsma.data.models.User;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

class MultipleUserNoAnswerHandler {

    /*
        we start a 1 minute timer per user; if the user is inside connectedPeers when it fires,
        IRtcEventCallbacks#onPeerDisconnected() is not sent
     */
    private static final long DELAY_BEFORE_DISCONNECT = 60;

    private IRtcEventCallbacks mCallbacks;
    /**
     * Keyed by user id. An entry exists from the first add or losing-connection event until
     * onUserDisconnected or destroy.
     */
    private Map<String, Connection> mConnectionsMap;
    private RtcCallHandler mRtcCallHandler;
    /**
     * Holds every timer so that destroy can cancel any still pending in one call.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public MultipleUserNoAnswerHandler(IRtcEventCallbacks callbacks, RtcCallHandler rtcCallHandler) {
        mCallbacks = callbacks;
        mConnectionsMap = new HashMap<>();
        mRtcCallHandler = rtcCallHandler;
    }

    public void userAdded(String userId) {
        Timber.e("user added: %s", userId);

        Connection connection = mConnectionsMap.get(userId);
        if (connection != null) {
            // Re-adding an existing user marks them as not connected. A new timer starts only if
            // none is pending, so a running countdown is not restarted.
            connection.isConnected = false;

            if (connection.subscription == null || connection.subscription.isUnsubscribed()) {
                Subscription subscription = createDelayForUser(userId);
                mSubscriptions.add(subscription);
                connection.subscription = subscription;
            }
        } else {
            connection = new Connection();
            connection.subscription = createDelayForUser(userId);
            mSubscriptions.add(connection.subscription);
            mConnectionsMap.put(userId, connection);
        }
    }

    public void onLosingConnection(String userId) {
        Timber.e("user losing connection: %s", userId);
        Connection connection = mConnectionsMap.get(userId);
        if (connection != null) {
            // Nothing clears this flag while the entry exists. When the timer fires, the user is
            // reported unless they are among the connected peers, whatever the peer count.
            connection.isLosingConnection = true;

            if (connection.subscription == null || connection.subscription.isUnsubscribed()) {
                Subscription subscription = createDelayForUser(userId);
                mSubscriptions.add(subscription);
                connection.subscription = subscription;
            }
        } else {
            connection = new Connection();
            connection.subscription = createDelayForUser(userId);
            mSubscriptions.add(connection.subscription);
            mConnectionsMap.put(userId, connection);
        }
    }

    public void onUserDisconnected(String userId) {
        Timber.e("user disconnected: %s", userId);

        Connection connection = mConnectionsMap.get(userId);
        if (connection != null) {

            connection.isConnected = false;

            if (connection.subscription != null && !connection.subscription.isUnsubscribed()) {
                connection.subscription.unsubscribe();
            }
            // Because the entry is removed after cancelling, a later userAdded or usersUpdated
            // starts a fresh countdown.
            mConnectionsMap.remove(userId);
        }
    }

    public void usersUpdated(List<User> users) {
        Timber.e("all users updated");
        //start delay for every user not tracked yet
        Stream.of(users)
                .map(user -> user.getIdAsString())
                .filter(id -> mConnectionsMap.get(id) == null)
                .forEach(id -> {
                    userAdded(id);
                });
    }

    public void userConnectionEstablished(String userId) {
        Timber.e("user connection established: %s", userId);

        Connection connection = mConnectionsMap.get(userId);
        // Users without an entry are ignored, and no entry is created here.
        if (connection == null) {
            return;
        }

        // The entry is kept, so a later userAdded can reset it and start a new timer.
        connection.isConnected = true;

        if (connection.subscription != null && !connection.subscription.isUnsubscribed()) {
            connection.subscription.unsubscribe();
        }
    }

    void destroy() {
        mCallbacks = null;
        mConnectionsMap.clear();
        // clear() unsubscribes every timer held in the composite.
        mSubscriptions.clear();
    }

    class Connection {
        private Subscription subscription;
        private boolean isConnected = false;
        private boolean isLosingConnection = false;
    }

    private Subscription createDelayForUser(String userId) {
        return Observable.timer(DELAY_BEFORE_DISCONNECT, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // A user that RtcCallHandler lists as connected is never reported, even when
                    // flagged as losing connection.
                    if (!mRtcCallHandler.getConnectedPeersIds().contains(userId)) {
                        Connection connection = mConnectionsMap.get(userId);
                        if (connection == null) {
                            mCallbacks.onPeerDisconnected(userId);
                        } else {
                            if (connection.isLosingConnection) {
                                mCallbacks.onPeerDisconnected(userId);
                            } else if (!connection.isConnected && mRtcCallHandler.getTotalPeers() > 1) {
                                mCallbacks.onPeerDisconnected(userId);
                            }
                        }
                    }
                }, Timber::e);
    }

}
