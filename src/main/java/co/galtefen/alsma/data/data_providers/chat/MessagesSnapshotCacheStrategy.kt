/*
 * On the first non-empty batch, replaces the first message's group cache by deleting it and then
 * saving that batch. Later batches are skipped until reset is called.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.models.chat.ChatMessage

class MessagesSnapshotCacheStrategy : ChatMessagesCacheStrategy {

    private var isHandled: Boolean = false

    override suspend fun handle(data: List<ChatMessage>, localData: ChatLocalDataSource) {
        if (data.isNotEmpty() && !isHandled) {
            val id = data.first().groupId
            localData.deleteMessagesForStream(id, false)
            localData.saveMessages(id, data)
            isHandled = true
        }
    }

    fun reset() {
        isHandled = false
    }
}
