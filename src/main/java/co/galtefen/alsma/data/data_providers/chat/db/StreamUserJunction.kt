/*
 * Links one stream id to one user id and carries nothing else.
 */
package co.galtefen.alsma.data.data_providers.chat.db

data class StreamUserJunction(
    val streamId: Long,
    val userId: Long,
)
