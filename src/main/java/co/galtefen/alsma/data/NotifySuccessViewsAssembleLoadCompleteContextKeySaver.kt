/*
 * Passes the contextKey of the received BaseResponse to SessionManager.saveContextKey, so the
 * stored key follows this response.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.BaseResponse

/**
 * Stores the context key returned after the assemble load completes, so later requests use the
 * newest value.
 */
private object NotifySuccessViewsAssembleLoadCompleteContextKeySaver : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
