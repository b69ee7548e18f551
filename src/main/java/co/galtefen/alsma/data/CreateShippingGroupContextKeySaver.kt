/*
 * File-private singleton that passes the context key of any base response to
 * SessionManager.saveContextKey.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.BaseResponse

private object CreateShippingGroupContextKeySaver : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
