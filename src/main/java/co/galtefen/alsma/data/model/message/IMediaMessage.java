/*
 * Exposes only the id of the chat group that the call belongs to.
 */
package co.galtefen.alsma.data.model.message;

/**
 * Message about an incoming call in a chat group.
 */
public interface IMediaMessage extends IMessage {

    String getChatGroupID();
}
