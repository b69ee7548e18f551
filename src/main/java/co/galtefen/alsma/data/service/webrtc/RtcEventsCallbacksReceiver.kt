/*
 * Turns events from the call handler into updates on the owning call and forwards each one to the
 * call's registered listeners. Most handlers log, update the shared users manager or call fields,
 * and then forward. List variants replay each element through the single-item handler, so the
 * per-peer bookkeeping runs once per id. Top-user and speaking events reach only listeners that
 * also implement the matching interface. The users manager is read once at construction, so it
 * must already exist on the call.
 */
package co.galtefen.alsma.data.service.webrtc

import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.webrtc.call.IRtcEventCallbacks
import co.galtefen.alsma.webrtc.call.ITopUsersReportListener
import co.galtefen.alsma.webrtc.call.IUserSpeakingListener
import co.galtefen.alsma.webrtc.call.RtcCallHandler
import co.galtefen.alsma.webrtc.ui.AvailableUsersManager
import co.galtefen.alsma.webrtc.ui.CallStateHolder
import co.galtefen.alsma.webrtc.ui.ICallView
import org.bradarex.apprtc.connection.PeerConnectionClient
import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer
import org.bradarex.apprtc.util.ProxyRenderer
import timber.log.Timber

class RtcEventsCallbacksReceiver(
    private val call: WebRTCCall
) : IRtcEventCallbacks, ITopUsersReportListener, IUserSpeakingListener {

    /**
     * Cached once; WebRTCCall sets usersManager at declaration and its setter is private, so this
     * stays the same instance as the call's.
     */
    private val usersManager: AvailableUsersManager = call.usersManager

    override fun onPeerDisconnected(remoteId: String) {
        Timber.d("on peer disconnected, %s", remoteId)
        usersManager.onDisconnect(remoteId)
        call.listeners.forEach {
            it.onPeerDisconnected(remoteId)
        }
    }

    override fun onPeerConnected(remoteId: String) {
        Timber.d("on peer connected %s", remoteId)
        usersManager.onConnectionAdded(remoteId)
        call.listeners.forEach {
            it.onPeerConnected(remoteId)
        }
    }

    /**
     * A null list does nothing. Each id goes through onPeerConnected, so the users manager and
     * listeners get one event per peer: [a, b] gives every listener two onPeerConnected calls.
     */
    override fun onPeersConnected(remoteIds: List<String>?) {
        remoteIds?.forEach {
            onPeerConnected(it)
        }
    }

    override fun onConnectionUpdated(
        remoteId: String,
        client: PeerConnectionClient,
        proxyRenderer: ProxyRenderer<MirrorSurfaceViewRenderer>,
        hasVideo: Boolean
    ) {
        // Any connection update marks the call established; nothing here resets the flag.
        call.isEstablishedConnection = true
        Timber.d("on connection updated, %s", remoteId)
        usersManager.onConnectionAdded(remoteId)
        call.listeners.forEach {
            it.onConnectionUpdated(remoteId, client, proxyRenderer, hasVideo)
        }
    }

    override fun onConnectionsUpdated(
        connections: MutableList<RtcCallHandler.ConnectionDetails>?,
        withVideosCount: Int
    ) {
        // A null list does nothing. Each entry is replayed through onConnectionUpdated, so
        // listeners get one callback per connection rather than the batch.
        connections?.forEach {
            onConnectionUpdated(it.remoteId, it.client, it.proxyRenderer, it.hasVideo)
        }
    }

    override fun onAllDisconnected(streamId: String?) {
        Timber.d("on all disconnected")
        call.listeners.forEach {
            it.onAllDisconnected(streamId)
        }
        // Only a disconnect for this call's own stream ends the call. With streamId "x" and
        // chatStream id "x", isCallEnding is set and the shared state holder is cleared. A null or
        // different stream id only notifies the listeners, which always run first.
        val stopService = streamId != null && streamId == call.chatStream?.id
        if (stopService) {
            call.isCallEnding = true
            CallStateHolder.clear()
        }
    }

    override fun onNoAnswer(mediaChatId: String) {
        Timber.d("on no answer")
        call.listeners.forEach {
            it.onNoAnswer(mediaChatId)
        }
    }

    override fun onPeerCountUpdated(count: Int) {
        Timber.d("on peer count updated %d", count)
        call.listeners.forEach {
            it.onPeerCountUpdated(count)
        }
    }

    /**
     * Errors are only logged and are not forwarded to listeners.
     */
    override fun onError(description: String) {
        Timber.e("Error: %s", description)
    }

    override fun onStateChanged(state: ICallView.State) {
        // After WebRTCCall.destroy the service is null and this write is skipped, but the state
        // holder and the listeners are still updated.
        call.callService?.callState = state
        CallStateHolder.updateState(state)
        call.listeners.forEach {
            it.onStateChanged(state)
        }
    }

    override fun onLocalVideoUpdated(
        client: PeerConnectionClient,
        proxyRenderer: ProxyRenderer<MirrorSurfaceViewRenderer>
    ) {
        Timber.d("on local video updated")
        call.listeners.forEach {
            it.onLocalVideoUpdated(client, proxyRenderer)
        }
    }

    override fun onGroupUpdated(group: ChatStream?) {
        Timber.d("on group updated")
        // The users manager gets the new group before the call's chatStream is replaced, so the id
        // check in onAllDisconnected uses the new group's id.
        usersManager.updateGroup(group)
        call.chatStream = group
        call.listeners.forEach {
            it.onGroupUpdated(group)
        }
    }

    override fun onLosingConnectionWithPeer(remoteId: String) {
        Timber.d("on losing connection: %s", remoteId)
        call.listeners.forEach {
            it.onLosingConnectionWithPeer(remoteId)
        }
    }

    override fun onTopUsers(ids: List<String>) {
        // Only listeners that also implement ITopUsersReportListener are told; plain
        // RTCCallListener instances are skipped.
        call.listeners.filterIsInstance<ITopUsersReportListener>().forEach {
            it.onTopUsers(ids)
        }
    }

    override fun userSpeakingChanged(userId: String, isSpeaking: Boolean) {
        call.listeners.filterIsInstance<IUserSpeakingListener>().forEach {
            it.userSpeakingChanged(userId, isSpeaking)
        }
    }
}
