/*
 * Keeps one WebRTC peer connection per remote participant of a group call, all built on a single
 * shared PeerConnectionClient. Socket messages reach it through a tracking listener and take one
 * of three paths: offers and DO_OFFER commands create a connection via AddConnectionHandler, which
 * calls back into addConnection; messages for a known peer go to that peer's signaling client;
 * messages for an unknown peer are queued until its connection exists. Connection events come back
 * through the ConnectionEventsRouter methods, which update ICE state, a set of peers whose ICE
 * dropped, and a cached connected count. Each change is forwarded to the registered
 * IPeerConnectionCallback observers. release() unregisters the socket listener and tears every
 * part down, after which methods that check mClient do nothing.
 */
package co.galtefen.alsma.webrtc.call;

import android.content.Context;
import android.util.Log;

import androidx.collection.ArraySet;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.media_chat.Command;
import co.galtefen.alsma.data.models.media_chat.MediaChatCommand;
import co.galtefen.alsma.data.models.media_chat.MediaChatUpdateParts;
import co.galtefen.alsma.data.models.media_chat.MediaChatVideo;
import co.galtefen.alsma.data.socket.SocketResponse;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelHighway;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelMessage;
import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelListener;
import co.galtefen.alsma.webrtc.call.stats.MyStatsHandler;
import co.galtefen.alsma.webrtc.connection.AddConnectionData;
import co.galtefen.alsma.webrtc.connection.AddConnectionHandler;
import co.galtefen.alsma.webrtc.connection.CallSingleConnection;
import co.galtefen.alsma.webrtc.socket.SocketAppRtcClient;
import co.galtefen.alsma.webrtc.ui.CallSignalingEvents;
import co.galtefen.alsma.webrtc.ui.CallTrackingListener;
import co.galtefen.alsma.webrtc.ui.ICallView;
import co.galtefen.alsma.webrtc.ui.WebRtcUtils;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import kotlin.jvm.functions.Function0;

import org.bradarex.apprtc.AppRTCClient;
import org.bradarex.apprtc.connection.ConnectionParams;
import org.bradarex.apprtc.connection.DataChannelParams;
import org.bradarex.apprtc.connection.PeerConnectionClient;
import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;
import org.bradarex.apprtc.util.ProxyRenderer;
import org.webrtc.IceCandidate;

import rx.Subscription;

import timber.log.Timber;

public class PeerConnectionHandler implements CallPeerConnEvents.ConnectionEventsRouter {
    private CallTrackingListener mTrackingListener;
    private AddConnectionHandler mAddConnectionHandler;
    private NodeManager mNodeManager;
    private WeakReference<Context> mContext;
    private boolean mIsLocalVideoEnabled;
    private VideoEventsMessagesListener mVideoEventsMessagesListener;
    private TopUsersListener mTopUsersListener;
    /**
     * Keyed by remote id, with an entry from addConnection until disconnect or release. Its size
     * after a removal decides whether observers are told a disconnect was the last one.
     */
    private Map<String, CallSingleConnection> mCallConnectionMap = new ConcurrentHashMap<>();
    /**
     * Ids whose ICE dropped in onPeerDisconnected and has not come back. onConnectionClosed only
     * tears down peers found here, and onPeerConnected notifies observers when a peer leaves this
     * set.
     */
    private Set<String> mCandidatesForDisconnection = new ConcurrentSkipListSet<>();
    /**
     * Video messages from authors that have no connection yet, kept in arrival order.
     * addConnection replays them once the connection exists and then drops the entry.
     */
    private Map<String, ArrayList<MediaChatVideo>> mPendingMessagesMap = new HashMap<>();
    private SignalingParametersProvider mSignalingParametersProvider = new SignalingParametersProvider();
    private DataChannelHighway mDataChannel = new DataChannelHighway();
    private ChatStream mGroup;
    private final CallSignalingEvents mSignalingEvents;
    private PeerConnectionClient mClient;
    private long mCallStartedTime;
    private MyStatsHandler mStatsHandler;
    private Timer mStatsTimer;
    private Subscription mGroupChangesSubscription;
    /**
     * Every notify helper walks this list in order: first the constructor's callback, then the
     * NodeManager.
     */
    private List<IPeerConnectionCallback> mConnectionObservers = new ArrayList<>();
    /**
     * Asked for the call view state when CLOSE_CHAT arrives, so the command can be ignored while
     * the state is NO_ANSWER.
     */
    private Function0<ICallView.State> mGetStateFunc;

