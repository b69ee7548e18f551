/*
 * Wraps one remote peer's WebRTC connection together with its remote media tracks, renderers, SDPs
 * and queued ICE candidates. The init block builds three collaborators in order: the
 * peer-connection observer, a media state checker fed by that observer, and the SDP observer that
 * takes the checker. Each looks connections up lazily through ConnectionsManager method
 * references. The peerConnection setter rebuilds a DisposableObjectsGetter, and the
 * transceiversGetter setter hands the same instance to the media state checker, so both read one
 * cache of transceivers, receivers and senders.
 */
package org.bradarex.apprtc.connection

import java.util.LinkedList
import java.util.concurrent.ExecutorService

import org.bradarex.apprtc.AppRTCClient
import org.bradarex.apprtc.DataChannelReadyListener
import org.bradarex.apprtc.PeerConnectionEvents
import org.bradarex.apprtc.connection.media.MediaStreamHandler
import org.bradarex.apprtc.util.DisposableObjectsGetter
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpSender
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

/**
 * Peer connection is responsible for initiating it (and run in this context: get/handle sdps, ice candidates), handling streams
 */

class SinglePeerConnection(
    parameters: AppRTCClient.SignalingParameters,
    events: PeerConnectionEvents?,
    executor: ExecutorService,
    connectionsManager: ConnectionsManager,
    dataChannelReadyListener: DataChannelReadyListener?,
    connectionParams: ConnectionParams,
    peerConnectionClient: PeerConnectionClient,
    mediaStreamHandler: MediaStreamHandler
) {
    var peerConnection: PeerConnection? = null
        set(value) {
            field = value
            // Every assignment, including a later reassignment to null, replaces the getter; the
            // property initializer does not run this setter, so nothing is built during
            // construction.
            transceiversGetter =
                if (field != null) DisposableObjectsGetter(field!!) else null
        }

    var isConnectionEstablished: Boolean = false

    // Shared with the media state checker so both see the same cached objects.
    private var transceiversGetter: DisposableObjectsGetter? = null
        set(value) {
            field = value
            // The initializer `= null` bypasses this setter, which matters because
            // mediaStateChecker is only assigned later in init.
            mediaStateChecker.disposableObjectsGetter = value
        }

    val pcObserver: PeerConnectionObserverImpl
    private val mediaStateChecker: MediaStateChecker
    val sdpObserver: CustomSdpObserver

    var remoteVideoStreamId: String? = null

    var remoteVideoTrack: VideoTrack? = null
    var remoteAudioTrack: AudioTrack? = null
    var remoteRenders: MutableList<VideoSink>? = null
    var isInitiator: Boolean = false
    var isError: Boolean = false
    var queuedRemoteCandidates: LinkedList<IceCandidate>? = null
    var localSdp: SessionDescription? = null // either offer or answer SDP
    var remoteSdp: SessionDescription? = null
    var signalingParameters: AppRTCClient.SignalingParameters? = null
    var connectionParams: ConnectionParams? = null
    /**
     * Toggles are applied per renderer, so with remoteRenders null or empty nothing changes, not
     * even isVideoCallEnabled; disabling never resets that flag back to false.
     */
    var isRemoteVideoEnabled: Boolean = false
        set(value) {
            field = value
            remoteRenders?.forEach { remoteRender ->
                if (value) {
                    remoteVideoTrack?.addSink(remoteRender)
                    connectionParams?.isVideoCallEnabled = true
                } else {
                    remoteVideoTrack?.removeSink(remoteRender)
                }
            }
        }

    /**
     * Uses the cached getter when one exists, otherwise the live list from peerConnection, in
     * which case invalidate has no effect; returns null before peerConnection is set.
     */
    fun getTransceivers(invalidate: Boolean = false): List<RtpTransceiver>? =
        transceiversGetter?.getTransceivers(invalidate) ?: peerConnection?.transceivers

    fun getReceivers(invalidate: Boolean = false): List<RtpReceiver>? =
        transceiversGetter?.getReceivers(invalidate) ?: peerConnection?.receivers

    fun getSenders(invalidate: Boolean = false): List<RtpSender>? =
        transceiversGetter?.getSenders(invalidate) ?: peerConnection?.senders

    fun createDataChannel(
        init: DataChannel.Init
    ): DataChannel {
        // Throws if called before the creator's executor task has assigned peerConnection.
        return peerConnection!!.createDataChannel(
            "service-channel",
            init
        )
    }

    /**
     * Removes sinks before disposing the track that feeds them; peerConnection and the cached
     * getter are left untouched.
     */
    fun dispose() {
        remoteRenders?.forEach { remoteRender ->
            remoteVideoTrack?.removeSink(remoteRender)
        }
        remoteRenders?.clear()
        remoteRenders = null
        remoteVideoTrack?.dispose()
        remoteVideoTrack = null
        remoteAudioTrack?.dispose()
        remoteAudioTrack = null
    }

    /**
     * Runs after the property initializers; mediaStateChecker needs pcObserver, and sdpObserver
     * needs mediaStateChecker, so this order cannot change.
     */
    init {
        this.signalingParameters = parameters
        // The constructor parameter shadows the property here, so `this.` is what stores it.
        this.connectionParams = connectionParams

        val remoteId = parameters.remoteId
        val synergyStreamId = parameters.synergyStreamId
        pcObserver = PeerConnectionObserverImpl(
            remoteId,
            synergyStreamId,
            events,
            executor,
            connectionsManager::getConnection,
            dataChannelReadyListener,
            peerConnectionClient,
            connectionsManager::getConnections
        )
        mediaStateChecker = MediaStateChecker(pcObserver)
        sdpObserver = CustomSdpObserver(
            parameters.remoteId,
            events,
            executor,
            connectionsManager::getConnection,
            connectionParams,
            mediaStreamHandler,
            mediaStateChecker
        )
    }
}
