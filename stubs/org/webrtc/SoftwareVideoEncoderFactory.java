// Stand-in for WebRTC's org.webrtc.SoftwareVideoEncoderFactory (the served build's engine doesn't load on this
// host): software encoders; nothing is encoded here.
package org.webrtc;

/**
 * Creates no encoders and lists no codecs, unlike the library's factory.
 */
public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
}
