/*
 * Handles the WebRTC callbacks for one remote peer, identified by remoteId, and passes them on to
 * PeerConnectionEvents, the data channel listener and the peer's SinglePeerConnection. Most
 * callbacks move onto the executor before they touch state or raise events. onDataChannel and
 * onTrack run on the thread that calls them. The ICE state callback sets the established flag,
 * copies it to the connection found through getConnectionFun, and turns the state into events.
 * onRenegotiationNeeded reads that flag to decide whether to ask PeerConnectionClient for a new
 * offer.
 */
package org.bradarex.apprtc.connection

import android.util.Log

import java.util.concurrent.ExecutorService

import org.bradarex.apprtc.DataChannelReadyListener
import org.bradarex.apprtc.PeerConnectionEvents
import org.bradarex.apprtc.connection.media.PeerConnectionObserver
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.VideoTrack

/**
 * remoteId is fixed, but synergyStreamId is a var, so events raised later report whatever value it
 * holds when each executor task runs.
 */
class PeerConnectionObserverImpl(
    val remoteId: String,
    var synergyStreamId: String,
    private val events: PeerConnectionEvents?,
    private val executor: ExecutorService,
    private val getConnectionFun: (String) -> SinglePeerConnection?,
    private val dataChannelReadyListener: DataChannelReadyListener?,
    private val peerConnectionClient: PeerConnectionClient,
    private val getConnections: () -> List<SinglePeerConnection>,
) : PeerConnectionObserver {
    val TAG = "PeerConnectionObserver"

    /**
     * Starts false, so any renegotiation request that comes before the first CONNECTED or
     * COMPLETED state is skipped.
     */
    private var isConnectionEstablished = false

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        Log.d(TAG, "Signaling State: $signalingState " + remoteId)
    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        Log.d(TAG, "Ice Connection State: $iceConnectionState")
        executor.execute {
            // When events is null the task returns before it updates the flag, so the flag stays
            // false and onRenegotiationNeeded never creates an offer.
            if (events == null) return@execute
            // CONNECTED and COMPLETED count as established; every other state, including CHECKING,
            // clears the flag.
            this.isConnectionEstablished = (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED ||
                    iceConnectionState == PeerConnection.IceConnectionState.COMPLETED)

            // The connection is looked up again on every change; if none is registered for
            // remoteId yet, the flag is stored only on this observer.
            val connection = getConnectionFun(remoteId)
            connection?.let {
                it.isConnectionEstablished = isConnectionEstablished
            }
            // CLOSED raises onIceDisconnected and then onConnectionClosed, in that order; NEW,
            // CHECKING and any other state raise no event.
            when (iceConnectionState) {
                PeerConnection.IceConnectionState.CONNECTED -> events.onIceConnected(this.synergyStreamId, remoteId)
                PeerConnection.IceConnectionState.DISCONNECTED ->
                    events.onIceDisconnected(this.synergyStreamId, remoteId)
                PeerConnection.IceConnectionState.FAILED ->
                    events.onPeerConnectionError(this.synergyStreamId, remoteId, "ICE connection failed.")
                PeerConnection.IceConnectionState.CLOSED -> {
                    events.onIceDisconnected(this.synergyStreamId, remoteId)
                    events.onConnectionClosed(this.synergyStreamId, remoteId)
                }
                PeerConnection.IceConnectionState.COMPLETED ->
                    events.onConnectionCompleted(this.synergyStreamId, remoteId)
                else -> {}
            }
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        Log.d(TAG, "Ice connection receiving change $receiving")
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
        Log.d(TAG, "Ice gathering change $iceGatheringState $remoteId")
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        Log.d(TAG, "on ICE candidate: " + remoteId)
        executor.execute {
            if (events == null) return@execute
            // Unlike candidate removal, this event carries only remoteId and not synergyStreamId.
            events.onIceCandidate(remoteId, candidate)
        }
    }

    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate?>) {
        Log.d(TAG, "on ICE candidates removed: " + remoteId)
        executor.execute {
            if (events == null) return@execute

            events.onIceCandidatesRemoved(synergyStreamId, remoteId, candidates)
        }
    }

    override fun onAddStream(stream: MediaStream) {
        Log.d(TAG, "on add stream: " + remoteId)
    }

    override fun onRemoveStream(stream: MediaStream) {
        Log.d(TAG, "on remove stream: " + remoteId)
    }

    override fun onDataChannel(dataChannel: DataChannel) {
        Log.d(TAG, "New Data Channel " + dataChannel.label())
        // Called directly on the callback thread, not through the executor.
        dataChannelReadyListener?.onDataChannelReady(remoteId, dataChannel)
    }

    override fun onRenegotiationNeeded() {
        Log.d(TAG, "Needs Renegotiation")
        executor.execute {
            // For example, if ICE is still CHECKING when renegotiation is requested, no offer is
            // sent, and nothing here retries it later.
            if (isConnectionEstablished) {
                Log.d(TAG, "DID Renegotiate")
                peerConnectionClient.createOffer(remoteId)
            } else {
                Log.d(TAG, "DID NOT Renegotiate")
            }
        }
    }

    override fun onAddTrack(receiver: RtpReceiver, streams: Array<out MediaStream>) {
        Log.d(TAG, "On Add Track")
        executor.execute {
            val connection = getConnectionFun(remoteId)
            connection?.let { connect ->
                val track = receiver.track()
                // If the receiver has no track, both kinds are false and nothing is recorded.
                val isVideo = track?.kind() == "video"
                val isAudio = track?.kind() == "audio"
                if (isVideo && track != null) {
                    // Disabled tracks are ignored; only video raises onTrackChange, so an audio
                    // track is stored without notifying anyone.
                    if (track.enabled()) {
                        connect.remoteVideoTrack = track as VideoTrack
                        connect.isRemoteVideoEnabled = true
                        events?.onTrackChange(remoteId)
                    }
                } else if (isAudio && track != null) {
                    if (track.enabled()) {
                        connect.remoteAudioTrack = track as AudioTrack
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously, so getConnectionFun is called on the callback thread here, unlike in the
     * executor-based handlers.
     */
    override fun onTrack(transceiver: RtpTransceiver?) {
        val isVideo = transceiver?.mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
        if (isVideo) {
            // Remote video counts as enabled only while this side receives it
            val receiving = when (transceiver?.direction) {
                RtpTransceiver.RtpTransceiverDirection.RECV_ONLY, RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                -> true
                else -> false
            }
            val connection = getConnectionFun(remoteId)
            connection?.isRemoteVideoEnabled = receiving
        }
        Log.d(
            TAG, "On Track " +
                    "isVideo: " + isVideo + " current direction ${transceiver?.currentDirection}, direction ${
                        transceiver?.direction ?: null
                    }"
        )
    }


    override fun onRtpReceiverRemoved() {
        Log.d(TAG, "onRtpReceiverRemoved")
        executor.execute {
            val connection = getConnectionFun(remoteId)
            connection?.let {
                // The video flag is cleared when any receiver is removed, whatever its kind, and
                // the stored remoteVideoTrack is not cleared.
                it.isRemoteVideoEnabled = false
                events?.onTrackChange(remoteId)
            }
        }
    }
}
