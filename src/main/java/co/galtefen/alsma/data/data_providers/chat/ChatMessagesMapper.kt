/*
 * Maps joined database message rows to ChatMessage objects, attaching each row's related data.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.data_providers.chat.db.MessageWithRelations
import co.galtefen.alsma.data.models.chat.ChatMessage

internal fun List<MessageWithRelations>.toChatMessages(): List<ChatMessage> = map {
    it.message.attachment = it.attachment
    it.message.parentMessage = it.parentMessage
    it.message.author = it.author
    it.author?.convertDt()
    // Because apply returns the row's own message, the mapped list holds the same objects, now
    // mutated.
    it.message.apply { convertDateCreation() }
}
