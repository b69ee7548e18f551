/*
 * Deletes the contact through the chat data provider; on error it logs and stops, otherwise it
 * shows the contacts screen. Unlike blocking, it does not cancel progress.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.model.StructuredListItem

import timber.log.Timber

suspend fun ChatContainerFragment.removeContactOnServer(item: StructuredListItem) {
    val result = mChatDataProvider!!.deleteContact(item.id)

    if (result.status === Status.ERROR) {
        Timber.e(result.error)
        return
    }

    showScreen("chat_contacts")
}
