/*
 * Replaces the stored context key with the one from the ProceedResponse passed in; nothing else is
 * read or changed.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.ProceedResponse

/**
 * Stores the context key carried by this response, so later requests use the newest value.
 */
private object ProceedContextKeySaver : (ProceedResponse) -> Unit {
    override fun invoke(response: ProceedResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
