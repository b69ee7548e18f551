/*
 * Receives AppRTC signaling callbacks and forwards them to the peer connection client, keyed by
 * remote peer id. Each SDP, ICE and channel-close callback is re-posted to the main looper, so all
 * peer connection calls run on one thread in arrival order. A callback that arrives when no peer
 * connection client was given is dropped with an error log. Channel close and channel error are
 * reported through the two actions supplied at construction.
 */
package co.galtefen.alsma.webrtc.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.bradarex.apprtc.AppRTCClient;
import org.bradarex.apprtc.connection.PeerConnectionClient;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import rx.functions.Action1;

public class CallSignalingEvents implements AppRTCClient.SignalingEvents {

    private static final String TAG = "CallSignalingEvents";

    /**
     * Main-looper handler; every peer connection call below goes through it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private PeerConnectionClient mPeerConnectionClient;
    private Action1<String> mDisconnectAction;
    private Action1<String> mErrorAction;

    public CallSignalingEvents(PeerConnectionClient peerConnectionClient, Action1<String> disconnectAction, Action1<String> errorAction) {
        mPeerConnectionClient = peerConnectionClient;
        mDisconnectAction = disconnectAction;
        mErrorAction = errorAction;
    }

    @Override
    public void onRemoteDescription(final String remoteId, final boolean isInitiator,
                                    final SessionDescription sdp) {
        Log.d(TAG, "onRemoteDescription " + remoteId);
        mHandler.post(() -> {
            if (mPeerConnectionClient == null) {
                Log.e(TAG, "Received remote SDP for non-initilized peer connection.");
                return;
            }
            mPeerConnectionClient.setRemoteDescription(remoteId, sdp);
            // Only the answering side creates an answer. For the initiator, the remote SDP
            // received here is already the reply to its own offer, so it needs no response.
            if (!isInitiator) {
                Log.d(TAG, "Creating ANSWER...");
                // Create answer.
                mPeerConnectionClient.createAnswer(remoteId);
            }
        });
    }

    @Override
    public void onRemoteIceCandidate(final String remoteId, final IceCandidate candidate) {
        Log.d(TAG, "onRemoteIceCandidate " + remoteId);
        mHandler.post(() -> {
            if (mPeerConnectionClient == null) {
                Log.e(TAG, "Received ICE candidate for a non-initialized peer connection.");
                return;
            }
            mPeerConnectionClient.addRemoteIceCandidate(remoteId, candidate);
        });
    }

    @Override
    public void onRemoteIceCandidatesRemoved(final String remoteId, final IceCandidate[] candidates) {
        Log.d(TAG, "onRemoteIceCandidatesRemoved " + remoteId);
        mHandler.post(() -> {
            if (mPeerConnectionClient == null) {
                Log.e(TAG, "Received ICE candidate removals for a non-initialized peer connection.");
                return;
            }
            mPeerConnectionClient.removeRemoteIceCandidates(remoteId, candidates);
        });
    }

    @Override
    public void onChannelClose(String remoteId) {
        Log.d(TAG, "onChannelClose " + remoteId);
        mHandler.post(() -> {
            Log.d(TAG, "Remote end hung up; dropping PeerConnection");
            // The disconnect action receives the remote id of the closed channel, and may be null.
            if (mDisconnectAction != null) {
                mDisconnectAction.call(remoteId);
            }
        });
    }

    @Override
    public void onChannelError(String remoteId, String description) {
        Log.d(TAG, "onChannelError: " + remoteId + " " + description);
        // Unlike the other callbacks this one is not posted: the error action runs on whichever
        // thread delivered the callback, and it receives only the description, not the remote id.
        if (mErrorAction != null) {
            mErrorAction.call(description);
        }
    }
}
