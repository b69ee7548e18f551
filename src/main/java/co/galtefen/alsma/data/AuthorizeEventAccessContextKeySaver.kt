/*
 * Stateless singleton that hands the context key of a base response to
 * SessionManager.saveContextKey when invoked.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.BaseResponse

internal object AuthorizeEventAccessContextKeySaver : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
