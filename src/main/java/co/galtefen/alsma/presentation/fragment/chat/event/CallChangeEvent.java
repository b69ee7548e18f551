/*
 * Plain event whose only data is the id of the group, in a public final field set once by the
 * constructor.
 */
package co.galtefen.alsma.presentation.fragment.chat.event;

/**
 * Posted when a call starts or ends in a chat group; the open chat updates its call buttons.
 */
public class CallChangeEvent {

    public final String groupId;

    public CallChangeEvent(String groupId) {
        this.groupId = groupId;
    }
}
