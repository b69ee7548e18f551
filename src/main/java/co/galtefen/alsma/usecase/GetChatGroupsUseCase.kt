/*
 * Wraps a coroutine-based chat groups request in an RxJava Single. The provider call runs on the
 * IO scheduler and blocks that thread until the flow yields its result, and the outcome is
 * delivered on the Android main thread. A successful resource becomes the Single's value, and any
 * other status becomes its error.
 */
package co.galtefen.alsma.usecase

import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.response.ChatStreamsResponse
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetChatGroupsUseCase(
    private val chatProvider: IChatDataProvider,
    val request: GetSynergyStreamsRequest,
    val dataStrategy: DataStrategy
) : UseCaseSingleRx<ChatStreamsResponse> ()
{
    override fun execute(): Single<ChatStreamsResponse> {
        return Single
            .just(chatProvider)
            .flatMap {
                // single() requires the flow to emit exactly one resource.
                val resultResource = runBlocking {
                    it.getChatGroups(
                        request,
                        null,
                        dataStrategy
                    ).single()
                }
                if (resultResource.status == Status.SUCCESS) {
                    Single.just(resultResource.data!!)
                } else {
                    Single.error(resultResource.error)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
}
