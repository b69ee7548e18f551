/*
 * Fetches user info for a fixed list of user ids from the chat provider as an Rx Single. The work
 * runs on the IO scheduler and results arrive on the Android main thread. A success status yields
 * the data, and any other status becomes an error.
 */
package co.galtefen.alsma.usecase

import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.User
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetUsersInfoUseCase(
    private val chatProvider: IChatDataProvider,
    private val usersList: List<String>,
    private val dataStrategy: DataStrategy
) : UseCaseSingleRx<List<User>>() {
    /**
     * Wrapping the provider in just and doing the work in flatMap means the blocking call runs on
     * the IO thread at subscription.
     */
    override fun execute(): Single<List<User>> = Single

            .just(chatProvider)
            .flatMap {
                // Bridges the provider's flow into Rx by blocking on its single emission
                runBlocking {
                    // single() fails the Single if the flow emits no value or more than one value.
                    val resource = it.getUsersInfo(usersList,dataStrategy).single()
                    if (resource.status == Status.SUCCESS)
                        // A success status with null data throws here rather than emitting null.
                        Single.just(resource.data!!) else Single.error(resource.error)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
