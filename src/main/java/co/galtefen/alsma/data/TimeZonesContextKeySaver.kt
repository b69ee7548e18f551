/*
 * Stores the contextKey of a TimeZoneDictResponse in SessionManager; the time zone data itself is
 * not touched here.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.TimeZoneDictResponse

/**
 * Stores the context key carried by this response, so later requests use the newest value.
 */
internal object TimeZonesContextKeySaver : (TimeZoneDictResponse) -> Unit {
    override fun invoke(response: TimeZoneDictResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
