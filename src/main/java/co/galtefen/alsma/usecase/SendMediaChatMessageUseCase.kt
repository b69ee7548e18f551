/*
 * Sends a media chat message through the API and returns its response as a Single; unlike the
 * group use cases, results arrive on the Android main thread while the blocking call runs on IO.
 */
package co.galtefen.alsma.usecase

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.models.media_chat.MediaChatMessage
import co.galtefen.alsma.data.response.BaseResponse
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SendMediaChatMessageUseCase(
    private val api: AlsmApi,
    val streamId: String,
    val message: MediaChatMessage,
    val mediaChatId: String,
    val userId: String,
    val guid: String
) :
    UseCaseSingleRx<BaseResponse>() {

    override fun execute(): Single<BaseResponse> {
        return Single.just(api).flatMap { api ->
            val result =
                runBlocking { api.sendMediaChatMessage(streamId, userId, mediaChatId, message, guid) }

            // Any status other than SUCCESS becomes an error, the reverse of the ERROR checks in
            // the group use cases.
            if (result.status == Status.SUCCESS) {
                Single.just(result.data!!)

            } else {
                Single.error(result.error)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
