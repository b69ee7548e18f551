/*
 * Forwards a schedule response's context key to SessionManager.saveContextKey, with the same body
 * as the delete-schedule saver.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.ScheduleResponse

private object GetSchedulesContextKeySaver : (ScheduleResponse) -> Unit {
    override fun invoke(response: ScheduleResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
