/*
 * Hands a base response's context key to SessionManager.saveContextKey; a stateless singleton
 * visible only in this file.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.BaseResponse

private object ChangeQuantityContextKeySaver : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
