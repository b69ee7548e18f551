/*
 * Forwards the context key carried by a schedule response to SessionManager.saveContextKey and is
 * visible only within this file.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.ScheduleResponse

private object DeleteScheduleContextKeySaver : (ScheduleResponse) -> Unit {
    override fun invoke(response: ScheduleResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
