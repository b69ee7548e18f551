/*
 * Defines the signaling side of a call. An implementation gets a connection's parameters, sends
 * local SDP and ICE candidates to the peer, and turns incoming messages passed to onReceive into
 * SignalingEvents callbacks. SignalingParameters carries everything one connection is set up with,
 * and SignalingEvents names every report with the remote user's id, so one handler can serve
 * several peers.
 */
package org.bradarex.apprtc;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import java.util.List;

/**
 * Signaling channel to one remote peer: sends the local SDP and ICE candidates and hands what
 * arrives from the peer to its SignalingEvents.
 */
public interface AppRTCClient {

    /** Takes the parameters of the connection the messages belong to. */
    void signalingParametersReady(SignalingParameters parameters);

    /**
     * Carries the local offer; its counterpart is sendAnswerSdp.
     */
    void sendOfferSdp(SessionDescription sdp);

    void sendAnswerSdp(SessionDescription sdp);

    void sendLocalIceCandidate(IceCandidate candidate);

    /**
     * Tells the peer to drop candidates sent earlier.
     */
    void sendLocalIceCandidateRemovals(IceCandidate[] candidates);

    /** Handles one signaling message received from the peer. */
    void onReceive(String message);

    /**
     * Ends the channel; the end is reported through onChannelClose.
     */
    void disconnect();

    /**
     * What one connection is set up with: the ICE servers, whether this side makes the offer,
     * both user ids, the stream and media chat the messages go to, the offer received (answering
     * side only), remote candidates received with it, and the session id.
     */
    class SignalingParameters {
        public final List<PeerConnection.IceServer> iceServers;
        public final boolean initiator;
        public final String localId;
        public final String remoteId;
        public final String synergyStreamId;
        public final String mediaChatId;
        public final SessionDescription offerSdp;
        public final List<IceCandidate> iceCandidates;
        public final String sid;

        /**
         * The lists and the SDP are stored as given, not copied, so the final fields fix the
         * references but not the list contents.
         */
        public SignalingParameters(List<PeerConnection.IceServer> iceServers, boolean initiator,
                                   String localId, String remoteId, String synergyStreamId,
                                   String mediaChatId, SessionDescription offerSdp,
                                   List<IceCandidate> iceCandidates, String sid) {
            this.iceServers = iceServers;
            this.initiator = initiator;
            this.localId = localId;
            this.remoteId = remoteId;
            this.synergyStreamId = synergyStreamId;
            this.mediaChatId = mediaChatId;
            this.offerSdp = offerSdp;
            this.iceCandidates = iceCandidates;
            this.sid = sid;
        }
    }

    /** What the signaling channel reports about one remote peer. */
    interface SignalingEvents {
        /**
         * isInitiator tells the receiver which side made the offer, so it knows whether an answer
         * is due.
         */
        void onRemoteDescription(String remoteId, boolean isInitiator, SessionDescription sdp);

        void onRemoteIceCandidate(String remoteId, IceCandidate candidate);

        void onRemoteIceCandidatesRemoved(String remoteId, IceCandidate[] candidates);

        void onChannelClose(String remoteId);

        /**
         * The description is free text for logging or display.
         */
        void onChannelError(String remoteId, String description);
    }
}
