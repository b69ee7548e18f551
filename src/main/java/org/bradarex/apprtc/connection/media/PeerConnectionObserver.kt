/*
 * Adds a receiver-removed callback to the standard WebRTC peer connection observer.
 */
package org.bradarex.apprtc.connection.media

import org.webrtc.PeerConnection

interface PeerConnectionObserver : PeerConnection.Observer {

    fun onRtpReceiverRemoved()
}
