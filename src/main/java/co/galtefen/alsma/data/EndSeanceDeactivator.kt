/*
 * Ignores the response's content and marks the seance inactive on the SynergySDK instance through
 * setSeanceActive(false).
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.StartSeanceResponse

internal object EndSeanceDeactivator : (StartSeanceResponse) -> Unit {
    override fun invoke(response: StartSeanceResponse) {
        SynergySDK.getInstance().setSeanceActive(false)
    }
}
