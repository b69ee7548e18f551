/*
 * Reads the last-online time through the holder's chat data provider, returning its Resource
 * unchanged.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.models.chat.LastTimeOnline

internal suspend fun fetchLastTimeOnline(holder: AdSpaceDiscussionBoardWidgetViewHolder) : Resource<LastTimeOnline?> {
    return holder.mChatDataProvider.getLastTimeOnline()
}
