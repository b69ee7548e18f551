/*
 * Hands the context key from an event model module response to SessionManager.saveContextKey and
 * holds no state.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.EventModelModuleResponse

internal object CallEventModuleContextKeySaver : (EventModelModuleResponse) -> Unit {
    override fun invoke(response: EventModelModuleResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
