// Stand-in for WebRTC's org.webrtc.DefaultVideoEncoderFactory (the served build's engine doesn't load on this
// host): hardware encoders with software fallback; nothing is encoded here.
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    /**
     * All three arguments are ignored here, while WebRTC's uses them to pick and set up hardware
     * encoders.
     */
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
