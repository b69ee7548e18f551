/*
 * Behavior of a regular node: it records each remote user's speaking or stoppedSpeaking event in
 * the shared stats map, stamped with the server-adjusted time, and runs nothing periodic, so apply
 * and stop do nothing.
 */
package co.galtefen.alsma.webrtc.call.node;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelMessage;
import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelPublisher;
import co.galtefen.alsma.webrtc.call.stats.StatLevel;

import java.util.Map;

class RegularNodeBehavior implements INodeBehavior {

	private final Map<String, StatLevel> mStats;
	private final IDataChannelPublisher mDataPublisher;

	RegularNodeBehavior(IDataChannelPublisher publisher, Map<String, StatLevel> stats){
		mDataPublisher = publisher;
		mStats = stats;
	}

	@Override
	public void onMessageFromChannel(String remoteId, DataChannelMessage message) {
		if(message == null || message.getType() == null)
			return;
		// Only speaking and stoppedSpeaking change the map; a topUsers list is ignored here.
		if (message.getType() == DataChannelMessage.Type.topUsers)
			return;
		mStats.put(remoteId, new StatLevel(message.getType() == DataChannelMessage.Type.speaking, SynergySDK.getCurrentTimeWithServerDiff()));

	}

	@Override
	public void apply(Node node) {

	}

	@Override
	public void stop() {

	}
}
