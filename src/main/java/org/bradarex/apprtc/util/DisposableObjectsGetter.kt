/*
 * Each of the three lists is fetched from the peer connection on its first read and then returned
 * as the same list object on later reads. Passing invalidate = true fetches that one list again,
 * and the other two caches stay as they are.
 */
package org.bradarex.apprtc.util

import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpSender
import org.webrtc.RtpTransceiver

/**
 * Caches the transceivers, receivers and senders of one peer connection: every native getter call
 * builds new wrapper objects, so they are fetched again only when the caller asks to invalidate.
 */
class DisposableObjectsGetter(private val peerConnection: PeerConnection) {

    /**
     * A null field means the list has not been fetched yet. It is filled on the first read and
     * replaced only when a caller invalidates it.
     */
    private var transceivers: List<RtpTransceiver>? = null
    private var receivers: List<RtpReceiver>? = null
    private var senders: List<RtpSender>? = null

    fun getTransceivers(invalidate: Boolean = false): List<RtpTransceiver> {
        // Invalidating only swaps the reference: callers that still hold the earlier list keep
        // those wrapper objects, which this class does not dispose.
        if (invalidate || transceivers == null) transceivers = peerConnection.transceivers
        return transceivers!!
    }

    fun getReceivers(invalidate: Boolean = false): List<RtpReceiver> {
        if (invalidate || receivers == null) receivers = peerConnection.receivers
        return receivers!!
    }

    fun getSenders(invalidate: Boolean = false): List<RtpSender> {
        if (invalidate || senders == null) senders = peerConnection.senders
        return senders!!
    }
}
