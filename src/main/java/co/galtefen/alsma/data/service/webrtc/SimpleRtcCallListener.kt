/*
 * Gives a no-op body for every RTCCallListener method and every inherited engine callback, so an
 * observer can extend it and override only the events it needs. A callback that is not overridden
 * is ignored without error.
 */
package co.galtefen.alsma.data.service.webrtc

import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.webrtc.call.RtcCallHandler
import co.galtefen.alsma.webrtc.ui.ICallView
import org.bradarex.apprtc.connection.PeerConnectionClient
import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer
import org.bradarex.apprtc.util.ProxyRenderer

open class SimpleRtcCallListener : RTCCallListener {
    override fun onCallHangUp() {
    }

    override fun onLeftCall() {
    }

    override fun updateView() {
    }

    override fun onMuteChange(isMuted: Boolean) {
    }

    override fun onSpeakerChange(isEnabled: Boolean) {
    }

    override fun onLocalVideoChange(isEnabled: Boolean) {
    }

    override fun hangUpWithoutReject() {
    }

    override fun onPeerDisconnected(remoteId: String) {
    }

    override fun onPeerConnected(remoteId: String) {
    }

    /**
     * The event receiver turns a peer list into one onPeerConnected call per id and never forwards
     * this batch form, so a subclass that wants peer joins should override onPeerConnected.
     */
    override fun onPeersConnected(remoteIds: List<String>) {
    }

    override fun onConnectionUpdated(
        remoteId: String,
        client: PeerConnectionClient?,
        proxyRenderer: ProxyRenderer<MirrorSurfaceViewRenderer>?,
        hasVideo: Boolean
    ) {
    }

    /**
     * For the same reason, connection batches reach listeners only as separate onConnectionUpdated
     * calls.
     */
    override fun onConnectionsUpdated(
        connections: List<RtcCallHandler.ConnectionDetails>,
        withVideosCount: Int
    ) {
    }

    override fun onAllDisconnected(streamId: String?) {
    }

    override fun onNoAnswer(streamId: String) {
    }

    override fun onPeerCountUpdated(count: Int) {
    }

    override fun onError(description: String) {
    }

    override fun onStateChanged(state: ICallView.State) {
    }

    override fun onLocalVideoUpdated(
        client: PeerConnectionClient?,
        proxyRenderer: ProxyRenderer<MirrorSurfaceViewRenderer>?
    ) {
    }

    override fun onGroupUpdated(group: ChatStream?) {
    }

    override fun onLosingConnectionWithPeer(remoteId: String) {
    }
}
