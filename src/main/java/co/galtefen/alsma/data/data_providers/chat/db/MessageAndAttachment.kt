/*
 * Pairs a chat message with its attachment; unlike MessageWithRelations, the attachment here is
 * non-null.
 */
package co.galtefen.alsma.data.data_providers.chat.db

import co.galtefen.alsma.data.models.chat.ChatAttachment
import co.galtefen.alsma.data.models.chat.ChatMessage

data class MessageAndAttachment (
    val message: ChatMessage,
    val attachment: ChatAttachment
        )
