/*
 * Blocks the given contact through the SDK API and dismisses progress whether or not the call
 * failed, then either logs the error or shows the contacts screen.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.model.StructuredListItem

import timber.log.Timber

suspend fun ChatContainerFragment.blockContactOnServer(item: StructuredListItem) {
    val result = mSynergySDK!!.api.blockContact(item.id)

    cancelProgress()

    if (result.status === Status.ERROR) {
        Timber.e(result.error)
        return
    }

    showScreen("chat_contacts")
}
