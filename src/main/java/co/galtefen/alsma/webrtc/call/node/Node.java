/*
 * Tracks the speaking level of the local user and of remote users in one shared map and forwards
 * incoming data-channel messages to the current INodeBehavior. The behavior is chosen by NodeType
 * and gets the same map and DataChannelHighway, so level updates made here, in the behavior or in
 * collectStats are seen by all of them. Local level changes are written to the map and announced
 * to every channel as speaking or stoppedSpeaking.
 */
package co.galtefen.alsma.webrtc.call.node;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelHighway;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelMessage;
import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelListener;
import co.galtefen.alsma.webrtc.call.data_channel.IRelayable;
import co.galtefen.alsma.webrtc.call.stats.MyStatsHandler;
import co.galtefen.alsma.webrtc.call.stats.StatLevel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Node implements MyStatsHandler.IMyStatsChangeListener, IDataChannelListener {

	private final Map<String, StatLevel> mStatsMap = new ConcurrentHashMap<>();
	private final DataChannelHighway mDataChannel;
	private final IConnectionsIdsProvider mIdsProvider;
	private NodeType mNodeType;
	private INodeBehavior mNodeBehavior;

	public Node(DataChannelHighway dataChannel, IConnectionsIdsProvider idsProvider) {
		mDataChannel = dataChannel;
		mIdsProvider = idsProvider;
		mNodeType = NodeType.REGULAR_NODE;
		mNodeBehavior = mNodeType.provideBehavior(dataChannel, mStatsMap);
		mNodeBehavior.apply(this);
		setNodeType(mNodeType);

	}

	public NodeType getNodeType() {
		return mNodeType;
	}

	/**
	 * The old behavior is stopped before the new one is applied, so a super node's timer does not
	 * keep running; the stats map is reused, so known levels survive the switch.
	 */
	public void setNodeType(NodeType nodeType) {
		if (nodeType != mNodeType) {
			mNodeBehavior.stop();
			mNodeType = nodeType;
			mNodeBehavior = nodeType.provideBehavior(mDataChannel, mStatsMap);
			mNodeBehavior.apply(this);
		}
	}

	List<String> getIdsSorted() {
		return mIdsProvider.provideIdsSorted();
	}

	@Override
	public void onStatsChanged(StatLevel stat) {
		String myId = SynergySDK.getInstance().getAccount().getIdAsString();
		mStatsMap.put(myId, stat);//put in map your audio level. it is required. even if zero

		// The message carries no data; getData on the receiving side gives an empty list.
		DataChannelMessage statMessages = new DataChannelMessage(stat.isSpeaking() ?
				DataChannelMessage.Type.speaking : DataChannelMessage.Type.stoppedSpeaking, null);
		mDataChannel.publish(statMessages);
	}

	@Override
	public void onMessageFromChannel(String remoteId, DataChannelMessage message) {
		mNodeBehavior.onMessageFromChannel(remoteId, message);
	}

	public void dispose() {
		if (mNodeBehavior != null)
			mNodeBehavior.stop();

	}

	public List<IRelayable> collectStats(Set<String> userIds) {
		// users without a known level are added as silent
		Stream.of(userIds).filterNot(mStatsMap::containsKey).forEach(id -> mStatsMap.put(id, new StatLevel(false, -1)));

		// Entries are sorted by StatLevel's own ordering and indexed from zero, so each
		// Relayable's order is its rank: with three users the orders are 0, 1 and 2. The silent
		// entries added above stay in the shared map afterwards.
		return Stream.of(mStatsMap).sortBy(Map.Entry::getValue).indexed()
				.map(userStat -> new Relayable(
						userStat.getFirst(),
						userStat.getSecond().getKey(),
						userStat.getSecond().getValue().getTimeOfChange(),
						userStat.getSecond().getValue().isSpeaking()

				)).collect(ArrayList::new, ArrayList::add);
	}

	public interface IConnectionsIdsProvider {
		List<String> provideIdsSorted();
	}

	private class Relayable implements IRelayable {

		private final int order;
		private final String userId;
		private final long timeStamp;
		private final boolean isSpeaking;

		public Relayable(int order, String userId, long timeStamp, boolean isSpeaking) {
			this.order = order;
			this.userId = userId;
			this.timeStamp = timeStamp;
			this.isSpeaking = isSpeaking;
		}

		@Override
		public String getUserId() {
			return userId;
		}

		@Override
		public long getTimeStamp() {
			return timeStamp;
		}

		@Override
		public boolean isSpeaking() {
			return isSpeaking;
		}

		@Override
		public int getOrder() {
			return order;
		}
	}
}
