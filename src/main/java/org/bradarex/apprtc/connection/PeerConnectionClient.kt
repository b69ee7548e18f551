/*
 * Runs the WebRTC side of a call. createPeerConnectionFactory must come first: it stores the
 * parameters and events, builds the media and communication helpers, and queues factory creation.
 * createPeerConnection then adds one connection per remote user to connectionsManager, keyed by
 * remoteId. The offer, answer, SDP and ICE calls are queued to CommunicationManager, which looks
 * connections up in that same map, as does the stats manager. close() tears everything down on the
 * executor and shuts the executor down.
 */
package org.bradarex.apprtc.connection

import android.content.Context
import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.bradarex.apprtc.AppRTCClient
import org.bradarex.apprtc.DataChannelReadyListener
import org.bradarex.apprtc.MyStatsListener
import org.bradarex.apprtc.PeerConnectionEvents
import org.bradarex.apprtc.connection.media.MediaConstraintsManager
import org.bradarex.apprtc.connection.media.MediaStreamHandler
import org.webrtc.DataChannel
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.VideoCapturer
import org.webrtc.VideoSink

/**
 * One client per call: owns the factory, the local media and a peer connection per remote user.
 * All WebRTC work runs on one single-thread executor, so the steps for a peer keep their order.
 */
class PeerConnectionClient {

    private val tag = "PeerConnectionClient"
    /**
     * Once close() shuts this down, a later call that queues work gets a
     * RejectedExecutionException, so close() must be the last call.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /** Created on first use, so a client can be made before any renderer or factory needs it. */
    private val eglBase: EglBase by lazy { EglBase.create() }
    /**
     * This records whether the lazy EglBase was ever created, so close() can release it without
     * creating one just to release it.
     */
    private var eglCreated = false
    private val connectionsManager = ConnectionsManager()
    private val mediaConstraintsManager = MediaConstraintsManager()
    /**
     * A function reference is passed rather than a list, so the stats code always reads the
     * current connections.
     */
    private val statsManager = ConnectionStatsManager(executor, connectionsManager::getConnections)

    /**
     * These stay null until createPeerConnectionFactory runs, and the methods that use them with
     * ?. do nothing until then.
     */
    private var factory: PeerConnectionFactory? = null
    private var connectionParams: ConnectionParams? = null
    private var events: PeerConnectionEvents? = null
    private var mediaStreamHandler: MediaStreamHandler? = null
    private var communicationManager: CommunicationManager? = null
    private var dataChannelReadyListener: DataChannelReadyListener? = null

    /** The EGL context the renderers of this call are initialized with. */
    val renderContext: EglBase.Context
        get() = egl().eglBaseContext

    /**
     * Apart from close(), this is the only way to reach eglBase, which keeps eglCreated true
     * whenever the lazy value exists.
     */
    private fun egl(): EglBase {
        eglCreated = true
        return eglBase
    }

    fun createPeerConnectionFactory(
        context: Context,
        params: ConnectionParams,
        events: PeerConnectionEvents,
        videoCapturer: VideoCapturer?,
        localRenderer: VideoSink?
    ) {
        // These are set on the caller's thread before the factory task is queued, so a
        // createPeerConnection right after finds connectionParams and events in place.
        this.connectionParams = params
        this.events = events
        mediaStreamHandler = MediaStreamHandler(videoCapturer, localRenderer)
        // The constraints lambda reads params on each call rather than taking one snapshot now.
        communicationManager = CommunicationManager(
            executor,
            params,
            { mediaConstraintsManager.getSdpMediaConstraint(params) },
            connectionsManager::getConnection
        )
        val appContext = context.applicationContext
        executor.execute {
            try {
                // If this throws, factory stays null, every later createPeerConnection task
                // returns early, and the error is reported with an empty remote id.
                factory = PeerConnectionFactoryCreator().createPeerConnectionFactory(appContext, params, egl())
            } catch (e: Exception) {
                Log.e(tag, "Failed to create peer connection factory", e)
                events.onPeerConnectionError("", e.toString())
            }
        }
    }

    fun setOnDataChannelReadyListener(listener: DataChannelReadyListener?) {
        dataChannelReadyListener = listener
    }

    /**
     * Builds the peer connection to the remote user of the parameters and adds the local audio,
     * and video when the call has it, once the native connection exists.
     */
    fun createPeerConnection(
        remoteRenderers: List<VideoSink>,
        signalingParameters: AppRTCClient.SignalingParameters,
        context: Context
    ) {
        // Before createPeerConnectionFactory, connectionParams is null and the call does nothing.
        val params = connectionParams ?: return
        val appContext = context.applicationContext
        // The wrapper reads dataChannelReadyListener when the channel is ready, so a listener set
        // after this call still receives it.
        val channelListener = object : DataChannelReadyListener {
            override fun onDataChannelReady(remoteId: String, dataChannel: DataChannel) {
                dataChannelReadyListener?.onDataChannelReady(remoteId, dataChannel)
            }
        }
        executor.execute {
            // The factory task was queued earlier on the same single thread, so if creation
            // succeeded the factory is visible here.
            val factory = factory ?: return@execute
            val handler = mediaStreamHandler ?: return@execute
            val connection = SinglePeerConnectionCreator().createSinglePeerConnection(
                factory, remoteRenderers, signalingParameters, params, mediaConstraintsManager,
                events!!, executor, connectionsManager, channelListener, this, handler
            )
            connectionsManager.addConnection(signalingParameters.remoteId, connection)
            // Runs after the creator's task on the same executor, so the native connection exists.
            executor.execute {
                if (connection.peerConnection == null) return@execute
                handler.createAndAddAudioTrack(factory, mediaConstraintsManager, params, connection)
                // Video is added only if it is enabled at this moment; setVideoEnabled(true) can
                // add it later.
                if (params.isVideoCallEnabled) {
                    handler.createAndAddVideoTrackIfNeed(factory, params, egl(), connection, appContext)
                }
            }
        }
    }

