// Stand-in for WebRTC's org.webrtc.EglBase (the served build's engine doesn't load on this host): the shared EGL
// context that renderers and codecs are set up with; nothing is drawn through EGL here.
package org.webrtc;

public interface EglBase {

    interface Context {
    }

    static EglBase create() {
        // No EGL context is made here, unlike WebRTC's, and the context handed out is an empty
        // object.
        Context context = new Context() {
        };
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }

    Context getEglBaseContext();

    void release();
}
