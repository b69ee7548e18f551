/*
 * Read-only accessors through which implementations expose the four signalling fields as strings.
 */
package co.galtefen.alsma.data.models.media_chat;

/**
 * Signalling message of a media (video) chat: {sid, data, thisId, remoteId}.
 */
public interface IMediaChatMessage {

    String getLocalId();

    String getRemoteId();

    String getData();

    String getSid();
}
