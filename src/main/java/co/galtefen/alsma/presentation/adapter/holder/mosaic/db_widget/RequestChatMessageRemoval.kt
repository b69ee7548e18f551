/*
 * Forwards a removal request for one message to AlsmApi and returns its Resource as is; must be
 * called from a coroutine.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.response.BaseResponse

internal suspend fun requestChatMessageRemoval(
    alsmApi: AlsmApi,
    message: ChatMessage
) : Resource<out BaseResponse> = alsmApi.removeChatMessage(message)
