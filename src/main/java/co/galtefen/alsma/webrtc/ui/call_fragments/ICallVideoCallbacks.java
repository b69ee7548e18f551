/*
 * Adds three video events to the call controls; onSurfaceReadyForUser gets both the previous and
 * the new user id.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

/**
 * Router of the video call fragments: the call controls plus the surface and camera events.
 */
public interface ICallVideoCallbacks extends ICallControlCallbacks {

    void onSurfacesReady();

    void onSurfaceReadyForUser(String oldUserId, String newUserId);

    void onSwitchVideo();
}
