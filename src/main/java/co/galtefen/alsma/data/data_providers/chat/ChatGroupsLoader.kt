/*
 * Reads chat streams from the local database and returns them in a ChatStreamsResponse marked as
 * not from the API. It picks a DAO query based on which of groupId, notAuth and queryNetworkId are
 * non-null, and turns page and page size into a row offset. It then copies each row's participants
 * onto its ChatStream and converts their dates before returning.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.data_providers.chat.db.ChatStreamAndUsers
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.response.ChatStreamsResponse
import timber.log.Timber

internal suspend fun loadChatGroups(
    itemsPerPage: Int?,
    page: Int?,
    groupId: String?,
    notAuth: Boolean?,
    queryNetworkId: String?,
    source: ChatLocalDataSource
): ChatStreamsResponse {
    // The page size defaults to 50. With page 3 and no itemsPerPage, the offset is (3 - 1) * 50 =
    // 100.
    val take = itemsPerPage ?: 50
    // Pages are 1-based
    val offset = if (page != null) (page - 1) * take else 0
    // The branches are checked top to bottom, so the most specific filter combination wins. A lone
    // groupId is the only case that skips pagination.
    val list: List<ChatStreamAndUsers>? = when {
        groupId != null && notAuth != null && queryNetworkId != null -> source.streamsDao.getStreamsPaginated(groupId.toLong(), queryNetworkId, source.toInt(notAuth), take, offset)
        groupId != null && queryNetworkId != null -> source.streamsDao.getStreamsPaginated(groupId.toLong(), queryNetworkId, take, offset)
        groupId != null && notAuth != null -> source.streamsDao.getStreamsPaginated(groupId.toLong(), source.toInt(notAuth), take, offset)
        notAuth != null && queryNetworkId != null -> source.streamsDao.getStreamsPaginatedByNetworkIdAndNotAuth(queryNetworkId, source.toInt(notAuth), take, offset)
        queryNetworkId != null -> source.streamsDao.getStreamsForNetworkPaginated(queryNetworkId, take, offset)
        notAuth != null -> source.streamsDao.getStreamsPaginated(source.toInt(notAuth), take, offset)
        groupId != null -> {
            // A lone groupId loads that single stream by id. If no stream is found, the result is
            // an empty response with no page set.
            val stream = source.streamsDao.getStreamById(groupId.toLong())
                ?: return ChatStreamsResponse().also { it.streams = emptyList() }
            stream.chatStream.participants = stream.participants
            stream.participants?.forEach { it.convertDt() }
            return ChatStreamsResponse().also {
                it.streams = mutableListOf<ChatStream>(stream.chatStream)
                it.page = page ?: 0
                it.isFromApi = false
            }
        }
        else -> {
            source.userDao.getAllUsers()?.let { if (it.isEmpty()) Timber.i("Users is empty") }
            source.streamsDao.getStreamsPaginated(take, offset)
        }
    }
    // A null DAO result also gives an empty response, again without a page.
    if (list == null) return ChatStreamsResponse().also { it.streams = emptyList() }
    // Participants are held on the relation row, so they are copied onto each ChatStream that is
    // returned.
    list.forEach { it.chatStream.participants = it.participants }
    list.forEach { it.participants?.forEach { u -> u.convertDt() } }
    return ChatStreamsResponse().also {
        it.streams = list.map { s -> s.chatStream }
        it.page = page ?: 0
        it.isFromApi = false
    }
}
