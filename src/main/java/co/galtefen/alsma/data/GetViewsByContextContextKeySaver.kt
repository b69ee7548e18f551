/*
 * File-private singleton that passes the context key of a get-views-by-context response to
 * SessionManager.saveContextKey on each call.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.GetViewsByContextResponse

private object GetViewsByContextContextKeySaver : (GetViewsByContextResponse) -> Unit {
    override fun invoke(response: GetViewsByContextResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
