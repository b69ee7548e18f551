/*
 * Takes a StartSeanceResponse, first clears the current seance id by setting it to null, then
 * saves the response's context key.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.StartSeanceResponse

internal object EndSeanceContextKeySaver : (StartSeanceResponse) -> Unit {
    override fun invoke(response: StartSeanceResponse) {
        SessionManager.setCurrentSeanceId(null)
        SessionManager.saveContextKey(response.contextKey)
    }
}
