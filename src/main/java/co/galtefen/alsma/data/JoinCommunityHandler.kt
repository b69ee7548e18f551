/*
 * Saves the context key first, then stores the returned person id on the SDK account and persists
 * that account.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.JoinCommunityResponse

internal object JoinCommunityHandler : (JoinCommunityResponse) -> Unit {
    override fun invoke(response: JoinCommunityResponse) {
        SessionManager.saveContextKey(response.contextKey)
        SynergySDK.getInstance().account.setId(response.personId)
        SynergySDK.getInstance().saveAccount()
        // A null view_id leaves the register flow's start screen as it was.
        if (response.view_id != null) {
            AlsmaRegisterFlow.getInstance().setStartScreenId(response.view_id)
        }
    }
}
