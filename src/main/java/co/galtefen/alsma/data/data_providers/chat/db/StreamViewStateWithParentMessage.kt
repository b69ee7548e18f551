/*
 * Joins a stream view state with a parent message, which is nullable and may be absent.
 */
package co.galtefen.alsma.data.data_providers.chat.db

import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.view.StreamViewState

data class StreamViewStateWithParentMessage(
    val streamViewState: StreamViewState,
    val parentMessage: ChatMessage?,
)
