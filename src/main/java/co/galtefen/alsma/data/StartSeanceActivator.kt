/*
 * Sets the SDK instance's seance flag to true on every call, whatever the StartSeanceResponse
 * contains.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.StartSeanceResponse

/**
 * Only flags the seance as active; the response content is ignored here.
 */
internal object StartSeanceActivator : (StartSeanceResponse) -> Unit {
    override fun invoke(response: StartSeanceResponse) {
        SynergySDK.getInstance().setSeanceActive(true)
    }
}
