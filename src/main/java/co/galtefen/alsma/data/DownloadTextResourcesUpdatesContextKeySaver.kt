/*
 * Takes a text resources update response and passes its context key to
 * SessionManager.saveContextKey; it is visible only within this file.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.TextResourcesUpdateResponse

private object DownloadTextResourcesUpdatesContextKeySaver : (TextResourcesUpdateResponse) -> Unit {
    override fun invoke(response: TextResourcesUpdateResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
