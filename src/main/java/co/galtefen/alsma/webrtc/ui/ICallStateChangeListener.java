package co.galtefen.alsma.webrtc.ui;

/**
 * Told by CallStateHolder when the call state changes.
 */
public interface ICallStateChangeListener {
    void onStateChanged(ICallView.State state);

    void onCallDurationChanged(String duration);
}
