/*
 * Internal singleton that forwards a check-and-get-address response's context key to
 * SessionManager.saveContextKey and leaves that response's coordinates untouched.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.CheckAndGetAddressResponse

internal object GetAddressByAddressNameContextKeySaver : (CheckAndGetAddressResponse) -> Unit {
    override fun invoke(response: CheckAndGetAddressResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
