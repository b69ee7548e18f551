/*
 * On the first non-empty batch, deletes the cached messages of the first message's group and
 * stores nothing. Later batches are ignored until reset clears the flag.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.models.chat.ChatMessage

class MessagesNoCacheStrategy: ChatMessagesCacheStrategy {

    private var isHandled: Boolean = false

    override suspend fun handle(data: List<ChatMessage>, localData: ChatLocalDataSource) {
        if (data.isNotEmpty() && !isHandled) {
            val id = data.first().groupId
            localData.deleteMessagesForStream(id, false)
            isHandled = true
        }
    }

    fun reset() {
        isHandled = false
    }
}
