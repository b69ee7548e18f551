/*
 * Takes an EnterNetworkResponse and passes its contextKey to SessionManager.saveContextKey. It has
 * no other effect and returns Unit.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.EnterNetworkResponse

/**
 * Stores the context key returned on entering a network, so later requests use the newest value.
 */
private object NetworkEnterContextKeySaver : (EnterNetworkResponse) -> Unit {
    override fun invoke(response: EnterNetworkResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
