/*
 * Leaves a chat group through the API, bridging its suspending call with runBlocking and emitting
 * the response data as a Single on the IO scheduler.
 */
package co.galtefen.alsma.usecase

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.response.BaseResponse
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.schedulers.Schedulers

class LeaveChatGroupUseCase(val chatStream: ChatStream, val api: AlsmApi) : UseCaseSingleRx<BaseResponse>() {


    override fun execute(): Single<BaseResponse> {

        // The lambda runs only on subscription, so the blocking call runs on the IO thread.
        return Single.just(api).flatMap { api ->
            val response = runBlocking {
                api.leaveGroup(chatStream)
            }

            if (response.status == Status.ERROR) {
                Single.error(response.error)
            } else {
                Single.just(response.data!!)
            }
        }.subscribeOn(Schedulers.io())
    }

}
