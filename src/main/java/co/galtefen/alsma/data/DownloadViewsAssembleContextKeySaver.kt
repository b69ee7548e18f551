/*
 * Forwards the context key of a download views assemble response to SessionManager.saveContextKey;
 * a stateless object private to this file.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.DownloadViewsAssembleResponse

private object DownloadViewsAssembleContextKeySaver : (DownloadViewsAssembleResponse) -> Unit {
    override fun invoke(response: DownloadViewsAssembleResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
