/*
 * Receives connection events for remote peers, keyed by id, and for the loss and return of the
 * local connection.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

public interface IConnectionChangesReceiver {
    void onDisconnected(String id);

    void onConnected(String id);

    void onUpdated(String id, boolean hasVideoTrack);

    void onLosingConnection(String id);

    void onMyConnectionBack();

    void onLosingMyConnection();
}
