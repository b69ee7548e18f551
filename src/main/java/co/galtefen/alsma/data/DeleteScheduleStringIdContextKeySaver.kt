/*
 * When invoked with a ScheduleResponse, it overwrites the context key held by SessionManager with
 * the response's own.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.ScheduleResponse

/**
 * Same as the other schedule delete saver, for its second variant, the deleteSchedule that takes a
 * String id.
 */
private object DeleteScheduleStringIdContextKeySaver : (ScheduleResponse) -> Unit {
    override fun invoke(response: ScheduleResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
