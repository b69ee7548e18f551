/*
 * Sends one chat message, with its context and spanned text, through the chat data provider as a
 * suspend call.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import android.content.Context
import android.text.Spanned

import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.chat.ChatMessage

class SendMessageCoroutine(
    private val provider: IChatDataProvider,
    private val context: Context,
    private val newMessage: ChatMessage,
    private val text: Spanned
) {
    suspend fun send() {
        // Returns when the provider's sendMessage call finishes, and any exception it throws
        // reaches the caller.
        provider.sendMessage(context, newMessage, text)
    }
}
