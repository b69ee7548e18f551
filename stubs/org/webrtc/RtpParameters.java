// Stand-in for WebRTC's org.webrtc.RtpParameters (the served build's engine doesn't load on this host): a sender's
// encoding settings, here its bitrate cap.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpParameters {

    /**
     * Only the bitrate cap exists in this stub; the library's encoding has more fields, such as
     * active.
     */
    public static class Encoding {
        /** The cap in bits per second; null is none. */
        public Integer maxBitrateBps;
    }

    public final List<Encoding> encodings = new ArrayList<>();
}
