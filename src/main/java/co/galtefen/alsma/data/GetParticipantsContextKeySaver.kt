/*
 * File-private function that forwards the context key of an AlsmParticipantsResponse, from the
 * schedule models package, to SessionManager.saveContextKey.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.models.schedule.AlsmParticipantsResponse

private object GetParticipantsContextKeySaver : (AlsmParticipantsResponse) -> Unit {
    override fun invoke(response: AlsmParticipantsResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
