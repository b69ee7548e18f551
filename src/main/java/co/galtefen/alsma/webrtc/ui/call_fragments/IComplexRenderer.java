/*
 * Extends IRendererProvider and redeclares provideRenderers with the same signature. It adds
 * updateRenderer, which takes a user id and whether that user has video.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

import co.galtefen.alsma.webrtc.call.RtcCallHandler;

import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;

import java.util.List;

/**
 * A call fragment that shows several remote renderers.
 */
public interface IComplexRenderer extends IRendererProvider {

    List<MirrorSurfaceViewRenderer> provideRenderers(List<RtcCallHandler.ConnectionDetails> details);

    void updateRenderer(String userId, boolean hasVideo);
}
