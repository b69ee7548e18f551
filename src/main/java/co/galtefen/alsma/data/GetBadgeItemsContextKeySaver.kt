/*
 * Passes the context key from a get badge items response to SessionManager.saveContextKey; it is
 * private to this file.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.GetBadgeItemsResponse

private object GetBadgeItemsContextKeySaver : (GetBadgeItemsResponse) -> Unit {
    override fun invoke(response: GetBadgeItemsResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
