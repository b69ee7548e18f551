// Stand-in for WebRTC's org.webrtc.RtpTransceiver (the served build's engine doesn't load on this host): one media
// section of a connection, its sender and receiver, the direction asked for and the one negotiated.
package org.webrtc;

/**
 * Has no public getMid, getSender, getReceiver or setDirection in this stub, unlike the library's
 * transceiver; only package code reaches the mid, sender and receiver here.
 */
public class RtpTransceiver {

    public enum RtpTransceiverDirection {
        SEND_RECV,
        SEND_ONLY,
        RECV_ONLY,
        INACTIVE;

        boolean sends() {
            return this == SEND_RECV || this == SEND_ONLY;
        }

        boolean receives() {
            return this == SEND_RECV || this == RECV_ONLY;
        }

        static RtpTransceiverDirection of(boolean send, boolean receive) {
            return send ? (receive ? SEND_RECV : SEND_ONLY) : (receive ? RECV_ONLY : INACTIVE);
        }
    }

    final MediaStreamTrack.MediaType mediaType;
    final RtpReceiver receiver;
    RtpSender sender;
    RtpTransceiverDirection direction;
    RtpTransceiverDirection currentDirection;
    /** The media section's mid once an offer or answer names it. */
    String mid;
    /** The receiver's track was handed to the observer (onAddTrack). */
    boolean announced;

    RtpTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiverDirection direction, RtpSender sender, RtpReceiver receiver) {
        this.mediaType = mediaType;
        this.direction = direction;
        this.sender = sender;
        this.receiver = receiver;
    }

    public MediaStreamTrack.MediaType getMediaType() {
        return mediaType;
    }

    public RtpTransceiverDirection getDirection() {
        return direction;
    }

    /** The direction both descriptions agree on; null before they do. */
    public RtpTransceiverDirection getCurrentDirection() {
        return currentDirection;
    }
}
