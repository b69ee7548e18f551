package co.galtefen.alsma.webrtc.ui.call_fragments;

import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;

/**
 * A call fragment that holds the local renderer and the renderers of remote users.
 */
public interface IRendererProvider {

    MirrorSurfaceViewRenderer provideRenderer(String remoteId);

    MirrorSurfaceViewRenderer provideMyRenderer();
}
