/*
 * When the app goes to the background, writes the current GMT time into the chat data provider's
 * last-time-online record. The work runs on a GlobalScope coroutine, so the callback returns at
 * once and the write is not tied to any screen.
 */
package co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates

import android.content.Context

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.chat.LastTimeOnline
import co.galtefen.alsma.data.utils.DateTimeUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LastTimeOnlineAppDelegate: AppInBackgroundDelegate() {

    override fun onAppInBackground(context: Context) {
        // If the app component supplies no chat data provider, nothing is recorded.
        val chatDp = App.getApplication(context).appComponent.provideChatDataProvider() ?: return

        GlobalScope.launch {
            val currentTime = DateTimeUtils.getNewGMTCalendarInstance().timeInMillis

            var lastTimeOnlineDb = chatDp.getLastTimeOnline().data
            // With no stored record, a new one is saved holding only the offline time; otherwise
            // updateLastTimeOnline gets the record's existing fields unchanged plus currentTime.
            if (lastTimeOnlineDb == null) {
                lastTimeOnlineDb = LastTimeOnline()
                lastTimeOnlineDb.lastTimeOffline = currentTime
                chatDp.saveLastTimeOnlineInfo(lastTimeOnlineDb)
            } else
                chatDp.updateLastTimeOnline(
                    lastTimeOnlineDb,
                    lastTimeOnlineDb.lastActualDt,
                    lastTimeOnlineDb.lastSeqId,
                    lastTimeOnlineDb.lastTimeOnline,
                    currentTime,
                    lastTimeOnlineDb.lastActualDtForUsers,
                    lastTimeOnlineDb.lastMessageActualDt
                )

            // Called for both the newly saved and the updated record.
            chatDp.clearStreamIdsForUpdatedUsers(lastTimeOnlineDb)

        }
    }
}