    fun createOffer(remoteId: String) {
        // communicationManager is read when the task runs, so calls made before setup do nothing.
        executor.execute { communicationManager?.createOffer(remoteId) }
    }

    fun createAnswer(remoteId: String) {
        executor.execute { communicationManager?.createAnswer(remoteId) }
    }

    fun setRemoteDescription(remoteId: String, sdp: SessionDescription) {
        executor.execute { communicationManager?.setRemoteDescription(remoteId, sdp) }
    }

    fun addRemoteIceCandidate(remoteId: String, candidate: IceCandidate) {
        executor.execute { communicationManager?.addRemoteIceCandidate(remoteId, candidate) }
    }

    fun removeRemoteIceCandidates(remoteId: String, candidates: Array<IceCandidate?>) {
        executor.execute { communicationManager?.removeRemoteIceCandidate(remoteId, candidates) }
    }

    /**
     * Caps the bitrate of the local video senders of every connection; null removes the cap.
     */
    fun setVideoMaxBitrate(synergyStreamId: String?, maxBitrateKbps: Int?) {
        // The stream id is not used. Every video sender of every connection gets the cap, for
        // example 500 kbps becomes 500000 bps on each encoding. times(1000) is Int arithmetic, so
        // values above 2147483 kbps wrap around.
        executor.execute {
            connectionsManager.getConnections().forEach { connection ->
                connection.getSenders(true)?.filter { it.track()?.kind() == "video" }?.forEach { sender ->
                    val parameters = sender.parameters
                    parameters.encodings.forEach { it.maxBitrateBps = maxBitrateKbps?.times(1000) }
                    // Changes to the parameters take effect only through setParameters.
                    sender.setParameters(parameters)
                }
            }
        }
    }

    fun setMyStatsEvents(isEnabled: Boolean, periodMs: Long, statsListener: MyStatsListener?) {
        statsManager.setMyStatsEvents(isEnabled, periodMs, statsListener)
    }

    /**
     * This reads on the caller's thread and gives false before setup, because null == false is
     * false.
     */
    fun isMutedLocally(): Boolean = mediaStreamHandler?.isAudioEnabled == false

    fun hasRemoteVideo(remoteId: String): Boolean {
        val connection = connectionsManager.getConnection(remoteId) ?: return false
        // Both conditions are needed: a connection with a track but with remote video switched off
        // reports false.
        return connection.remoteVideoTrack != null && connection.isRemoteVideoEnabled
    }

    fun setRemoteVideoEnabled(remoteId: String, enable: Boolean) {
        executor.execute { connectionsManager.getConnection(remoteId)?.isRemoteVideoEnabled = enable }
    }

    fun setAudioEnabled(enable: Boolean) {
        executor.execute { mediaStreamHandler?.isAudioEnabled = enable }
    }

    /**
     * Turns the local camera track on, creating it for every connection the first time, or off.
     */
    fun setVideoEnabled(enable: Boolean, context: Context?) {
        val params = connectionParams ?: return
        // Once true, this never goes back to false. Enabling and then disabling leaves
        // isVideoCallEnabled true, and the update is made on the caller's thread.
        params.isVideoCallEnabled = enable || params.isVideoCallEnabled
        executor.execute {
            val handler = mediaStreamHandler ?: return@execute
            val factory = factory
            connectionsManager.getConnections().forEach { connection ->
                if (enable && factory != null && context != null) {
                    handler.createAndAddVideoTrackIfNeed(factory, params, egl(), connection, context.applicationContext)
                } else if (!enable) {
                    handler.stopVideoTrack(connection)
                }
            }
            // With no connections, only the handler's flag records the choice.
            if (connectionsManager.getConnections().isEmpty()) handler.isVideoEnabled = enable
        }
    }

    fun switchCamera() {
        executor.execute { mediaStreamHandler?.switchCamera() }
    }

    fun pauseCall() {
        executor.execute { mediaStreamHandler?.pause() }
    }

    fun unPauseCall() {
        executor.execute { mediaStreamHandler?.unPause() }
    }

    /** Closes the connection to one remote user. */
    fun close(remoteId: String) {
        executor.execute {
            val connection = connectionsManager.getConnection(remoteId) ?: return@execute
            // Removed from the map first, so tasks queued later for this remoteId find nothing.
            connectionsManager.removeConnection(remoteId)
            connection.dispose()
            connection.peerConnection?.dispose()
            // The reference is cleared so code that checks peerConnection for null treats the
            // connection as gone.
            connection.peerConnection = null
        }
    }

    /** Closes every connection, the local media and the factory. */
    fun close() {
        // Stats stop on the caller's thread right away, before the queued teardown runs.
        statsManager.setMyStatsEvents(false, 0, null)
        executor.execute {
            connectionsManager.getConnections().forEach { connection ->
                connection.dispose()
                connection.peerConnection?.dispose()
                connection.peerConnection = null
            }
            // toList copies the ids first, so removing them does not change the collection being
            // iterated.
            connectionsManager.getIds().toList().forEach { connectionsManager.removeConnection(it) }
            mediaStreamHandler?.close()
            mediaStreamHandler = null
            factory?.dispose()
            factory = null
            // The closed event is sent only after the connections, media and factory are disposed.
            events?.onPeerConnectionClosed()
            if (eglCreated) eglBase.release()
        }
        // shutdown still runs tasks already queued, this teardown included, but rejects any new
        // ones.
        executor.shutdown()
    }
}
