/*
 * Runs one group audio/video call on top of a PeerConnectionHandler. The constructor sets up the
 * peer connections, audio routing and local renderer, then creates or joins the server media chat
 * through IApiCommunicationProvider. Peer connection events come in through the
 * IPeerConnectionCallback methods. They update the no-answer tracker and the call state, then go
 * to IRtcEventCallbacks, mostly by posting onto a main-looper Handler. Data channel messages other
 * than topUsers pass through a PublishSubject to the speaking listener on the main thread. destroy
 * must be the last call, because it cancels subscriptions, releases the peer connections and sets
 * the local renderer field to null.
 */
package co.galtefen.alsma.webrtc.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.media_chat.MediaChatUpdateParts;
import co.galtefen.alsma.data.response.MediaChatResponse;
import co.galtefen.alsma.presentation.fragment.chat.event.CallChangeEvent;
import co.galtefen.alsma.utils.rx.RxCombine;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelMessage;
import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelListener;
import co.galtefen.alsma.webrtc.connection.CallSingleConnection;
import co.galtefen.alsma.webrtc.ui.ICallView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import org.bradarex.apprtc.connection.PeerConnectionClient;
import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;
import org.bradarex.apprtc.util.ProxyRenderer;
import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class RtcCallHandler implements IPeerConnectionCallback, IDataChannelListener {
    public static final String MY_RENDERER_TAG = "MY_RENDERER";
    /**
     * One minute in milliseconds (60000). After this delay the timer in startCall marks the call
     * NO_ANSWER, unless onConnectionAdded has already run.
     */
    public static final long NO_ANSWER_TIME = TimeUnit.MINUTES.toMillis(1);
    /**
     * Weak so the handler does not keep the context alive. setState passes mContext.get() to the
     * audio delegate, and that can be null once the context is collected or after destroy clears
     * it.
     */
    private WeakReference<Context> mContext;
    private ChatStream mGroup;
    /**
     * Proxy for the local video surface. The view layer attaches the target, switchVideo mirrors
     * it for the front camera, and destroy releases it.
     */
    private ProxyRenderer<MirrorSurfaceViewRenderer> mLocalProxyRenderer = new ProxyRenderer<>();
    private boolean mIsFrontCamera = true;
    /**
     * Changed only through setState. PeerConnectionHandler also reads it lazily through the
     * supplier passed in the constructor, so it always sees the current value.
     */
    private ICallView.State mState;
    private IRtcEventCallbacks mCallbacks;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private boolean mIsLocalVideoEnabled;
    private IUserSpeakingListener mUsersSpeakingListener;
    private boolean isError;
    /**
     * Set to true in onConnectionAdded. The no-answer timer checks it when it fires and does
     * nothing if it is true.
     */
    private boolean mIsConnected;
    private PeerConnectionHandler mPeerConnectionHandler;
    private AudioEventsDelegate mAudio;
    private boolean mIsSpeakerOn = false;
    /**
     * Tracks per-user answer state. It is created in the constructor, recreated in updateGroup if
     * it is null, and destroyed in destroy.
     */
    private MultipleUserNoAnswerHandler mNoAnswerHandler;
    private IApiCommunicationProvider mApiProvider;
    private boolean mIsMute;
    private boolean isCallPaused = false;
    /**
     * Carries (peer name, message) pairs from the data channel callback thread to the main-thread
     * subscription made in the constructor.
     */
    private PublishSubject<RxCombine.Combine2<String, DataChannelMessage>> mSubject = PublishSubject.create();
    /**
     * Main-looper handler used to deliver most IRtcEventCallbacks notifications on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Order matters here: mAudio must exist before setSpeakerEnabled, and mPeerConnectionHandler
     * must exist before startCall records the start time and before the video flag is applied to
     * its client.
     */
    public RtcCallHandler(Context context, ChatStream group, IRtcEventCallbacks callbacks,
                          IApiCommunicationProvider apiProvider, boolean isVideo, boolean isIncomeCall,
                          int width, int height) {
        super();
        this.mContext = new WeakReference<>(context);
        this.mGroup = group;
        mNoAnswerHandler = new MultipleUserNoAnswerHandler(callbacks, this);
        // Seeds the no-answer tracker with every participant except the local user.
        mNoAnswerHandler.usersUpdated(mGroup.getParticipantsWithOutMe());
        mIsLocalVideoEnabled = isVideo;

        mCallbacks = callbacks;
        mApiProvider = apiProvider;

        mPeerConnectionHandler = new PeerConnectionHandler(context, mGroup, width, height,
                mLocalProxyRenderer, this, isVideo, () -> mState);
        mPeerConnectionHandler.getClient().setVideoEnabled(mIsLocalVideoEnabled, context);

        mAudio = new AudioEventsDelegate();

        // Every call starts with the speaker off, which goes straight to the audio delegate
        // created just above.
        setSpeakerEnabled(false);

        startCall(isIncomeCall);
        // onBackpressureBuffer holds messages that arrive faster than the main thread consumes
        // them, and observeOn moves delivery onto the UI thread.
        mSubscriptions.add(mSubject
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {

                    // The listener is checked again on the main thread because it can be replaced
                    // or cleared after the message was queued.
                    if (mUsersSpeakingListener != null) {
                        // A message of type speaking marks the peer as speaking. Any other type
                        // that gets here marks it as not speaking; topUsers never gets here
                        // because onMessageFromChannel filters it out.
                        mUsersSpeakingListener.userSpeakingChanged(data.getC1(), data.getC2().getType() == DataChannelMessage.Type.speaking);
                    }
                }, Timber::e));
    }

    /**
     * If the state was not already DECLINED this stops audio, since any state other than CALL
     * does; the state change is then posted to the callbacks.
     */
    public void onCallDeclined() {
        setState(ICallView.State.DECLINED);
    }

    public void setStats(boolean check, ITopUsersReportListener listener) {
        // Passing false detaches the top-users listener by handing null to the peer connection
        // handler.
        if (check) {
            mPeerConnectionHandler.setTopUsersListener(listener);
        } else {
            mPeerConnectionHandler.setTopUsersListener(null);
        }
    }

    /**
     * Only a different listener instance has any effect. Calling again with the same listener and
     * a new check value does nothing.
     */
    public void enableUserSpeakingListener(boolean check, IUserSpeakingListener speakingListener) {
        if (mUsersSpeakingListener != speakingListener) {
            mUsersSpeakingListener = speakingListener;
            mPeerConnectionHandler.enableUserSpeakingListener(check, this);
        }
    }

    /**
     * The guard means repeated pause calls reach the peer connection handler only once;
     * unPauseCall uses the same guard in reverse.
     */
    public void pauseCall() {
        if (isCallPaused) return;
        isCallPaused = true;
        mPeerConnectionHandler.pauseCall();
    }

    public void unPauseCall() {
        if (!isCallPaused) return;
        isCallPaused = false;
        mPeerConnectionHandler.unPauseCall();
    }

    /**
     * Stores the group, pushes it to the peer connection handler and posts onGroupUpdated. The
     * no-answer tracker is refreshed only for groups that are not the default private group and
     * have more than two participants. For example, a 3-person group refreshes it, while a
     * 2-person group returns early.
     */
    public void updateGroup(ChatStream updatedGroup) {
        this.mGroup = updatedGroup;
        mPeerConnectionHandler.updateGroup(updatedGroup);

        // The posted task reads mGroup when it runs, so it reports whichever group is current at
        // that moment.
        mHandler.post(() -> mCallbacks.onGroupUpdated(mGroup));
        if (mGroup.isDefaultPrivateGroup() || mGroup.getParticipantsCount() <= 2) {
            return;
        }
        if (mNoAnswerHandler == null) {
            mNoAnswerHandler = new MultipleUserNoAnswerHandler(mCallbacks, this);
        }
        mNoAnswerHandler.usersUpdated(updatedGroup.getParticipantsWithOutMe());
    }

    public ICallView.State getState() {
        return mState;
    }

    /**
     * Snapshot of one ICE-connected peer passed to onConnectionsUpdated; hasVideo copies the
     * connection's remote-render flag.
     */
    public class ConnectionDetails {

        public final String remoteId;
        public final ProxyRenderer<MirrorSurfaceViewRenderer> proxyRenderer;
        public final PeerConnectionClient client;
        public final boolean hasVideo;

        ConnectionDetails(String remoteId, PeerConnectionClient client,
                          ProxyRenderer<MirrorSurfaceViewRenderer> proxyRenderer, boolean hasVideo) {
            this.remoteId = remoteId;
            this.client = client;
            this.proxyRenderer = proxyRenderer;
            this.hasVideo = hasVideo;
        }
    }

    /**
     * Builds one Single chain that starts from a null placeholder. For an incoming call it first
     * refreshes the group if it has no media chat id, then sends userReady. For an outgoing call
     * it creates the media chat when there is no id, and otherwise sends userReady. Errors go to
     * reportError. A separate one-minute no-answer timer is started as well.
     */
    private void startCall(boolean isIncomeCall) {
        // Records the start time before any network request is made.
        mPeerConnectionHandler.setCallStartedTime(System.currentTimeMillis());

        // The null placeholder lets every branch add its steps with flatMap in the same way.
        Single<?> createGroupChat = Single.just((Object) null);
        Single<?> createChat = null;
        if (isIncomeCall) {
            // An incoming call without a media chat id fetches the group again and applies it
            // through updateGroup, so an id set on the server can be picked up.
            if (mGroup.getMediaChatId() == null) {
                createGroupChat = createGroupChat
                        .flatMap(o -> mApiProvider.updateGroup(mGroup.getStringId())
                                .doOnSuccess(this::updateGroup));
            }
            // These lambdas read mGroup when they run, so after the refresh above they use the
            // updated group and its media chat id.
            createGroupChat = createGroupChat
                    .map(o -> {
                        if (mGroup.getMediaChatId() == null) {
                            return Single.error(new IllegalStateException("Income call group has null media_chat_id"));
                        }
                        return o;
                    })
                    .flatMap(o -> mApiProvider.userReady(mGroup.getStringId(),
                            mGroup.getMediaChatId()));
        } else {
            // With no media chat yet, createMediaChat stores the new id in the group and posts a
            // CallChangeEvent; with an existing id the user simply joins through userReady.
            if (mGroup.getMediaChatId() == null) {
                createGroupChat = createGroupChat
                        .flatMap(o -> createMediaChat());
            } else {
                createGroupChat = createGroupChat
                        .flatMap(o -> mApiProvider.userReady(mGroup.getStringId(),
                                mGroup.getMediaChatId()));
            }
        }
        createChat = createGroupChat;
        mSubscriptions.add(createChat
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> Timber.d("successfull create/join chat"),
                        e -> reportError(e.getMessage(), e)));
        // Added to mSubscriptions, so destroy cancels a pending timer. When the timer fires,
        // takeWhile drops the tick if a connection was already added; otherwise the state becomes
        // NO_ANSWER and the user is rejected from the media chat.
        mSubscriptions.add(Observable.timer(NO_ANSWER_TIME, TimeUnit.MILLISECONDS)
                .takeWhile(v -> !mIsConnected)
                .flatMap(aLong -> {
                    // This runs before observeOn, so not necessarily on the main thread; setState
                    // still posts its callback through mHandler.
                    setState(ICallView.State.NO_ANSWER);
                    return mApiProvider.rejectUser(mGroup.getStringId(),
                            mGroup.getMediaChatId()).toObservable();
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Clearing the id means a later retry, which calls startCall(false), creates a
                    // new media chat instead of rejoining the old one.
                    mGroup.setMediaChatId(null);
                    // Reapplies the group so the peer connection handler and the view see the
                    // cleared id.
                    updateGroup(mGroup);
                    mCallbacks.onNoAnswer(mGroup.getId());
                    Timber.v("BASE_FLOW %s", "call user reject by timeout");
                }, e -> reportError(e.getMessage(), e)));
    }

    /**
     * Restarts the call as outgoing and moves the state to CALLING, which stops audio if the
     * previous state was CALL.
     */
    public void retry() {
        startCall(false);
        setState(ICallView.State.CALLING);
    }

    /**
     * The subscription is not added to mSubscriptions, so clearing them in destroy does not cancel
     * it. onCallRejected runs after success and after failure alike, on whatever thread the API
     * Single emits on.
     */
    private void rejectCall(Function0 onCallRejected) {
        Timber.v("BASE_FLOW %s", "user reject called");
        mApiProvider.rejectUser(mGroup.getStringId(),
                mGroup.getMediaChatId())
                .subscribe(response -> {
                            Timber.d("Reject successful");
                            if (onCallRejected != null) {
                                onCallRejected.invoke();
                            }
                        },
                        e -> {
                            Timber.e(e);
                            if (onCallRejected != null) {
                                onCallRejected.invoke();
                            }
                        });
    }

    private Single<MediaChatResponse> createMediaChat() {
        return mApiProvider.createMediaChat(mGroup.getStringId())
                .doOnSuccess(response -> {
                    mGroup.setMediaChatId(response.mediaChatId);
                    EventBus.getDefault().post(new CallChangeEvent(mGroup.getStringId()));
                });
    }

    /**
     * The flag is flipped before the camera switch so the preview is mirrored for the front camera
     * only. If no surface is attached, the flag still changes and the camera still switches.
     */
    public void switchVideo() {
        mIsFrontCamera = !mIsFrontCamera;
        if (mLocalProxyRenderer.getTarget() != null) {

            mLocalProxyRenderer.getTarget().setMirror(mIsFrontCamera);
        }

        mPeerConnectionHandler.getClient().switchCamera();
    }

    public void setSpeakerEnabled(boolean enabled) {
        mIsSpeakerOn = enabled;
        mAudio.setSpeakerEnabled(enabled);
    }

    public void setMicEnabled(boolean checked) {
        // Stored as a mute flag, so isMicEnabled returns the inverse.
        mIsMute = !checked;
        mPeerConnectionHandler.getClient().setAudioEnabled(checked);
    }


    /**
     * Moves a displayed stream: it detaches the old peer's renderer from its surface, then posts
     * onConnectionUpdated for the new peer. Either id may be null to only release or only attach,
     * and ids with no connection are ignored.
     */
    public void updateSurfaceForConnection(String oldRemoteId, String newRemoteId) {
        if (oldRemoteId != null) {
            CallSingleConnection oldConnection = mPeerConnectionHandler
                    .getConnection(oldRemoteId);
            // release old renderer
            if (oldConnection != null) {
                oldConnection.getRemoteProxyRenderer().setTarget(null);
            }
        }
        if (newRemoteId != null) {
            // update new renderer
            CallSingleConnection newConnection = mPeerConnectionHandler
                    .getConnection(newRemoteId);
            if (newConnection != null) {
                mHandler.post(() -> mCallbacks.onConnectionUpdated(newRemoteId,
                        mPeerConnectionHandler.getClient(),
                        newConnection.getRemoteProxyRenderer(), newConnection.isRemoteRender()));

            }
        }
    }

    /**
     * Announces the whole call to the view again: local video if it is enabled, then peers whose
     * ICE is not yet connected through onPeersConnected, and connected peers with their renderers
     * through onConnectionsUpdated. For example, one connecting peer plus two connected peers, one
     * of them with video, gives onPeersConnected([connecting id]) and onConnectionsUpdated(two
     * details, 1).
     */
    public void updateSurfaces() {

        if (isLocalVideoEnabled()) {
            mHandler.post(() -> mCallbacks.onLocalVideoUpdated(mPeerConnectionHandler.getClient(), mLocalProxyRenderer));
        }
        Set<Map.Entry<String, CallSingleConnection>> nodes = mPeerConnectionHandler.getConnections().entrySet();
        List<String> unpresented = new ArrayList<>();
        List<ConnectionDetails> presentationDetails = new ArrayList<>();
        int usersWithVideo = 0;
        for (Map.Entry<String, CallSingleConnection> node : nodes) {
            //some view is not connected yet;
            if (!node.getValue().isIceConnected()) {
                unpresented.add(node.getKey());
            } else {
                presentationDetails.add(new ConnectionDetails(node.getKey(),
                        mPeerConnectionHandler.getClient(),
                        node.getValue().getRemoteProxyRenderer(),
                        node.getValue().isRemoteRender()));
                if (node.getValue().isRemoteRender()) usersWithVideo++;
            }
        }
        if (!unpresented.isEmpty()) {
            mHandler.post(() -> mCallbacks.onPeersConnected(unpresented));
        }
        if (!presentationDetails.isEmpty()) {
            // Copied into an effectively final local because the lambda cannot capture the counter
            // that the loop changes.
            int finalUsersWithVideo = usersWithVideo;
            mHandler.post(() -> mCallbacks.onConnectionsUpdated(presentationDetails, finalUsersWithVideo));
        }

    }

    public void setLocalVideoEnabled(boolean enabled) {
        mIsLocalVideoEnabled = enabled;
        mPeerConnectionHandler.setLocalVideoEnabled(enabled);
        // Unlike updateSurfaces, this posts even when video is turned off, so the view also learns
        // about disabling.
        mHandler.post(() -> mCallbacks.onLocalVideoUpdated(mPeerConnectionHandler.getClient(), mLocalProxyRenderer));
    }

    public boolean hasAnyVideo() {
        // True if local video is on or if the peer connection handler reports any video.
        return mIsLocalVideoEnabled || mPeerConnectionHandler.hasAnyVideo();
    }

    public boolean isLocalVideoEnabled() {
        return mIsLocalVideoEnabled;
    }

    public int getConnectedPeers() {
        return mPeerConnectionHandler.getCurrentPeerConnections();
    }

    public Set<String> getConnectedPeersIds() {
        return mPeerConnectionHandler.getConnectedPeers();
    }

    public Set<String> getEstablishedUsersWithVideo() {
        return mPeerConnectionHandler.getEstablishedUsersWithVideo();
    }

    public int getTotalPeers() {
        return mPeerConnectionHandler.getConnectionsCount();
    }

    /**
     * Only logs the error and sets isError, which stays true once set. It neither changes the call
     * state nor notifies the callbacks.
     */
    private void reportError(final String description, Throwable throwable) {
        if (throwable != null) {
            Timber.e(throwable);
        }

        Timber.d("reportError: " + description);
        Timber.v("DISONNECT_FLOW %s", "Report error presenter");
        Timber.v("DISONNECT_FLOW %s", description);

        if (!isError) {
            isError = true;
        }
    }

    /**
     * Audio changes only on a real state change: entering CALL prepares audio with the context,
     * and moving to any other state stops it. The callback is posted even when the state is
     * unchanged, so two onConnectionUpdated calls prepare audio once but post CALL twice.
     */
    private void setState(ICallView.State state) {
        if (mState != state) {
            if (state == ICallView.State.CALL) {
                mAudio.prepareAudio(mContext.get());
            } else {
                mAudio.stop();
            }
        }

        mState = state;
        mHandler.post(() -> mCallbacks.onStateChanged(mState));
    }

    @Override
    public void updateParts(MediaChatUpdateParts response) {
        // A participant change from the server: the group is fetched again, applied on the main
        // thread through updateGroup, and the new peer count is reported.
        mSubscriptions.add(mApiProvider.updateGroup(response.getGroupId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stream -> {
                    updateGroup(stream);
                    mCallbacks.onPeerCountUpdated(mPeerConnectionHandler.getCurrentPeerConnections());
                }, Timber::e));
    }

    @Override
    public void onDisconnected(String synergyStringId, String remoteId, boolean isLastConnection) {
        // The tracker is told at once on the calling thread; the view is notified later through
        // the main-thread post.
        if (mNoAnswerHandler != null) mNoAnswerHandler.onUserDisconnected(remoteId);
        mHandler.post(() -> {
            // For the last connection only onAllDisconnected is sent. Otherwise the single peer's
            // disconnect and the new peer count are sent.
            if (isLastConnection) {
                Timber.d("on all disconnected remoteId: %s, groupOtherUserId: %s",
                        remoteId, mGroup.getParticipantsWithOutMe().get(0).getIdAsString());
                mCallbacks.onAllDisconnected(synergyStringId);
            } else {
                mCallbacks.onPeerDisconnected(remoteId);
                mCallbacks.onPeerCountUpdated(mPeerConnectionHandler.getCurrentPeerConnections());
            }
        });
    }

    @Override
    public void onError(String remoteId, String description) {
        // Forwarded directly on the calling thread, not posted through mHandler.
        mCallbacks.onError(description);
    }

    @Override
    public void onConnectionUpdated(String synergyStringid, String remoteId, PeerConnectionClient client, CallSingleConnection connection) {

        // The peer now counts as answered. The state moves to CALL, which prepares audio the first
        // time, and the view gets the peer's renderer and the peer count.
        if (mNoAnswerHandler != null) mNoAnswerHandler.userConnectionEstablished(remoteId);
        setState(ICallView.State.CALL);
        mHandler.post(() -> {
            mCallbacks.onConnectionUpdated(remoteId, client,
                    connection.getRemoteProxyRenderer(),
                    connection.isRemoteRender());
            mCallbacks.onPeerCountUpdated(mPeerConnectionHandler.getCurrentPeerConnections());
        });

    }

    @Override
    public void onConnectionAdded(String remoteId) {
        // Only a connection whose ICE is not yet connected is registered with the no-answer
        // tracker.
        if (mNoAnswerHandler != null && mPeerConnectionHandler.getConnections().get(remoteId) != null &&
                !mPeerConnectionHandler.getConnections().get(remoteId).isIceConnected()) {
            mNoAnswerHandler.userAdded(remoteId);
        }
        mHandler.post(() -> mCallbacks.onPeerConnected(remoteId));
        // Any added connection counts, even one that is still connecting, so the startup no-answer
        // timer will not fire after this.
        mIsConnected = true;

    }


    @Override
    public void onLosingConnectionWithClient(String synergyStringId, String remoteId) {
        if (mNoAnswerHandler != null) mNoAnswerHandler.onLosingConnection(remoteId);
        mHandler.post(() -> mCallbacks.onLosingConnectionWithPeer(remoteId));
    }

    public boolean isMicEnabled() {
        return !mIsMute;
    }

    public boolean isSpeakerOn() {
        return mIsSpeakerOn;
    }

    /**
     * Order: stop the no-answer tracker, set DECLINED (which stops audio), cancel all
     * subscriptions and release the peer connections. Only then is the reject request sent if
     * asked for. The context and local renderer are released last, and mLocalProxyRenderer becomes
     * null, so nothing may use this handler afterwards.
     */
    public void destroy(boolean isCallRejected, Function0 onCallRejected) {
        if (mNoAnswerHandler != null) {
            mNoAnswerHandler.destroy();
        }
        // The DECLINED callback is posted through mHandler, so clearing the subscriptions just
        // after does not cancel it.
        onCallDeclined();
        mSubscriptions.clear();
        mPeerConnectionHandler.release();
        mAudio.stop();
        if (isCallRejected) {
            rejectCall(onCallRejected);
        }
        mContext.clear();
        MirrorSurfaceViewRenderer renderer = mLocalProxyRenderer.getTarget();
        if (renderer != null) {
            renderer.release();
        }
        mLocalProxyRenderer.setTarget(null);
        mLocalProxyRenderer = null;
    }

    @Override
    public void onMessageFromChannel(String peerName, DataChannelMessage buffer) {

        // topUsers is handled by TopUsersListener. Other messages are queued only while a speaking
        // listener is set and are dropped otherwise.
        if (buffer.getType() == DataChannelMessage.Type.topUsers) {
            // skip here to delegate its handling to TopUsersListener
            return;
        }
        if (mUsersSpeakingListener != null) {
            mSubject.onNext(new RxCombine.Combine2<>(peerName, buffer));
        }

    }
}
