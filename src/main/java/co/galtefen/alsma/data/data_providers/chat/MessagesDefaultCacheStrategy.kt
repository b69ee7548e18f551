/*
 * Saves each non-empty batch under its first message's group id; an empty list writes nothing.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.models.chat.ChatMessage

class MessagesDefaultCacheStrategy: ChatMessagesCacheStrategy {
    override suspend fun handle(data: List<ChatMessage>, localData: ChatLocalDataSource) {
        if (data.isNotEmpty()) {
            localData.saveMessages(data.first().groupId, data)
        }
    }
}
