/*
 * For a ScheduleResponse, copies its contextKey into SessionManager, where it replaces the key
 * saved before.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.ScheduleResponse

/**
 * Stores the context key carried by this response, so later requests use the newest value.
 */
private object SaveScheduleContextKeySaver : (ScheduleResponse) -> Unit {
    override fun invoke(response: ScheduleResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
