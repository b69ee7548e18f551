/*
 * Links one group id to one user id and carries nothing else.
 */
package co.galtefen.alsma.data.data_providers.chat.db

data class ChatStreamAndUserJunction(
    val group_id: Long,
    val user_id: Long,
)
