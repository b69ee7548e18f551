// Stand-in for WebRTC's org.webrtc.RendererCommon (the served build's engine doesn't load on this host): a
// renderer's scaling type, events and GL drawer.
package org.webrtc;

public class RendererCommon {

    public enum ScalingType {
        /**
         * The only value in this stub; the library also has SCALE_ASPECT_FILL and
         * SCALE_ASPECT_BALANCED.
         */
        SCALE_ASPECT_FIT
    }

    public interface RendererEvents {
    }

    public interface GlDrawer {
    }
}
