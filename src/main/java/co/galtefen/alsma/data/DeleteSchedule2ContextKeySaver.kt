package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.ScheduleResponse

/**
 * Same as the other schedule delete saver, for its second variant.
 */
private object DeleteSchedule2ContextKeySaver : (ScheduleResponse) -> Unit {
    override fun invoke(response: ScheduleResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
