/*
 * Passes a streams response on to withUserFetching and does nothing else.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.response.ChatStreamsResponse

internal suspend fun ChatDataProvider.provideStreamFromApi(
    response: ChatStreamsResponse
) {
    withUserFetching(response)
}
