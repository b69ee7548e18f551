/*
 * Pairs an offline chat message record with a chat message, both of them required and non-null.
 */
package co.galtefen.alsma.data.data_providers.chat.db

import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.OfflineChatMessage

data class OfflineMessageAndMessage (
    val offlineChatMessage: OfflineChatMessage,
    val message: ChatMessage
)
