/*
 * Loads user info for a list of missing ids and wraps the result in an Rx Observable.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.User

import kotlinx.coroutines.runBlocking

import rx.Observable

class MissingUsersObservableFactory(
    private val missingIds: List<String>
) : (IChatDataProvider) -> Observable<List<User>> {
    /**
     * runBlocking blocks the calling thread until the coroutine fetch ends, so this must not run
     * on the main thread.
     */
    override fun invoke(provider: IChatDataProvider): Observable<List<User>> = runBlocking {
        ResourceResultFetcher(provider, missingIds).fetch().let {
            // An ERROR status becomes an error signal for subscribers, not an empty list.
            if (it.status == Status.ERROR) {
                Observable.error(it.error)
            } else {
                // Null data on a non-error result gives an empty list, so subscribers always
                // receive a list.
                Observable.just(it.data ?: listOf())
            }
        }
    }
}
