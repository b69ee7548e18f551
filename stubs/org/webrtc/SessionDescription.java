// Stand-in for WebRTC's org.webrtc.SessionDescription (the served build's engine doesn't load on this host): an SDP
// offer or answer, its type and text.
package org.webrtc;

import java.util.Locale;

public class SessionDescription {

    /**
     * The library's Type also has PRANSWER, so "pranswer" throws in this stub.
     */
    public enum Type {
        OFFER,
        ANSWER;

        /** The type of its name in SDP signalling: "offer", "answer". */
        public static Type fromCanonicalForm(String canonical) {
            return Type.valueOf(canonical.toUpperCase(Locale.US));
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
