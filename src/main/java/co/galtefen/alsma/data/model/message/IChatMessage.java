/*
 * Exposes the ids a receiver needs to locate the chat group and the message.
 */
package co.galtefen.alsma.data.model.message;

/**
 * Message about a new chat message.
 */
public interface IChatMessage extends IMessage {

    String getChatGroupId();

    String getMessageId();
}
