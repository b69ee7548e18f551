package org.bradarex.apprtc

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import org.webrtc.StatsReport

/**
 * Peer connection events.
 */
interface PeerConnectionEvents {
    /**
     * Callback fired once local SDP is created and set.
     */
    fun onLocalDescription(remoteId: String, isInitiator: Boolean, sdp: SessionDescription?)

    /**
     * Callback fired once local Ice candidate is generated.
     */
    fun onIceCandidate(remoteId: String, candidate: IceCandidate?)

    /**
     * Callback fired once local ICE candidates are removed.
     */
    fun onIceCandidatesRemoved(synergyStreamId: String, remoteId: String, candidates: Array<IceCandidate?>?)

    /**
     * Callback fired once ICE connection is established.
     */
    fun onIceConnected(synergyStreamId: String, remoteId: String)

    /**
     * Callback fired once connection is completed.
     */
    fun onConnectionCompleted(synergyStreamId: String, remoteId: String)

    /**
     * Callback fired once ICE connection is disconnected.
     */
    fun onIceDisconnected(synergyStreamId: String, remoteId: String)

    /**
     * Callback fired once connection is closed.
     */
    fun onConnectionClosed(synergyStreamId: String, remoteId: String)

    /**
     * Callback fired once peer connection statistics is ready.
     */
    fun onPeerConnectionStatsReady(remoteId: String, reports: Array<StatsReport?>?)

    /**
     * Callback fired once peer connection error happened.
     */
    fun onPeerConnectionError(synergyStreamId: String, description: String)

    /**
     * Variant of the error callback that also names the remote peer the error belongs to.
     */
    fun onPeerConnectionError(synergyStreamId: String, remoteId: String, description: String)

    /**
     * Callback fired once peer connection is closed.
     */
    fun onPeerConnectionClosed()

    /**
     * Fired when the media tracks of the connection to this remote peer change.
     */
    fun onTrackChange(remoteId: String)
}
