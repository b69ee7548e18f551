// Stand-in for WebRTC's org.webrtc.MediaConstraints (the served build's engine doesn't load on this host): the
// mandatory and optional key-value constraints of an offer, an answer or a source.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {

    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
    public final List<KeyValuePair> optional = new ArrayList<>();

    /** True when a mandatory constraint sets the key to "true" (OfferToReceiveAudio, OfferToReceiveVideo). */
    boolean isMandatoryTrue(String key) {
        for (KeyValuePair pair : mandatory) {
            if (pair.key.equals(key) && "true".equals(pair.value)) return true;
        }
        return false;
    }
}
