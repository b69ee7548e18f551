/*
 * Builds a SinglePeerConnection synchronously, then creates the actual WebRTC PeerConnection later
 * on the supplied executor. The caller receives an object whose peerConnection stays null until
 * that task runs. The task configures RTCConfiguration, creates the connection with the wrapper's
 * observer, and, for the initiator, opens a data channel and reports it to the listener. Any
 * exception in the task is logged and reported through onPeerConnectionError for that remote id
 * instead of reaching the caller.
 */
package org.bradarex.apprtc.connection

import android.util.Log
import java.util.LinkedList
import java.util.concurrent.ExecutorService

import org.bradarex.apprtc.AppRTCClient
import org.bradarex.apprtc.DataChannelReadyListener
import org.bradarex.apprtc.PeerConnectionEvents
import org.bradarex.apprtc.connection.media.MediaConstraintsManager
import org.bradarex.apprtc.connection.media.MediaStreamHandler
import org.bradarex.apprtc.util.BaseLogUtil
import org.webrtc.DataChannel
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.VideoSink

class SinglePeerConnectionCreator {

    fun createSinglePeerConnection(
        factory: PeerConnectionFactory,
        remoteRenderers: List<VideoSink>,
        signalingParameters: AppRTCClient.SignalingParameters,
        connectionParams: ConnectionParams,
        mediaConstraintsManager: MediaConstraintsManager,

        events: PeerConnectionEvents,
        executor: ExecutorService,
        connectionsManager: ConnectionsManager,
        dataChannelReadyListener: DataChannelReadyListener,
        peerConnectionClient: PeerConnectionClient,
        mediaStreamHandler: MediaStreamHandler
    ): SinglePeerConnection {
        val singlePeerConnection =
            SinglePeerConnection(
                signalingParameters,
                events,
                executor,
                connectionsManager,
                dataChannelReadyListener,
                connectionParams,
                peerConnectionClient,
                mediaStreamHandler
            )

        // toMutableList copies the caller's list, so dispose() clearing remoteRenders leaves the
        // original list intact.
        singlePeerConnection.remoteRenders = remoteRenderers.toMutableList()

        // Runs asynchronously; callers must not use peerConnection or createDataChannel until this
        // finishes.
        executor.execute {
            try {

                BaseLogUtil.inst().logVideoInfo(
                    signalingParameters.remoteId,
                    "SinglePeerConnectionCreator.createSinglePeerConnection",
                    "create media constraints"
                )
                BaseLogUtil.inst().logVideoInfo(
                    signalingParameters.remoteId,
                    "SinglePeerConnectionCreator.createSinglePeerConnection",
                    "create peer connection"
                )
                createPeerConnectionInternal(
                    factory,
                    mediaConstraintsManager,
                    connectionParams,
                    singlePeerConnection,
                    dataChannelReadyListener
                )
            } catch (e: Exception) {
                Log.e(
                    "SinglePeerConnection",
                    "error while creating single peer connection",
                    e
                )
                // Errors are reported per remote id, so other connections are not affected by this
                // failure.
                events.onPeerConnectionError(signalingParameters.remoteId, e.toString())
            }
        }

        return singlePeerConnection
    }

    private fun createPeerConnectionInternal(
        factory: PeerConnectionFactory,
        mediaConstraintsManager: MediaConstraintsManager,
        connectionParams: ConnectionParams,
        singlePeerConnection: SinglePeerConnection,
        dataChannelReadyListener: DataChannelReadyListener
    ) {
        // Each creation starts with a fresh, empty candidate queue, replacing any earlier one.
        singlePeerConnection.queuedRemoteCandidates = LinkedList()

        // signalingParameters was set in SinglePeerConnection's init, so the `!!` holds here.
        val rtcConfig = PeerConnection.RTCConfiguration(singlePeerConnection.signalingParameters!!.iceServers)
        // TCP candidates are only useful when connecting to a server that supports
        // ICE-TCP.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED
        // MAXBUNDLE together with RTCP mux REQUIRE puts all media and RTCP on a single transport.
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
        // Keeps gathering candidates after the initial set, so network changes can yield new ones.
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        // Use ECDSA encryption.
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA
        // Enable DTLS for normal calls and disable for loopback calls.
        rtcConfig.enableDtlsSrtp = !connectionParams.isLoopbackEnabled
        // Unified Plan is the semantics under which the transceiver lists returned by
        // getTransceivers apply.
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN

        // Assigning through the setter builds the shared DisposableObjectsGetter; if the factory
        // returns null, the getter is cleared and createDataChannel below throws, which ends in
        // the catch block.
        singlePeerConnection.peerConnection =
            factory.createPeerConnection(rtcConfig, singlePeerConnection.pcObserver)

        // Only the initiator opens and announces a data channel here; otherwise this method
        // creates none.
        if (singlePeerConnection.signalingParameters!!.initiator) {
            val dataChannelInit = getDataChannelInit(connectionParams)
            dataChannelReadyListener.onDataChannelReady(
                singlePeerConnection.signalingParameters!!.remoteId,
                singlePeerConnection.createDataChannel(dataChannelInit)
            )
        }
        singlePeerConnection.isInitiator = false
    }

    /**
     * Copies each DataChannelParams field one-to-one into a new DataChannel.Init, with no defaults
     * or validation applied.
     */
    private fun getDataChannelInit(connectionParams: ConnectionParams): DataChannel.Init {
        val dataChannelInit = DataChannel.Init()
        dataChannelInit.ordered = connectionParams.dataChannelParams.ordered
        dataChannelInit.negotiated = connectionParams.dataChannelParams.negotiated
        dataChannelInit.maxRetransmits = connectionParams.dataChannelParams.maxRetransmits
        dataChannelInit.maxRetransmitTimeMs = connectionParams.dataChannelParams.maxRetransmitTimeMs
        dataChannelInit.id = connectionParams.dataChannelParams.id
        dataChannelInit.protocol = connectionParams.dataChannelParams.protocol
        return dataChannelInit

    }

}

// The served WebRTC library has no RTCConfiguration.enableDtlsSrtp: DTLS-SRTP is always on there,
// so the flag reads as true and a loopback call's request to turn it off has no effect.
private var PeerConnection.RTCConfiguration.enableDtlsSrtp: Boolean
    get() = true
    /**
     * The setter discards its argument, so the annotation only silences the unused-parameter
     * warning.
     */
    @Suppress("UNUSED_PARAMETER")
    set(value) {}
