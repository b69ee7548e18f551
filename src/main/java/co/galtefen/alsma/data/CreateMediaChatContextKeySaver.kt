/*
 * File-private function that forwards the context key of a media chat response to
 * SessionManager.saveContextKey.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.MediaChatResponse

private object CreateMediaChatContextKeySaver : (MediaChatResponse) -> Unit {
    override fun invoke(response: MediaChatResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
