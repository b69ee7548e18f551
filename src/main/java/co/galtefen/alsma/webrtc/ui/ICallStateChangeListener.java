/*
 * Two callbacks: one for each new ICallView.State, and one for the duration text, which arrives
 * already formatted.
 */
package co.galtefen.alsma.webrtc.ui;

/**
 * Told by CallStateHolder when the call state changes.
 */
public interface ICallStateChangeListener {
    void onStateChanged(ICallView.State state);

    /**
     * The running call time, formatted by CallStateHolder, once a second while a call is up.
     */
    void onCallDurationChanged(String time);
}