    /**
     * Count of ICE-connected entries, recomputed only in onPeerConnected and returned by
     * getCurrentPeerConnections.
     */
    private int mConnectedPeers;

    /**
     * The order of steps matters: mClient must exist before the signaling events and the factory
     * are created, the NodeManager needs mDataChannel and mGroup, and the stats handler takes the
     * node the NodeManager has already made.
     */
    PeerConnectionHandler(Context context,
                          ChatStream group,
                          int videoWidth,
                          int videoHeight,
                          ProxyRenderer<MirrorSurfaceViewRenderer> localProxyRenderer,
                          IPeerConnectionCallback callback, boolean isVideo,
                          Function0<ICallView.State> getStateFunc) {
        // Each lambda receives one kind of socket response: media chat commands, media chat video
        // messages, and everything else.
        mTrackingListener = new CallTrackingListener(
                response -> handleMediaChatCommand(response),
                response -> handleMediaChatVideo(response),
                response -> handleOtherCommand(response));
        // Held weakly so this handler does not keep the Context alive. mContext.get() can return
        // null, and release() clears it.
        mContext = new WeakReference<>(context);
        mGetStateFunc = getStateFunc;
        // Create peer connection client.
        mClient = new PeerConnectionClient();
        mConnectionObservers.add(callback);
        mGroup = group;
        mIsLocalVideoEnabled = isVideo;
        DataChannelParams dataChannelParameters = new DataChannelParams(true, -1, -1, "", false, -1);
        // Carries the requested capture size and the data channel settings into the client.
        // Whether video starts enabled is set from isVideo on the next line.
        ConnectionParams peerConnectionParams = new ConnectionParams(videoWidth, videoHeight, dataChannelParameters);
        peerConnectionParams.setVideoCallEnabled(mIsLocalVideoEnabled);
        // Client events are routed back into this handler through the ConnectionEventsRouter
        // methods.
        CallPeerConnEvents pcConnEvenrs = new CallPeerConnEvents(mClient, peerConnectionParams, this);
        VideoCapturerProvider videoCapturerProvider = new VideoCapturerProvider();
        // The factory, capturer and local renderer are created once and shared by all later peer
        // connections.
        mClient.createPeerConnectionFactory(context, peerConnectionParams, pcConnEvenrs, videoCapturerProvider.getVideoCapturer(context), localProxyRenderer);

        // When a peer's signaling channel closes, that peer is torn down through the two-argument
        // disconnect, so isGlobalCall is true. Errors are reported against the current group id
        // with no remote id.
        mSignalingEvents = new CallSignalingEvents(mClient, remoteId -> {
            Timber.v("CallSignalingEvents channel close: %s ", WebRtcUtils.shortId(remoteId));
            disconnect(mGroup.getId(), remoteId);
        }, errorId ->
                reportError(mGroup.getId(), errorId));

        // Connections are built with the constructor's context, not the weakly held one.
        mAddConnectionHandler = new AddConnectionHandler(addConnectionData -> addConnection(addConnectionData, context));
        Log.i("PeerConnectionHandle", "PeerConnectionHandle constructor " + this + " mClient = " + mClient + "  mTrackingListener = " + mTrackingListener);
        // The listener stays registered until CLOSE_CHAT arrives or release() runs.
        SynergySDK.getInstance().getSocketApi()
                .addListener(mTrackingListener);

        // Each data channel that opens is stored by client id. disconnect removes it again.
        mClient.setOnDataChannelReadyListener((clientId, dataChannel) -> {
                    mDataChannel.addChannel(clientId, dataChannel);
                }
        );

        mNodeManager = new NodeManager(mDataChannel, PeerConnectionHandler.this, mGroup);

        mStatsHandler = new MyStatsHandler(mClient, mNodeManager.getCurrentNode());
        mTopUsersListener = new TopUsersListener(this);
        mVideoEventsMessagesListener = new VideoEventsMessagesListener(this);
        // Top-user reports, the local node and video events all receive data channel messages from
        // here on.
        mDataChannel.registerListener(mTopUsersListener);
        mDataChannel.registerListener(mNodeManager.getCurrentNode());
        mDataChannel.registerListener(mVideoEventsMessagesListener);
        mConnectionObservers.add(mNodeManager);
    }

