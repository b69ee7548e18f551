/*
 * A plain mutable holder with no checks, so any field may be null. toString prints every field on
 * its own line, with data in full. toStringShort prints only the event and the payload's short
 * form.
 */
package co.galtefen.alsma.data.socket;

/**
 * One message received over the socket: {"event","userId","timestamp","eventId","data"}, built by
 * SocketResponseDeserializer. data is null for events that carry none.
 */
public class SocketResponse {

    private SocketMessageType event;
    private String userId;
    private String timeStamp;
    private String eventId;
    /**
     * Declared as the SocketData interface, so only getRemoteId and toStringShort are available
     * without a cast.
     */
    private SocketData data;

    public SocketMessageType getEvent() {
        return event;
    }

    public void setEvent(SocketMessageType event) {
        this.event = event;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public SocketData getData() {
        return data;
    }

    public void setData(SocketData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SocketResponse{\n" +
                "      event=" + event + "\n" +
                "    , userId='" + userId + '\'' + "\n" +
                "    , timeStamp='" + timeStamp + '\'' + "\n" +
                "    , eventId='" + eventId + '\'' + "\n" +
                "    , data=" + data + "\n" +
                "}";
    }

    /**
     * Short form: the event and the short form of the data.
     */
    public String toStringShort() {
        // Null data prints as null instead of calling toStringShort on it.
        return "SocketResponse{\n" +
                "      event=" + event + "\n" +
                "    , data=" + (data == null ? null : data.toStringShort()) + "\n" +
                "}";
    }
}
