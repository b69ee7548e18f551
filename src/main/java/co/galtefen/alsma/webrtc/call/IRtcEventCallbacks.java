/*
 * Listener for call-level events, carrying peer ids and UI-facing data: call state changes,
 * errors, group updates, unanswered or lost peers, peer counts, and the renderers for local and
 * remote video. MultipleUserNoAnswerHandler, for one, reports timed-out peers through
 * onPeerDisconnected.
 */
package co.galtefen.alsma.webrtc.call;

import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.webrtc.ui.ICallView;

import java.util.List;

import org.bradarex.apprtc.connection.PeerConnectionClient;
import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;
import org.bradarex.apprtc.util.ProxyRenderer;

public interface IRtcEventCallbacks {

	void onLosingConnectionWithPeer(String id);

	void onStateChanged(ICallView.State newState);

	void onError(String description);

	void onGroupUpdated(ChatStream chatStream);

	void onNoAnswer(String id);

	void onPeersConnected(List<String> peerIds);

	void onPeerDisconnected(String id);

	void onAllDisconnected(String id);

	void onLocalVideoUpdated(PeerConnectionClient connectionClient, ProxyRenderer<MirrorSurfaceViewRenderer> proxyRenderer);

	void onPeerCountUpdated(int peers);

	void onPeerConnected(String id);

	void onConnectionUpdated(String synergyStreamId, final PeerConnectionClient client, final ProxyRenderer<MirrorSurfaceViewRenderer> renderers, boolean isMirroring);

	void onConnectionsUpdated(List<RtcCallHandler.ConnectionDetails> connectionDetails, int totalPeers);
}
