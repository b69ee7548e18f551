package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.database.SynergyDatabase

class ChatDatabaseSizeController {

    // Deletes the oldest messages of a group once it holds more than 5000
    suspend fun checkMessages(database: SynergyDatabase, groupId: Long) {
        val dao = database.messageDao()

        // Runs only when the count strictly exceeds 5000; exactly 5000 messages keeps everything.
        if (dao.getMessagesCountForGroupId(groupId) > 5000) {
            database.messageDao().deleteOldestMessagesForGroupId(groupId)
        }
    }
}
