/*
 * Each call copies the contextKey from a SubmitResponse into SessionManager; the other response
 * fields are ignored.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.SubmitResponse

/**
 * Stores the context key carried by this response, so later requests use the newest value.
 */
private object SubmitContextKeySaver : (SubmitResponse) -> Unit {
    override fun invoke(response: SubmitResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
