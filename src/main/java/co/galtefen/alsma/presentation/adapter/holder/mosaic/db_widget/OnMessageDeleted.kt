/*
 * Success callback for message deletion: it ignores the response, flags the message deleted and
 * asks the holder's adapter to redraw it.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper

internal class OnMessageDeleted(
    private val message: ChatMessage,
    private val holder: AdSpaceDiscussionBoardWidgetViewHolder): (BaseResponse) -> Unit {

    override fun invoke(response: BaseResponse) {
        message.isDeleted = true
        // mAdapter must be set by now; the !! throws otherwise.
        holder.mAdapter!!.updateMessage(message,true)
    }
}
