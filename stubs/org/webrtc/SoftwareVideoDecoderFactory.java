// Stand-in for WebRTC's org.webrtc.SoftwareVideoDecoderFactory (the served build's engine doesn't load on this
// host): software decoders; nothing is decoded here.
package org.webrtc;

/**
 * Creates no decoders and lists no codecs, unlike the library's factory.
 */
public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
}
