// Stand-in for WebRTC's org.webrtc.VideoDecoderFactory (the served build's engine doesn't load on this host): the
// video decoders a peer connection factory is built with; nothing is decoded here.
package org.webrtc;

/**
 * Declares no methods here; the library's interface creates decoders.
 */
public interface VideoDecoderFactory {
}
