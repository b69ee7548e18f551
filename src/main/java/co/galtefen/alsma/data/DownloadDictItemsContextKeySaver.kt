/*
 * File-private singleton that forwards the context key of a download dictionary items response to
 * SessionManager.saveContextKey.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.DownloadDictionaryItemsResponse

private object DownloadDictItemsContextKeySaver : (DownloadDictionaryItemsResponse) -> Unit {
    override fun invoke(response: DownloadDictionaryItemsResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
