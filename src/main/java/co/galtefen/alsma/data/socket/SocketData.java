package co.galtefen.alsma.data.socket;

/**
 * Payload ("data") of a socket message; the class is picked from the event type by
 * SocketResponseDeserializer.
 */
public interface SocketData {

    /**
     * Id of the remote side the message concerns, used to tag log lines; may be null.
     */
    String getRemoteId();

    /**
     * Short form of toString for the logs; may be null.
     */
    String toStringShort();
}
