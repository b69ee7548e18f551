/*
 * Package-private and an IDataChannelListener, so every behavior also implements
 * onMessageFromChannel with the remote id and the message.
 */
package co.galtefen.alsma.webrtc.call.node;

import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelListener;

/**
 * What a node does in a group call, by its type: applied to a node, stopped when the node changes
 * type or is released, and fed the node's data channel messages.
 */
interface INodeBehavior extends IDataChannelListener {
	void apply(Node node);

	void stop();
}
