/*
 * Converts each stream's dates in place and returns the same response for chaining.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.response.ChatStreamsResponse

internal fun ChatStreamsResponse.convertStreams(): ChatStreamsResponse {
    streams.forEach { it.convertDates() }
    return this
}
