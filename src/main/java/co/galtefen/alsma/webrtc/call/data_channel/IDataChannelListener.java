/*
 * A callback keyed by the remote peer's id; implementers must accept a null message.
 */
package co.galtefen.alsma.webrtc.call.data_channel;

/**
 * Receives the messages that arrive over a peer's data channel; a message that fails to parse
 * arrives as null.
 */
public interface IDataChannelListener {
	void onMessageFromChannel(String remoteId, DataChannelMessage message);
}
