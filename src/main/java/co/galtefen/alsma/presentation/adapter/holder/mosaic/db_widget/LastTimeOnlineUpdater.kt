/*
 * Passes a LastTimeOnline record and an optional actual timestamp to the holder's chat data
 * provider as a suspend call.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.chat.LastTimeOnline

class LastTimeOnlineUpdater(
    private val holder: AdSpaceDiscussionBoardWidgetViewHolder,
    private val lastTimeOnline: LastTimeOnline,
    private val lastActualDt: Long?
) {
    suspend fun update() {
        // The whole record goes in, and so do its sequence id, online, offline and actual-time
        // fields taken out one by one.
        holder.mChatDataProvider.updateLastTimeOnline(lastTimeOnline, lastActualDt, lastTimeOnline.lastSeqId, lastTimeOnline.lastTimeOnline, lastTimeOnline.lastTimeOffline, lastTimeOnline.lastActualDtForUsers, lastTimeOnline.lastMessageActualDt)
    }
}
