/*
 * Broadcast contract: one message object, fanned out to all open channels.
 */
package co.galtefen.alsma.webrtc.call.data_channel;

/**
 * Sends a message to every open data channel.
 */
public interface IDataChannelPublisher {
	void publish(DataChannelMessage dataChannelMessage);
}
