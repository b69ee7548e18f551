/*
 * Holds a chat stream and its non-null participants list; both properties are var, so they can be
 * reassigned after construction.
 */
package co.galtefen.alsma.data.data_providers.chat.db

import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.ChatStream

data class StreamWithUsers (
    var stream: ChatStream,
    var participants: List<User>,
)
