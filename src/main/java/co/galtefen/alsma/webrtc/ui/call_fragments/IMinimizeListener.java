/*
 * Two callbacks without arguments, one for each direction of the change.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

/**
 * Told when the call window is minimized or restored.
 */
public interface IMinimizeListener {
    void onMinimized();

    void onMaximized();
}
