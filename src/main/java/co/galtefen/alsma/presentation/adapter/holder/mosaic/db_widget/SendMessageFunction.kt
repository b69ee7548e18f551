/*
 * Sends a chat message from Rx code by running the coroutine send in a blocking call and returning
 * a Single.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import android.content.Context
import android.text.Spanned

import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.chat.ChatMessage

import kotlinx.coroutines.runBlocking

import rx.Single

class SendMessageFunction(
    private val context: Context,
    private val newMessage: ChatMessage,
    private val text: Spanned
) : (IChatDataProvider) -> Single<Unit> {
    // Blocks the calling thread until the message has been sent
    override fun invoke(provider: IChatDataProvider): Single<Unit> = runBlocking {
        // If send throws, the exception leaves invoke directly and does not become a Single error.
        SendMessageCoroutine(provider, context, newMessage, text).send()
        // Reached only after send returns normally, so the Single signals that the send has
        // finished.
        Single.just(Unit)
    }
}
