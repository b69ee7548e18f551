/*
 * Callback contract for receiving a ready data channel belonging to one remote peer.
 */
package org.bradarex.apprtc

import org.webrtc.DataChannel

interface DataChannelReadyListener {
    fun onDataChannelReady(remoteId: String, dataChannel: DataChannel)
}
