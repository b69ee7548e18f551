/*
 * Maps each node role to a factory for its INodeBehavior; every call builds a new behavior sharing
 * the given publisher and stats map, and Node calls it on construction and on each role change.
 */
package co.galtefen.alsma.webrtc.call.node;

import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelPublisher;
import co.galtefen.alsma.webrtc.call.stats.StatLevel;

import java.util.Map;

public enum NodeType {

	SUPER_NODE {
		@Override
		INodeBehavior provideBehavior(final IDataChannelPublisher dataChannelPublisher, final Map<String, StatLevel> stats) {
			return new SuperNodeBehavior(dataChannelPublisher, stats);
		}
	},
	REGULAR_NODE {
		@Override
		INodeBehavior provideBehavior(final IDataChannelPublisher dataChannelPublisher, final Map<String, StatLevel> stats) {
			return new RegularNodeBehavior(dataChannelPublisher, stats);
		}
	};

	abstract INodeBehavior provideBehavior(final IDataChannelPublisher dataChannelPublisher, final Map<String, StatLevel> stats);

}
