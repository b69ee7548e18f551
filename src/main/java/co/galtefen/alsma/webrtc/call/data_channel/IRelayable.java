/*
 * Read-only view of a user's speaking state, timestamp and order.
 */
package co.galtefen.alsma.webrtc.call.data_channel;

/**
 * One user's entry in a relay message.
 */
public interface IRelayable {
	String getUserId();

	long getTimeStamp();

	boolean isSpeaking();

	int getOrder();
}
