// Stand-in for WebRTC's org.webrtc.DefaultVideoDecoderFactory (the served build's engine doesn't load on this
// host): hardware decoders with software fallback; nothing is decoded here.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    /**
     * The EGL context is ignored here, while WebRTC's uses it to set up hardware decoding.
     */
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
