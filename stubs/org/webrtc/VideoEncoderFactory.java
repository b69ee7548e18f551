// Stand-in for WebRTC's org.webrtc.VideoEncoderFactory (the served build's engine doesn't load on this host): the
// video encoders a peer connection factory is built with; nothing is encoded here.
package org.webrtc;

/**
 * Declares no methods here; the library's interface creates encoders.
 */
public interface VideoEncoderFactory {
}
