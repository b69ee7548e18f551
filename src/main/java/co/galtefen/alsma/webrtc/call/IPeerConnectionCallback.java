/*
 * Callback interface for peer-connection changes on a stream. It covers a connection being updated
 * or added, a peer disconnecting (with a flag for the last peer), a connection being lost, errors,
 * and updated participant parts.
 */
package co.galtefen.alsma.webrtc.call;

import co.galtefen.alsma.data.models.media_chat.MediaChatUpdateParts;
import co.galtefen.alsma.webrtc.connection.CallSingleConnection;

import org.bradarex.apprtc.connection.PeerConnectionClient;

interface IPeerConnectionCallback {
    void onConnectionUpdated(final String synergyStreamId, String remoteId, PeerConnectionClient client, CallSingleConnection connectionConnectionClient);

    void onConnectionAdded(String remoteId);

    void onDisconnected(String synergyStreamId, String remoteId, boolean isLastPeer);

    void onLosingConnectionWithClient(String synergyStreamId, String remoteId);

    void onError(String synergyStreamId, String error);

	void updateParts(MediaChatUpdateParts mediaChatUpdateParts);
}
