package co.galtefen.alsma.data.request.models

/**
 * Every field defaults to null, so a caller sets only the filters it needs.
 */
data class GetSynergyStreamsRequest(
    var searchQuery: String? = null,
    var groupId: String? = null,
    var itemsPerPage: Int? = null,
    var notAuth: Boolean? = null,
    var sinceTime: Long? = null,
    var networkIdQuery: String? = null
) {
    /**
     * Limits a read from the local database to these streams; null reads every stored stream.
     */
    var forStreamIds: List<String>? = null
}
