/*
 * Immutable holder for one queued connection request, built by AddConnectionHandler.addConnection
 * and passed unchanged to its listener when the request's turn comes.
 */
package co.galtefen.alsma.webrtc.connection;

public class AddConnectionData {
    private String remoteId;

    private String message;

    private String sid;

    private boolean isRemoteRender;

    public AddConnectionData(String remoteId, String message, String sid, boolean isRemoteRender) {
        this.remoteId = remoteId;
        this.message = message;
        this.sid = sid;
        this.isRemoteRender = isRemoteRender;
    }

    public boolean isRemoteRender() {
        return isRemoteRender;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public String getMessage() {
        return message;
    }

    public String getSid() {
        return sid;
    }
}
