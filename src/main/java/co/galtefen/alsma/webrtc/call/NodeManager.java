/*
 * Keeps the set of participant ids in a call, this account's own id included, and uses it to
 * decide whether this device's Node acts as the super node. IPeerConnectionCallback events add or
 * remove ids, and after each change checkSuperNode works out the role again. On additions and
 * disconnects, a Relay with the node's collected stats may be sent over the DataChannelHighway to
 * that peer. The Node gets the connected peer ids, sorted by the connections map's values, through
 * provideIdsSorted.
 */
package co.galtefen.alsma.webrtc.call;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.media_chat.MediaChatUpdateParts;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelHighway;
import co.galtefen.alsma.webrtc.call.data_channel.Relay;
import co.galtefen.alsma.webrtc.call.node.Node;
import co.galtefen.alsma.webrtc.call.node.NodeType;
import co.galtefen.alsma.webrtc.connection.CallSingleConnection;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.bradarex.apprtc.connection.PeerConnectionClient;

class NodeManager implements IPeerConnectionCallback, Node.IConnectionsIdsProvider {

	private final DataChannelHighway mDataChannelHighway;
	private final long MY_ID = SynergySDK.getInstance().getAccount().getIdLong();
	private ChatStream mStream;
	private PeerConnectionHandler mConnectionsHandler;

	/**
	 * A concurrent sorted set of participant ids. It starts with MY_ID, and its size decides
	 * whether a super node exists at all.
	 */
	private Set<Long> mIds;

	private Node mCurrentNode;

	/**
	 * The highest id, recorded when another participant was the super node. It stays 0 until then
	 * and is not reset when the group shrinks.
	 */
	private long lastSuperNode;

	NodeManager(DataChannelHighway dataChannelHighway, PeerConnectionHandler connectionsHandler, ChatStream stream) {
		mIds = new ConcurrentSkipListSet<>();
		mDataChannelHighway = dataChannelHighway;
		mCurrentNode = new Node(dataChannelHighway, this);
		mStream = stream;
		mIds.add(MY_ID);
		mConnectionsHandler = connectionsHandler;
	}

	@Override
	public void onConnectionUpdated(String synergyId, String remoteId, PeerConnectionClient connection, CallSingleConnection callSingleConnection) {
		// Events for other streams are ignored. Long.parseLong below throws NumberFormatException
		// for a non-numeric remote id.
		if (!mStream.getId().equals(synergyId)) {
			return;
		}
		mIds.add(Long.parseLong(remoteId));
		checkSuperNode();
	}

	@Override
	public void updateParts(MediaChatUpdateParts parts) {

	}

	@Override
	public void onConnectionAdded(String remoteId) {
		// Unlike onConnectionUpdated, this method makes no stream id check.
		mIds.add(Long.parseLong(remoteId));
		checkSuperNode();
		checkSendRelay(remoteId);
	}

	@Override
	public void onDisconnected(String synergyStreamId, String remoteId, boolean isLastPeer) {
		if (!mStream.getId().equals(synergyStreamId)) {
			return;
		}
		mIds.remove(Long.parseLong(remoteId));
		checkSuperNode();
		checkSendRelay(remoteId);
	}

	@Override
	public void onLosingConnectionWithClient(String synergyStreamId, String remoteId) {

	}

	@Override
	public void onError(String synergyStreamId, String error) {
		if (synergyStreamId == null) {
			checkSuperNode();
			return;
		}
		// Removes the parsed stream id from the participant set. A null id only triggers a role
		// recheck.
		mIds.remove(Long.parseLong(synergyStreamId));
		checkSuperNode();
	}

	public boolean isSuperNode() {
		return mCurrentNode.getNodeType() == NodeType.SUPER_NODE;
	}

	private void checkSendRelay(String remoteId) {
		// A relay goes only to peers whose id is above lastSuperNode. With lastSuperNode 0, every
		// positive id qualifies; with lastSuperNode 50, a peer with id 42 is skipped.
		if (Long.valueOf(remoteId) > lastSuperNode) {
			Set<String> remoteIds = mConnectionsHandler.getConnectedPeers();
			Relay relay = new Relay(mCurrentNode.collectStats(remoteIds));
			mDataChannelHighway.sendRelayMessage(remoteId, relay);
		}
	}

	// With at least 4 participants, the one with the highest id becomes the super node
	private void checkSuperNode() {
		// With fewer than 4 ids, MY_ID included (for example, three participants), every device
		// stays a regular node.
		if (mIds.size() < 4) {
			mCurrentNode.setNodeType(NodeType.REGULAR_NODE);
			return;
		}
		// Example with ids {5, 9, 12, 20}: if MY_ID is 20, this node becomes the super node.
		// Otherwise lastSuperNode becomes 20 and this node stays regular.
		Stream.of(mIds).max(Long::compare).ifPresent(aLong -> {
			if (MY_ID == aLong) {
				mCurrentNode.setNodeType(NodeType.SUPER_NODE);
			} else {
				lastSuperNode = aLong;
				mCurrentNode.setNodeType(NodeType.REGULAR_NODE);
			}
		});
	}

	public Node getCurrentNode() {
		return mCurrentNode;
	}


	public void dispose() {
		mCurrentNode.dispose();
		// From here on mConnectionsHandler is null, and provideIdsSorted and relay sending both
		// use it.
		mConnectionsHandler = null;
	}

	@Override
	public List<String> provideIdsSorted() {
		// Orders the entries by their map values, then keeps only the keys.
		return Stream.of(mConnectionsHandler.getConnections())
				.sortBy(Map.Entry::getValue)
				.map(Map.Entry::getKey)
				.collect(ArrayList::new, ArrayList::add);
	}

}
