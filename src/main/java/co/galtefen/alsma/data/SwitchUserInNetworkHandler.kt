/*
 * Runs three steps in order: it saves the response's contextKey, sets the SDK account id to
 * personId, and then persists the account.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.SwitchUserInNetworkResponse

/**
 * Stores the context key returned after switching user, so later requests use the newest value for
 * that user, and makes the account that user, as JoinCommunityHandler does for a joined community.
 */
internal object SwitchUserInNetworkHandler : (SwitchUserInNetworkResponse) -> Unit {
    override fun invoke(response: SwitchUserInNetworkResponse) {
        SessionManager.saveContextKey(response.contextKey)
        SynergySDK.getInstance().account.setId(response.personId)
        // Runs after setId, so the saved account already carries the new person id.
        SynergySDK.getInstance().saveAccount()
    }
}
