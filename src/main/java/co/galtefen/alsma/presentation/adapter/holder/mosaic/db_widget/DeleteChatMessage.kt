/*
 * Deletes one chat message by passing it to the database's message DAO; must run inside a
 * coroutine.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.database.SynergyDatabase
import co.galtefen.alsma.data.models.chat.ChatMessage

internal suspend fun deleteChatMessage(
    database: SynergyDatabase,
    message: ChatMessage) {
    database.messageDao().deleteMessage(message)

}
