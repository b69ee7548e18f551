package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.SwitchUserInNetworkResponse

/**
 * Stores the context key returned after switching user, so later requests use the newest value for
 * that user.
 */
private object AlsmApiSwitchUserInNetworkLambda : (SwitchUserInNetworkResponse) -> Unit {
    override fun invoke(response: SwitchUserInNetworkResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
