/*
 * Handles WebRTC's SDP callbacks for one remote peer and drives its offer/answer exchange.
 * onCreateSuccess runs the created description through Utils.preferCodec, stores the result as the
 * peer's localSdp and applies it with this same observer, so onSetSuccess follows. onSetSuccess
 * reads the signaling state to tell whether the local or the remote description was just applied,
 * then reports the local SDP through events or drains queued candidates. The peer is looked up by
 * remoteId on each callback, so one that is gone is skipped.
 */
package org.bradarex.apprtc.connection

import android.util.Log
import java.util.concurrent.ExecutorService
import org.bradarex.apprtc.PeerConnectionEvents
import org.bradarex.apprtc.connection.media.MediaStreamHandler
import org.bradarex.apprtc.util.Utils
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class CustomSdpObserver(private val remoteId: String,
                        private val events: PeerConnectionEvents?,
                        private val executor: ExecutorService,
                        private val getPeerConnectionFun: (remoteId:String) -> SinglePeerConnection?,
                        private val params: ConnectionParams,
                        private val mediaStreamHandler: MediaStreamHandler,
                        private val mediaStateChecker: MediaStateChecker) : SdpObserver {


    val tag: String = "CustomSdpObserver"

    // Called on success of Create{Offer,Answer}().
    override fun onCreateSuccess(sdp: SessionDescription?) {
        // A missing peer ends the callback here, so no SDP is built or applied.
        val peerConnection = getPeerConnectionFun(remoteId) ?: return

        var sdpDescription: String? = sdp?.description
        if (params.preferIsac) {
            sdpDescription = Utils.preferCodec(sdpDescription!!, "ISAC", true)
        }
        // The video preference is always applied, after the optional ISAC one; the new description
        // keeps the original type.
        sdpDescription = Utils.preferCodec(sdpDescription!!, params.preferredVideoCodec, false)
        val newSdp = SessionDescription(sdp!!.type, sdpDescription)
        // Stored before the asynchronous set so onSetSuccess can pass this exact text to
        // onLocalDescription.
        peerConnection.localSdp = newSdp

        executor.execute {
            // Rechecked inside the task because the connection may have closed or failed before
            // the executor runs it.
            if (peerConnection.peerConnection != null && !peerConnection.isError) {
                Log.d(tag, "Set local SDP from " + sdp.type)
                Log.d("PCRTCClient", "Set local SDP from " + sdp.type)
                peerConnection.peerConnection?.setLocalDescription(this, newSdp)
            }
        }
    }

    // Called on success of Set{Local,Remote}Description().
    override fun onSetSuccess() {
        executor.execute {
            val peerConnection = getPeerConnectionFun(remoteId)
            if (peerConnection == null || peerConnection.peerConnection == null ||
                    peerConnection.isError) {
                return@execute
            }
            // The state after a set tells which side was applied: an initiator in HAVE_LOCAL_OFFER
            // has just set its offer, and any other state means the answer arrived.
            val peerConnectionState = peerConnection.peerConnection?.signalingState()
            if (peerConnection.isInitiator) {
                // For offering peer connection we first create offer and set
                // local SDP, then after receiving answer set remote SDP.
                if (peerConnectionState == PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
                    Log.d(tag, "Local SDP set succesfully")
                    Log.d("PCRTCClient", "Local SDP set succesfully")
                    events?.onLocalDescription(peerConnection.signalingParameters!!.remoteId,
                            peerConnection.isInitiator, peerConnection.localSdp!!)
                } else {
                    Log.d(tag, "Remote SDP set succesfully")
                    Utils.drainCandidates(peerConnection)
                }
            } else {
                // For answering peer connection we set remote SDP and then create
                // answer and set local SDP.
                if (peerConnectionState != PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
                    Log.d(tag, "Local SDP set succesfully")
                    Log.d("PCRTCClient", "Local SDP set succesfully")
                    events?.onLocalDescription(peerConnection.signalingParameters!!.remoteId,
                            peerConnection.isInitiator, peerConnection.localSdp!!)
                    Utils.drainCandidates(peerConnection)
                } else {
                    Log.d(tag, "Remote SDP set succesfully")
                }
            }
        }
    }

    // Called on error of Create{Offer,Answer}().
    override fun onCreateFailure(error: String?) {
        // Errors are reported right on the callback thread, not through the executor.
        events?.onPeerConnectionError(remoteId, "createSDP error: $error")
    }

    // Called on error of Set{Local,Remote}Description().
    override fun onSetFailure(error: String?) {
        events?.onPeerConnectionError(remoteId, "setSDP error: $error")
    }

}
