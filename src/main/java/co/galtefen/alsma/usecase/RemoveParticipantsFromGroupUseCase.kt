/*
 * Removes the listed participants from a group, running the suspending API call under runBlocking
 * on the IO scheduler and emitting its data.
 */
package co.galtefen.alsma.usecase

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.response.BaseResponse
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.schedulers.Schedulers

class RemoveParticipantsFromGroupUseCase(
        val chatStream: ChatStream,
        val api: AlsmApi,
        val participants: List<String>
) : UseCaseSingleRx<BaseResponse>() {


    override fun execute(): Single<BaseResponse> {

        return Single.just(api).flatMap { api ->
            val response = runBlocking {
                // The API takes the stream's Long id, not the stream object.
                api.removeParticipantsFromGroup(chatStream.idLong, participants)
            }
            // Only ERROR fails here; any other status takes the success path.
            if (response.status == Status.ERROR) {
                Single.error(response.error)
            } else {
                Single.just(response.data!!)
            }
        }.subscribeOn(Schedulers.io())
    }

}
