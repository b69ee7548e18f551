/*
 * Ignores the given stream and shows the fragment's no-access alert dialog.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.models.chat.ChatStream

class NoAccessDialogHandler (
    private val fragment: ChatFragment
) : (ChatStream) -> Unit {
    override fun invoke(stream: ChatStream) {
        fragment.showNoAccessAlertDialog()
    }
}
