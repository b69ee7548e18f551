// Stand-in for WebRTC's org.webrtc.SurfaceTextureHelper (the served build's engine doesn't load on this host): the
// texture a camera capturer would deliver its frames to; nothing is captured here.
package org.webrtc;

public class SurfaceTextureHelper {
    private SurfaceTextureHelper() {
    }

    /**
     * Always returns a helper and starts no thread in this stub; the library's helper runs its own
     * thread.
     */
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
