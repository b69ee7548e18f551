/*
 * Tags a stream change as either an add-or-update or a removal.
 */
package co.galtefen.alsma.data.data_providers.chat

/**
 * What happened to the streams emitted by IChatDataProvider.streamUpdates.
 */
enum class Operation {
    ADD_UPDATE,
    REMOVE
}