    void setTopUsersListener(ITopUsersReportListener topUsersListener) {
        mTopUsersListener.setListener(topUsersListener);
    }

    /**
     * Adds or removes an extra data channel listener. Only the listener object passed in is
     * affected.
     */
    void enableUserSpeakingListener(boolean enable, IDataChannelListener listener) {
        if (enable) {
            mDataChannel.registerListener(listener);
        } else {
            mDataChannel.unregisterListener(listener);
        }
    }

    Map<String, CallSingleConnection> getConnections() {
        return mCallConnectionMap;
    }

    void setCallStartedTime(long callStartTime) {
        mCallStartedTime = callStartTime;
    }

    /**
     * Changes the camera only if the user has video on, and leaves mIsLocalVideoEnabled unchanged,
     * so a later call with true can restore the video that was hidden.
     */
    void setLocalVideoWhenTopUsers(boolean needSend) {
        if (!mIsLocalVideoEnabled) return;
        updateLocalVideo(needSend);
    }

    /**
     * Stores the user's choice and then applies it.
     */
    void setLocalVideoEnabled(boolean needSend) {
        mIsLocalVideoEnabled = needSend;
        updateLocalVideo(needSend);
    }

    void setRemoteVideoEnabled(String id, boolean enable) {
        if (mClient == null) return;
        mClient.setRemoteVideoEnabled(id, enable);
    }

    /**
     * After release mClient is null and nothing happens. Otherwise the camera is toggled and a
     * startedVideo or stoppedVideo message with no payload is published on the data channels.
     */
    private void updateLocalVideo(boolean needShow) {
        if (mClient == null) return;
        mClient.setVideoEnabled(needShow, mContext.get());
        DataChannelMessage.Type type = needShow ?
                DataChannelMessage.Type.startedVideo : DataChannelMessage.Type.stoppedVideo;
        DataChannelMessage message = new DataChannelMessage(type, null);
        mDataChannel.publish(message);
    }

    /**
     * Returns a fresh ArraySet of the ids whose connection currently reports ICE connected.
     */
    Set<String> getConnectedPeers() {
        return Stream.of(mCallConnectionMap)
                .filter(stringCallSingleConnectionEntry ->
                        stringCallSingleConnectionEntry.getValue().isIceConnected())
                .map(Map.Entry::getKey)
                .collect(ArraySet::new, ArraySet::add);
    }

    /**
     * Same as getConnectedPeers, but a peer must also have video enabled.
     */
    Set<String> getEstablishedUsersWithVideo() {
        return Stream.of(mCallConnectionMap)
                .filter(stringCallSingleConnectionEntry ->
                        stringCallSingleConnectionEntry != null && stringCallSingleConnectionEntry.getValue().isIceConnected() &&
                                stringCallSingleConnectionEntry.getValue().isVideoEnabled())
                .map(Map.Entry::getKey)
                .collect(ArraySet::new, ArraySet::add);
    }

    public PeerConnectionClient getClient() {
        return mClient;
    }

