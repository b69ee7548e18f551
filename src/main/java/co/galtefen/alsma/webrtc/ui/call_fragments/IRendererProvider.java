/*
 * Renderer lookup for a call fragment: one renderer per remote id, the local user's own renderer,
 * and a list built from a set of connection details.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

import co.galtefen.alsma.webrtc.call.RtcCallHandler;

import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;

import java.util.List;

/**
 * A call fragment that holds the local renderer and the renderers of remote users.
 */
public interface IRendererProvider {

    MirrorSurfaceViewRenderer provideRenderer(String remoteId);

    MirrorSurfaceViewRenderer provideMyRenderer();

    List<MirrorSurfaceViewRenderer> provideRenderers(List<RtcCallHandler.ConnectionDetails> set);
}
