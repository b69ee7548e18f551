/*
 * Internal singleton that forwards a session response's context key to
 * SessionManager.saveContextKey on each invocation.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.SessionResponse

internal object CreateSessionContextKeySaver : (SessionResponse) -> Unit {
    override fun invoke(response: SessionResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