    /**
     * Builds a connection from the data AddConnectionHandler passes, stores it, creates its peer
     * connection, starts the offer or answer, and then replays any queued messages.
     */
    private void addConnection(AddConnectionData addConnectionData, Context context) {
        if (mClient == null) return;
        String remoteId = addConnectionData.getRemoteId();
        String message = addConnectionData.getMessage();
        String sid = addConnectionData.getSid();
        CallSingleConnection.Builder builder = CallSingleConnection.newBuilder();
        AppRTCClient appRTCClient = new SocketAppRtcClient(mSignalingEvents, context);
        ProxyRenderer remoteRenderer = new ProxyRenderer();
        // For a DO_OFFER command both message and sid are null, so the parameters are built
        // without an offer.
        AppRTCClient.SignalingParameters signalingParameters =
                mSignalingParametersProvider.provideSignalingParamters(mGroup, message, remoteId, sid);
        CallSingleConnection connection = builder
                .appRTCClient(appRTCClient)
                .isRemoteRender(addConnectionData.isRemoteRender())
                .remoteProxyRenderer(remoteRenderer)
                .signalingParameters(signalingParameters)
                .build();
        // Stored before the peer connection is created, so router callbacks such as
        // onPeerConnected can find the entry by remote id.
        mCallConnectionMap.put(remoteId, connection);
        appRTCClient.signalingParametersReady(signalingParameters);
        Log.i("PeerConnectionHandler", "PeerConnectionHandler addConnection " + this + " mClient = " + mClient + "  Before mClient.createPeerConnection");
        mClient.createPeerConnection(connection.getRemoteRenderers(),
                signalingParameters, context);
        // The initiator sends an offer. Otherwise a received offer is applied and answered, and
        // any ICE candidates already known are added. With no offer and no candidates, the
        // non-initiator side does nothing here.
        if (signalingParameters.initiator) {
            Timber.d("Creating OFFER...");
            Timber.e("create offer %s", remoteId);
            // Create offer. Offer SDP will be sent to answering client in
            // PeerConnectionEvents.onLocalDescription event.
            mClient.createOffer(signalingParameters.remoteId);
        } else {
            if (signalingParameters.offerSdp != null) {
                mClient.setRemoteDescription(signalingParameters.remoteId, signalingParameters.offerSdp);
                Timber.d("Creating ANSWER...");
                Timber.e("create answer %s", remoteId);

                // Create answer. Answer SDP will be sent to offering client in
                // PeerConnectionEvents.onLocalDescription event.
                mClient.createAnswer(signalingParameters.remoteId);
            }
            if (signalingParameters.iceCandidates != null) {
                Timber.e("adding ICE %s", remoteId);
                // Add remote ICE candidates from room.
                for (IceCandidate iceCandidate : signalingParameters.iceCandidates) {
                    mClient.addRemoteIceCandidate(signalingParameters.remoteId, iceCandidate);
                }
            }
        }

        // Replayed only after the offer or answer has been started, so queued SDP and candidates
        // reach a peer connection that already exists.
        if (mPendingMessagesMap.get(remoteId) != null) {
            ArrayList<MediaChatVideo> messages = mPendingMessagesMap.get(remoteId);
            for (MediaChatVideo pendingMsg : messages) {
                receiveServiceMsg(connection, pendingMsg);
            }
        }
        mPendingMessagesMap.remove(remoteId);
        notifyConnectionAdded(remoteId);
    }


    /**
     * Only this field is replaced. It is used for the media chat id filter and for later signaling
     * parameters.
     */
    void updateGroup(ChatStream group) {
        this.mGroup = group;
    }

