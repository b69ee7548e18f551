/*
 * Holds a speaker event as a list of strings and a Type; unlike the enum constant names, each
 * Type's toString gives a camel-case text such as stoppedSpeaking, and getData never returns null.
 */
package co.galtefen.alsma.webrtc.call.data_channel;

import java.util.Collections;
import java.util.List;

public class SpeakersMessage {

	private List<String> data;
	private Type type;

	public Type getType() {
		return type;
	}

	public List<String> getData() {
		return data == null ? Collections.emptyList() : data;
	}

	enum Type {
		SPEAKING("speaking"), STOPPED_SPEAKING("stoppedSpeaking"), TOP_USERS("topUsers");

		private String mTypeName;

		Type(String typeName) {
			mTypeName = typeName;
		}

		@Override
		public String toString() {
			return mTypeName;
		}
	}
}
