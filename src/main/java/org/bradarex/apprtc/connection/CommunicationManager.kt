/*
 * Runs offer, answer, ICE-candidate and remote-description operations for one remote peer at a
 * time, each posted as a task on the shared executor. Each task looks up the peer's
 * SinglePeerConnection through the supplied lookup function. It does nothing if the connection is
 * missing, has no peer connection or is flagged as errored. Results come back asynchronously
 * through the connection's own sdpObserver, and the isInitiator flag set here records which side
 * started the exchange. Remote SDP text is rewritten from connectionParams before it is applied.
 */
package org.bradarex.apprtc.connection

import android.util.Log
import java.util.concurrent.ExecutorService
import org.bradarex.apprtc.util.BaseLogUtil
import org.bradarex.apprtc.util.Utils
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.SessionDescription

class CommunicationManager(
    private val executor: ExecutorService,
    var connectionParams: ConnectionParams?,
    private val getMediaConstraintsFunc: (remoteId: String) -> MediaConstraints?,
    private val getConnectionFunc: (remoteId: String) -> SinglePeerConnection?
) {

    val tag = "CommunicationManager"
    fun createOffer(remoteId: String) {
        executor.execute {
            val connection = getConnectionFunc(remoteId)
            if(connection?.peerConnection == null || connection.isError) return@execute
            Log.d(tag, "PC Create Offer")
            // Set before the offer is requested, so the flag already reads true when the
            // asynchronous result reaches sdpObserver.
            connection.isInitiator = true
            connection.peerConnection?.createOffer(connection.sdpObserver, getMediaConstraintsFunc(remoteId))
        }
    }

    fun createAnswer(remoteId: String) {
        executor.execute {
            val connection = getConnectionFunc(remoteId)
            if(connection?.peerConnection == null || connection.isError) return@execute
            connection.isInitiator = false
            connection.peerConnection?.createAnswer(connection.sdpObserver, getMediaConstraintsFunc(remoteId))
        }
    }

    fun addRemoteIceCandidate(remoteId: String, iceCandidate: IceCandidate) {
        executor.execute {
            val connection = getConnectionFunc(remoteId)
            if(connection?.peerConnection == null || connection.isError) return@execute
            // While queuedRemoteCandidates is non-null, an incoming candidate is buffered there
            // instead of going to the peer connection. Once the queue is null, candidates are
            // added directly.
            if (connection.queuedRemoteCandidates != null) {
                connection.queuedRemoteCandidates?.add(iceCandidate)
            } else {
                connection.peerConnection?.addIceCandidate(iceCandidate)
            }
        }
    }

    fun removeRemoteIceCandidate(remoteId: String, iceCandidates: Array<IceCandidate?>) {
        executor.execute {
            val connection = getConnectionFunc(remoteId)
            if(connection?.peerConnection == null || connection.isError) return@execute
            // Utils.drainCandidates runs on the connection before the removal, so whatever it does
            // with queued candidates happens ahead of removeIceCandidates.
            Utils.drainCandidates(connection)
            connection.peerConnection?.removeIceCandidates(iceCandidates)
        }
    }

    fun setRemoteDescription(remoteId: String, sessionDescription: SessionDescription) {
        executor.execute {
            val connection = getConnectionFunc(remoteId)
            if(connection?.peerConnection == null || connection.isError) return@execute
            BaseLogUtil.inst().logReceiveInfo(remoteId, "SDP : " + sessionDescription.type)
            BaseLogUtil.inst().logReceiveInfo(
                remoteId,
                "IceConnectionState status : " + connection.peerConnection?.iceConnectionState()
            )
            BaseLogUtil.inst().logReceiveInfo(
                remoteId,
                "Signaling status : " + connection.peerConnection?.signalingState()
            )
            BaseLogUtil.inst().logReceiveInfo(
                remoteId,
                "IceGathering status : " + connection.peerConnection?.iceGatheringState()
            )
            // The SDP text is rewritten in steps. ISAC is preferred for audio only when preferIsac
            // is set, and the configured video codec is always preferred. An opus start bitrate is
            // written only when audioStartBitrate is above zero. With the defaults (preferIsac
            // false, VP8, bitrate 0) only the video-codec step runs. connectionParams must be set
            // here, because the later steps use it with !!.
            var sdpDescription = sessionDescription.description
            if (connectionParams?.preferIsac == true) {
                sdpDescription = Utils.preferCodec(sdpDescription, "ISAC", true)
            }
            sdpDescription = Utils.preferCodec(sdpDescription, connectionParams!!.preferredVideoCodec, false)
            if ((connectionParams?.audioStartBitrate ?: 0) > 0) {
                sdpDescription = Utils.setStartBitrate(
                    "opus", false, sdpDescription, connectionParams!!.audioStartBitrate
                )
            }
            Log.d(tag, "Set remote SDP: $remoteId")
            // The new description keeps the incoming type but carries the rewritten text, and it
            // is stored as remoteSdp before being applied.
            val sdpRemote = SessionDescription(sessionDescription.type, sdpDescription)
            connection.remoteSdp = sdpRemote
            connection.peerConnection?.setRemoteDescription(connection.sdpObserver, sdpRemote)
        }
    }
}