    private void handleMediaChatCommand(SocketResponse mediaChatCommandResponse) {
        MediaChatCommand mediaChatCommand = (MediaChatCommand) mediaChatCommandResponse.getData();
        // Commands for a different media chat are dropped. If either id is null, the command is
        // handled.
        if (mediaChatCommand.getMediaChatId() != null &&
                mGroup.getMediaChatId() != null &&
                !mediaChatCommand.getMediaChatId().equals(mGroup.getMediaChatId()))
            return;

        // DO_OFFER starts a connection with no offer message and no sid, and only if none is
        // stored for the sender.
        if (mediaChatCommand.getCommand() == Command.DO_OFFER && mCallConnectionMap.get(mediaChatCommand.getSenderId()) == null) {
            Timber.v(" handleMediaChatCommand BASE_FLOW %s", "receive DO_OFFER");
            Timber.d("mediaChatCommand %s DO_OFFER", WebRtcUtils.shortId(mediaChatCommand.getRemoteId()));
            Timber.e("regular is offer %s", mediaChatCommand.getRemoteId());
            mAddConnectionHandler.addConnection(mediaChatCommand.getRemoteId(), null, null, false);


        } else if (mediaChatCommand.getCommand() == Command.CLOSE_CHAT) {
            // While no one has answered, a CLOSE_CHAT is ignored. Otherwise the peer is torn down
            // with isGlobalCall true, so the last-connection flag can be raised, and this handler
            // stops listening to the socket.
            if (mGetStateFunc.invoke() == ICallView.State.NO_ANSWER) return;
            Timber.v("DISONNECT_FLOW %s", "CLOSE_CHAT");
            Timber.v("BASE_FLOW %s", "receive CLOSE_CHAT");

            Timber.d("mediaChatCommand %s CLOSE_CHAT", WebRtcUtils.shortId(mediaChatCommand.getRemoteId()));
            disconnect(mediaChatCommand.getGroupId(), mediaChatCommand.getRemoteId(), true);
            SynergySDK.getInstance().getSocketApi()
                    .removeListener(mTrackingListener);
        } else if (mediaChatCommand.getCommand() == Command.DO_STOP) {
            Timber.v("BASE_FLOW %s", "receive DO_STOP");
            Timber.v("DISONNECT_FLOW %s", "DO_STOP");
            Timber.d("mediaChatCommand %s DO_STOP", WebRtcUtils.shortId(mediaChatCommand.getRemoteId()));
            // DO_STOP passes isGlobalCall false, so observers are never told this was the last
            // connection.
            disconnect(mediaChatCommand.getGroupId(), mediaChatCommand.getRemoteId(), false);
        }
    }

    @Override
    public void onTrackUpdated(String remoteId) {
        CallSingleConnection remoteConnection = mCallConnectionMap.get(remoteId);
        if (remoteConnection != null) {
            remoteConnection.setRemoteRender(mClient.hasRemoteVideo(remoteId));
            notifyConnectionUpdated(remoteConnection.getSignalingParameters().synergyStreamId, remoteId, remoteConnection);
        }
    }

