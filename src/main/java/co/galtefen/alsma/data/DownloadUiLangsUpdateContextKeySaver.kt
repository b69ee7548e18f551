/*
 * File-private function that takes the same response type as the data-languages saver and forwards
 * its context key to SessionManager.saveContextKey.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse

private object DownloadUiLangsUpdateContextKeySaver : (LanguagesResourcesUpdateResponse) -> Unit {
    override fun invoke(response: LanguagesResourcesUpdateResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
