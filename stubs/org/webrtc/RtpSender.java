// Stand-in for WebRTC's org.webrtc.RtpSender (the served build's engine doesn't load on this host): what sends a
// local track to the remote side, and its encoding settings.
package org.webrtc;

public class RtpSender {
    private final String id;
    private final MediaStreamTrack track;
    private Integer maxBitrateBps;

    RtpSender(String id, MediaStreamTrack track) {
        this.id = id;
        this.track = track;
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }

    /** A new copy of the sender's settings (one encoding), which setParameters applies. */
    public synchronized RtpParameters getParameters() {
        RtpParameters parameters = new RtpParameters();
        RtpParameters.Encoding encoding = new RtpParameters.Encoding();
        encoding.maxBitrateBps = maxBitrateBps;
        parameters.encodings.add(encoding);
        return parameters;
    }

    /**
     * Always succeeds in this stub, keeping only the first encoding's cap; the library can reject
     * parameters and return false.
     */
    public synchronized boolean setParameters(RtpParameters parameters) {
        maxBitrateBps = parameters.encodings.get(0).maxBitrateBps;
        return true;
    }
}