    /**
     * Video messages whose data parses to a JSON object with an "info" key are ignored. Others
     * follow one of three paths: an offer from an unknown author creates a connection, a message
     * from a known author is forwarded, and anything else is queued.
     */
    private void handleMediaChatVideo(SocketResponse mediaChatCommandResponse) {
        MediaChatVideo mediaChatVideo = (MediaChatVideo) mediaChatCommandResponse.getData();
        if (mediaChatVideo.getMsg().getData() != null) {
            JsonElement asObject = SynergySDK.getInstance().fromJson(mediaChatVideo.getMsg().getData(), JsonElement.class);
            if (asObject.isJsonObject() && asObject.getAsJsonObject().has("info")) return;
        }

        String remoteId = mediaChatVideo.getAuthor().getIdAsString();
        CallSingleConnection remoteConnection = mCallConnectionMap.get(remoteId);

        // An offer for an author who already has a connection is not treated as new. It takes the
        // forwarding path below.
        if (mediaChatVideo.getMsg().getData() != null &&
                WebRtcUtils.isOffer(mediaChatVideo.getMsg().getData()) &&
                remoteConnection == null) {
            Timber.v("BASE_FLOW %s", "receive OFFER");
            Timber.d("MediaChatVideo %s OFFER", WebRtcUtils.shortId(mediaChatVideo.getAuthor().getIdAsString()));
            Timber.e("Video is offer %s", mediaChatVideo.getRemoteId());

            Log.i("PeerConnectionHandler", "PeerConnectionHandler handleMediaChatVideo: " + this + "  mClient = " + mClient + "  mAddConnectionHandler = " + mAddConnectionHandler);
            mAddConnectionHandler.addConnection(mediaChatVideo.getAuthor().getIdAsString(), mediaChatVideo.getMsg().getData(),
                    mediaChatVideo.getMsg().getSid(), false);
        } else if (remoteConnection != null) {
            Timber.v("BASE_FLOW %s", "receive Service msg");
            // The remote render flag is refreshed before the message is forwarded, so the update
            // observers receive reflects the current track.
            remoteConnection.setRemoteRender(mClient.hasRemoteVideo(remoteId));
            receiveServiceMsg(remoteConnection, mediaChatVideo);
        } else {
            Timber.v("BASE_FLOW %s", "receive pending msg");
            Timber.e("Video is pending %s", mediaChatVideo.getRemoteId());
            // Queued under the author id, the same key addConnection later uses to replay
            // messages.
            if (mPendingMessagesMap.get(mediaChatVideo.getAuthor().getIdAsString()) == null) {
                mPendingMessagesMap.put(mediaChatVideo.getAuthor().getIdAsString(), new ArrayList<>());
            }
            mPendingMessagesMap.get(mediaChatVideo.getAuthor().getIdAsString()).add(mediaChatVideo);
        }
    }

    private void handleOtherCommand(SocketResponse socketResponse) {
        // Only CHAT_UPDATE_PARTS is handled. Other events are ignored.
        switch (socketResponse.getEvent()) {
            case CHAT_UPDATE_PARTS:
                MediaChatUpdateParts part = (MediaChatUpdateParts) socketResponse.getData();
                notifyUpdateParts(part);
                break;
        }
    }

    /**
     * Hands the raw message data to the peer's signaling client and then notifies observers, using
     * the stream id from the connection's signaling parameters and the message's remote id.
     */
    private void receiveServiceMsg(CallSingleConnection remoteConnection, MediaChatVideo mediaChatVideo) {
        Timber.d("MediaChatVideo %s RTC_SYSTEM_MSG %s", WebRtcUtils.shortId(mediaChatVideo.getAuthor().getIdAsString()), mediaChatVideo.getChatMsgType());
        remoteConnection.getAppRTCClient().onReceive(mediaChatVideo.getMsg().getData());
        Timber.e("on connection updated %s", mediaChatVideo.getRemoteId());
        notifyConnectionUpdated(remoteConnection.getSignalingParameters().synergyStreamId, mediaChatVideo.getRemoteId(), remoteConnection);
    }

    @Override
    public CallSingleConnection getConnection(String remoteId) {
        return mCallConnectionMap.get(remoteId);
    }

    @Override
    public long getCallStartedTime() {
        return mCallStartedTime;
    }

    @Override
    public void onPeerConnected(String synergyStreamId, String remoteId) {
        CallSingleConnection remoteConnection = mCallConnectionMap.get(remoteId);
        Timber.e("on peer connected %s", remoteId);
        if (remoteConnection != null) {
            remoteConnection.setIceConnected(true);
            int count = 0;
            for (CallSingleConnection connection : mCallConnectionMap.values()) {
                if (connection.isIceConnected()) {
                    count++;
                }
            }
            mConnectedPeers = count;

            if (isCandidateForDisconnection(remoteId)) {
                removeCandidateFromDisconnection(remoteId);
                notifyConnectionUpdated(synergyStreamId, remoteId, remoteConnection);
            }
        }
    }

