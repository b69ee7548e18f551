/*
 * Adapts the suspend message-removal call to an RxJava Single for one fixed message.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.response.BaseResponse

import kotlinx.coroutines.runBlocking

import rx.Single

internal class DeleteMessageRequest(private val message: ChatMessage): (AlsmApi) -> Single<out BaseResponse> {
    override fun invoke(alsmApi: AlsmApi): Single<out BaseResponse> {
        // runBlocking holds the calling thread until the removal call returns.
        val request = runBlocking { requestChatMessageRemoval(alsmApi, message) }
        // ERROR status yields an error Single with its error; any other status emits the data.
        return if (request.status == Status.ERROR) Single.error(request.error)
        else Single.just<BaseResponse>(request.data)
    }
}
