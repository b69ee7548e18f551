/*
 * Carries one data-channel event: a Type and an optional list of strings, which getData turns into
 * an empty list when absent.
 */
package co.galtefen.alsma.webrtc.call.data_channel;

import java.util.Collections;
import java.util.List;

public class DataChannelMessage {

	public enum Type {

		/**
		 * Each constant's text equals its name, so toString and name() give the same string.
		 */
		speaking("speaking"),
		stoppedSpeaking("stoppedSpeaking"),
		startedVideo("startedVideo"),
		stoppedVideo("stoppedVideo"),
		topUsers("topUsers");

		private String mTypeName;

		Type(String typeName) {
			mTypeName = typeName;
		}

		@Override
		public String toString() {
			return mTypeName;
		}
	}

	private Type type;
	private List<String> data;

	public DataChannelMessage(Type type, List<String> data) {
		this.type = type;
		this.data = data;
	}

	public DataChannelMessage() {
	}

	public Type getType() {
		return type;
	}

	public List<String> getData() {
		return data == null ? Collections.emptyList() : data;
	}
}