    @Override
    public void onPeerDisconnected(String synergyStreamId, String remoteId) {
        Timber.v("DISONNECT_FLOW %s", "onPeerDisconnected " + remoteId);
        Timber.e("on peer disconnected %s", remoteId);
        CallSingleConnection remoteConnection = mCallConnectionMap.get(remoteId);
        if (remoteConnection != null) {
            setCandidateForDisconnection(remoteId);
            remoteConnection.setIceConnected(false);
            notifyLosingConnection(synergyStreamId, remoteId);
        } else {
            notifyLosingConnection(synergyStreamId, remoteId);
        }
    }

    @Override
    public void onConnectionClosed(String synergyStreamId, String remoteId) {
        Timber.e("on connection closed %s", remoteId);
        if (isCandidateForDisconnection(remoteId)) {
            disconnect(synergyStreamId, remoteId);
        }
    }


    @Override
    public void reportError(String synergyStreamId, String description) {
        notifyError(synergyStreamId, null, description);
    }

    @Override
    public void reportError(String synergyStreamId, String remoteId, String description) {
        Timber.e("on error %s", remoteId);
        notifyError(synergyStreamId, remoteId, description);
    }

    @Override
    public void onConnectionFullyEstablished(String synergyStreamId, String remoteId) {
        CallSingleConnection remoteConnection = mCallConnectionMap.get(remoteId);
        if (remoteConnection != null) {
            notifyConnectionUpdated(synergyStreamId, remoteId, remoteConnection);
        }
    }

    /**
     * Defaults isGlobalCall to true, so this teardown can mark the last connection.
     */
    private void disconnect(String synergyStreamId, String remoteId) {
        disconnect(synergyStreamId, remoteId, true);
    }

    /**
     * The teardown order is: signaling client, remote renderer target, map entry, peer connection,
     * data channel. Observers are notified even for an unknown id. The connection's own stream id
     * takes precedence over the argument. For example, if two peers are connected and a global
     * disconnect removes one, the size is 1 and the flag is false; removing the second makes it
     * true.
     */
    private void disconnect(String synergyStreamId, String remoteId, boolean isGlobalCall) {
        CallSingleConnection connection = mCallConnectionMap.get(remoteId);
        if (connection != null) {
            Timber.e("disconnecting... %s", remoteId);
            connection.getAppRTCClient().disconnect();
            if (connection.getRemoteProxyRenderer().getTarget() != null)
                connection.getRemoteProxyRenderer().getTarget().release();
            mCallConnectionMap.remove(remoteId);
            mClient.close(remoteId);
            mDataChannel.removeChannel(remoteId);
        }
        notifyDisconnect(
                connection != null && connection.getSignalingParameters() != null &&
                        connection.getSignalingParameters().synergyStreamId != null ?
                        connection.getSignalingParameters().synergyStreamId : synergyStreamId,
                remoteId, isGlobalCall && mCallConnectionMap.size() == 0);
    }

    /**
     * Returns the count cached by the last onPeerConnected, not a live count.
     */
    int getCurrentPeerConnections() {
        return mConnectedPeers;
    }

    int getConnectionsCount() {
        return mCallConnectionMap.size();
    }

    void pauseCall() {
        mClient.pauseCall();
    }

    void unPauseCall() {
        mClient.unPauseCall();
    }

