/*
 * Called with a BaseResponse, it saves that response's contextKey through SessionManager,
 * overwriting the previously saved key.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.BaseResponse

/**
 * Stores the context key returned after instance registration, so later requests use the newest
 * value.
 */
internal object RegisterInstanceContextKeySaver : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
