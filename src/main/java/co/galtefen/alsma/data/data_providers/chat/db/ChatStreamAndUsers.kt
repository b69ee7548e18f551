/*
 * Bundles a chat stream with its participant users; the participants list is nullable, so null and
 * an empty list are separate cases.
 */
package co.galtefen.alsma.data.data_providers.chat.db

import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.ChatStream

data class ChatStreamAndUsers (
    val chatStream: ChatStream,
    val participants: List<User>?,
)