    /**
     * The socket listener is removed first, so no new message can add a connection during
     * teardown. Each peer is disconnected with isGlobalCall false and a null stream id. Removing
     * entries while iterating is allowed because ConcurrentHashMap iterators are weakly
     * consistent.
     */
    void release() {
        Timber.v("BASE_FLOW %s", "disconnect presenter boolean");
        Timber.v("DISCONNECT");
        SynergySDK.getInstance().getSocketApi()
                .removeListener(mTrackingListener);

        for (String remoteId : mCallConnectionMap.keySet()) {
            disconnect(null, remoteId, false);
        }
        // Runs after the disconnect loop, so it only detaches renderers of entries still present.
        for (CallSingleConnection connection : mCallConnectionMap.values()) {
            ProxyRenderer remoteProxyRenderer = connection.getRemoteProxyRenderer();
            if (remoteProxyRenderer != null) {
                remoteProxyRenderer.setTarget(null);
            }
        }
        mCallConnectionMap.clear();
        Log.i("PeerConnectionHandler", "PeerConnectionHandler release() " + this + " mClient = " + mClient + "  mTrackingListener " + mTrackingListener);
        // Guarded by mClient, so a second release skips disposing the stats handler and closing
        // the client. Setting mClient to null turns later calls that check it into no-ops.
        if (mClient != null) {
            mStatsHandler.dispose();
            mClient.setOnDataChannelReadyListener(null);
            mClient.close();
            mClient = null;
        }
        if (mGroupChangesSubscription != null) {
            mGroupChangesSubscription.unsubscribe();
            mGroupChangesSubscription = null;
        }

        if (mStatsTimer != null) {
            mStatsTimer.cancel();
            mStatsTimer = null;
        }
        if (mDataChannel != null) {
            mDataChannel.dispose();
        }
        if (mNodeManager != null) {
            mNodeManager.dispose();
            mNodeManager = null;
        }
        // Clears the state that was not already released above and drops the Context reference.
        mCandidatesForDisconnection.clear();
        mContext.clear();
    }

    /**
     * Called only from onPeerDisconnected. Adding an id that is already present changes nothing,
     * since this is a set.
     */
    private void setCandidateForDisconnection(String remoteId) {
        mCandidatesForDisconnection.add(remoteId);
        Timber.e("set as candidate for disconnect %s", remoteId);
    }

    private void removeCandidateFromDisconnection(String remoteId) {
        mCandidatesForDisconnection.remove(remoteId);
        Timber.e("remove as candidate for disconnect %s", remoteId);
    }

    private boolean isCandidateForDisconnection(String remoteId) {
        return mCandidatesForDisconnection.contains(remoteId);
    }

    /**
     * Checks the remote render flag of every stored connection, including ones that are not ICE
     * connected.
     */
    boolean hasAnyVideo() {
        for (CallSingleConnection connection : mCallConnectionMap.values()) {
            if (connection.isRemoteRender()) {
                return true;
            }
        }
        return false;
    }

    private void notifyConnectionAdded(String remoteId) {
        for (IPeerConnectionCallback observer : mConnectionObservers) {
            observer.onConnectionAdded(remoteId);
        }
    }

    /**
     * Each observer receives the shared client together with the connection. After release that
     * client is null.
     */
    private void notifyConnectionUpdated(String synergyStreamId, String id, CallSingleConnection remoteConnection) {
        for (IPeerConnectionCallback observer : mConnectionObservers) {
            observer.onConnectionUpdated(synergyStreamId, id, mClient, remoteConnection);
        }
    }

    private void notifyUpdateParts(MediaChatUpdateParts part) {
        for (IPeerConnectionCallback observer : mConnectionObservers) {
            observer.updateParts(part);
        }
    }

    private void notifyLosingConnection(String synergyStreamId, String id) {
        for (IPeerConnectionCallback observer : mConnectionObservers) {
            observer.onLosingConnectionWithClient(synergyStreamId, id);
        }
    }

    private void notifyError(String synergyStreamId, String id, String description) {
        for (IPeerConnectionCallback observer : mConnectionObservers) {
            observer.onError(id, description);
        }
    }

    /**
     * isLastConnection is true only when disconnect computed it for a global teardown that left
     * the map empty.
     */
    private void notifyDisconnect(String synergyStreamId, String remoteId, boolean isLastConnection) {
        for (IPeerConnectionCallback observer : mConnectionObservers) {
            observer.onDisconnected(synergyStreamId, remoteId, isLastConnection);
        }
    }
}
