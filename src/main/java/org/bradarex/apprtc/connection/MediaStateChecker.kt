/*
 * Detects a removed remote video receiver by comparing the ids of two video-only receiver lists
 * from disposableObjectsGetter: getReceivers() and getReceivers(true). Nothing happens until that
 * getter has been set.
 */
package org.bradarex.apprtc.connection

import org.bradarex.apprtc.connection.media.PeerConnectionObserver
import org.bradarex.apprtc.util.DisposableObjectsGetter
import org.webrtc.RtpReceiver

class MediaStateChecker(private val peerConnectionObserver: PeerConnectionObserver) {

    internal var disposableObjectsGetter: DisposableObjectsGetter? = null

    fun checkMediaStreams() {
        if (disposableObjectsGetter == null) return
        val receivers = disposableObjectsGetter!!.getReceivers()
                .filter{it.track()?.kind() == "video"}
        val receiversId = mutableListOf<String>()
        for (receiver in receivers)
            receiversId.add(receiver.id())

        val newReceivers = disposableObjectsGetter!!.getReceivers(true)
                .filter{it.track()?.kind() == "video"}
        var check : RtpReceiver? = null
        for (rtpReceiver in newReceivers)
            if (rtpReceiver.id() in receiversId) check = rtpReceiver
        // Fires only if the second list is shorter and none of its ids is in the first list. For
        // example, with two ids before and one receiver after whose id is new,
        // onRtpReceiverRemoved is called.
        if (newReceivers.size < receiversId.size && check == null)
            peerConnectionObserver.onRtpReceiverRemoved()

    }

}
