/*
 * Keeps the WebRTC data channels of each remote user, turns outgoing messages into JSON text and
 * sends them, and decodes incoming text frames back into DataChannelMessage objects for the
 * registered listeners. addChannel hooks the receive path and flushes any Relay that
 * sendRelayMessage buffered while the recipient had no channel. publish fans a message out to
 * every channel and publishToUser to one user's channels. removeChannel and dispose close and
 * release channels. All JSON work goes through one Gson instance in MessageTypeHandler, whose
 * failures turn into null and stop the send.
 */
package co.galtefen.alsma.webrtc.call.data_channel;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.deserializer.RelayTypeAdapter;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.DataChannel;

import timber.log.Timber;

// todo одно место для отправки сообщений а-ля паблишер и здесь же обработчики для разных пользователей (не используются Collections.sybchronized)
public class DataChannelHighway implements IDataChannelListener, IDataChannelPublisher {

	/**
	 * One remote id can own several channels; the map is concurrent but each inner list is a plain
	 * ArrayList.
	 */
	private Map<String, List<DataChannel>> mDataChannels = new ConcurrentHashMap<>();
	private MessageTypeHandler mMessagesHandler = new MessageTypeHandler();
	private List<IDataChannelListener> mListeners = new CopyOnWriteArrayList<>();
	/**
	 * At most one pending Relay per recipient: a later sendRelayMessage made before the channel
	 * arrives replaces the earlier one.
	 */
	private final Map<String, Relay> mMessagesBuffer = new ConcurrentHashMap<>();

	public DataChannelHighway() {
	}

	@Override
	public void onMessageFromChannel(String remoteId, DataChannelMessage message) {
		Stream.of(mListeners).forEach(listener -> listener.onMessageFromChannel(remoteId, message));
	}

	@Override
	public void publish(DataChannelMessage dataChannelMessage) {
		// Channels reach only remote users, so a topUsers message is also handed to local
		// listeners under the own account id.
		if (dataChannelMessage.getType() == DataChannelMessage.Type.topUsers)
			onMessageFromChannel(SynergySDK.getInstance().getAccount().getIdAsString(), dataChannelMessage);

		String message = stringOf(dataChannelMessage);

		// stringOf returns null when Gson throws; the message is then dropped.
		if (message == null) {
			return;
		}

		publishToAll(message);
	}

	public void publishToUser(final String remoteId, String message){
		final List<DataChannel> users = mDataChannels.get(remoteId);
		if (users == null || users.isEmpty()) {
			return;
		}

		if (message == null) {
			return;
		}

		// A new buffer is built for each channel rather than sharing one across sends.
		Stream.of(users).forEach(channel -> channel.send(generateBuffer(message)));
	}

	public void sendRelayMessage(String recipientUserId, Relay message){
		final List<DataChannel> channel = mDataChannels.get(recipientUserId);
		// With no channel yet the relay waits in mMessagesBuffer and is sent by addChannel.
		if (channel == null || channel.isEmpty()) {
			mMessagesBuffer.put(recipientUserId, message);
			return;
		}
		publishToUser(recipientUserId, stringOf(message));
	}

	private void publishToAll(String message) {
		Stream.of(mDataChannels.values()).flatMap(Stream::of).forEach(channel -> channel.send(generateBuffer(message)));
	}

	public void addChannel(final String remoteId, final DataChannel dataChannel) {
		Timber.d("on data channel added with id: %s", dataChannel.id());
		dataChannel.registerObserver(new DataChannel.Observer() {
			@Override
			public void onBufferedAmountChange(long l) {
				Timber.d("data channel %s amount change", remoteId);
			}

			@Override
			public void onStateChange() {
				Timber.d("data channel %s state change %s", remoteId, dataChannel.state().name());
			}

			@Override
			public void onMessage(DataChannel.Buffer buffer) {
				Timber.d("on message in data channel ");
				if (buffer.binary) {
					return;
				}
				ByteBuffer data = buffer.data;
				byte[] bytes = new byte[data.capacity()];
				data.get(bytes);
				String message = new String(bytes);

				Timber.d("message in data channel is %s", message);
				// handle returns null for text Gson cannot parse, and that null is passed on to
				// listeners, so they must accept a null message.
				onMessageFromChannel(remoteId, mMessagesHandler.handle(message));
			}
		});

		List<DataChannel> dataChannels = mDataChannels.get(remoteId);

		if (dataChannels == null) {
			dataChannels = new ArrayList<>();
			mDataChannels.put(remoteId, dataChannels);
		}

		// The channel must be in the list before the buffered relay is flushed, or publishToUser
		// would find no channel and drop it.
		dataChannels.add(dataChannel);
		Relay preparedMessage = mMessagesBuffer.remove(remoteId);
		if (preparedMessage != null) {
			publishToUser(remoteId, stringOf(preparedMessage));
		}
	}

	public void removeChannel(String remoteId) {
		List<DataChannel> dataChannels = mDataChannels.get(remoteId);
		if (dataChannels != null) {
			for (DataChannel channel : dataChannels) {
				channel.unregisterObserver();
				channel.close();
				channel.dispose();
			}
		}
		mDataChannels.remove(remoteId);
		// Removing the user also discards a relay still waiting for it.
		mMessagesBuffer.remove(remoteId);
	}

	public void registerListener(IDataChannelListener listener) {
		mListeners.add(listener);
	}

	public void unregisterListener(IDataChannelListener listener) {
		mListeners.remove(listener);
	}

	public void dispose() {
		for (List<DataChannel> dataChannels : mDataChannels.values()) {
			for (DataChannel channel : dataChannels) {
				channel.unregisterObserver();
				channel.close();
				channel.dispose();
			}
		}
		mListeners.clear();
		mDataChannels.clear();
	}

	private String stringOf(DataChannelMessage message) {
		return mMessagesHandler.handle(message);
	}

	private String stringOf(Relay relayMessage) {
		return mMessagesHandler.handle(relayMessage);
	}

	private DataChannel.Buffer generateBuffer(String message) {
		ByteBuffer buffer = ByteBuffer.wrap(message.getBytes());
		return new DataChannel.Buffer(buffer, false);
	}

	/**
	 * Gson is built with RelayTypeAdapter, so Relay objects are written through that adapter while
	 * DataChannelMessage uses Gson's defaults.
	 */
	private static class MessageTypeHandler {
		private Gson gson;

		{
			gson = new GsonBuilder()
					.registerTypeAdapter(Relay.class, new RelayTypeAdapter())
					.create();
		}

		String handle(Relay relayMessage) {
			return parse(relayMessage);
		}

		DataChannelMessage handle(String message) {
			DataChannelMessage dataChannelMessage = null;
			try {
				dataChannelMessage = gson.fromJson(message, DataChannelMessage.class);
			} catch (Exception e) {
				Timber.e(e);
			}
			return dataChannelMessage;
		}

		String handle(DataChannelMessage message) {
			return parse(message);
		}

		private String parse(Object object) {
			String message = null;
			try {
				message = gson.toJson(object);
			} catch (Exception e) {
				Timber.e(e);
			}

			return message;
		}
	}
}
