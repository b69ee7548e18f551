/*
 * Takes an UploadResponse and saves its contextKey via SessionManager.saveContextKey, replacing
 * the value stored before.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.UploadResponse

/**
 * Stores the context key carried by this response, so later requests use the newest value.
 */
internal object UploadWithProgressContextKeySaver : (UploadResponse) -> Unit {
    override fun invoke(response: UploadResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
