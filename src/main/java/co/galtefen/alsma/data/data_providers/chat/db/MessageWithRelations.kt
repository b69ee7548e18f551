/*
 * Gathers a chat message with its attachment, author and parent message; only the message is
 * non-null, so each of the other three may be missing.
 */
package co.galtefen.alsma.data.data_providers.chat.db

import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.ChatAttachment
import co.galtefen.alsma.data.models.chat.ChatMessage

data class MessageWithRelations (
    val message: ChatMessage,
    val attachment: ChatAttachment?,
    val author: User?,
    val parentMessage: ChatMessage?
        )
