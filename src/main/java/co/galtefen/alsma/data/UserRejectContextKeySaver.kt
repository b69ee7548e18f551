/*
 * Copies the BaseResponse's contextKey into SessionManager on each call; the rest of the response
 * is unused.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.BaseResponse

/**
 * Stores the context key carried by this response, so later requests use the newest value.
 */
private object UserRejectContextKeySaver : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
