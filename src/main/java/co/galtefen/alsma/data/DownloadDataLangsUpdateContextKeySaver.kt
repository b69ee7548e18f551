/*
 * Internal stateless function that forwards the context key of a languages resources update
 * response to SessionManager.saveContextKey; the UI-languages saver shares this response type.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse

internal object DownloadDataLangsUpdateContextKeySaver : (LanguagesResourcesUpdateResponse) -> Unit {
    override fun invoke(response: LanguagesResourcesUpdateResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
