/*
 * Wraps a list of IRelayable user entries, kept in ascending getOrder order, for sending as a
 * relay message; RelayMessage is one such entry holding a user id, timestamp, speaking flag and
 * order.
 */
package co.galtefen.alsma.webrtc.call.data_channel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class Relay {

	private List<IRelayable> mUserContainers;

	public <T extends IRelayable> Relay(List<T> dataList) {
		// The entries are sorted by getOrder and copied into a new ArrayList, so the caller's list
		// is left as it was.
		mUserContainers = Stream.of(dataList).sortBy(IRelayable::getOrder).collect(ArrayList::new, ArrayList::add);
	}

	/**
	 * @return relayable user entries sorted by order
	 */
	public List<IRelayable> getMessageData() {
		return mUserContainers;
	}

	//transient fields are skipped by default Gson (de)serialization
	public static class RelayMessage implements IRelayable{
		private final transient String userId;
		private final long timestamp;
		private final boolean isSpeaking;
		private final transient int order;

		public RelayMessage(String id, long timestamp, boolean isSpeaking, int order){
			this.userId = id;
			this.timestamp = timestamp;
			this.isSpeaking = isSpeaking;
			this.order = order;
		}

		@Override
		public String getUserId() {
			return userId;
		}

		@Override
		public long getTimeStamp() {
			return timestamp;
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
