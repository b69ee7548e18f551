/*
 * Single subscriber that passes the action list to an optional callback and only logs errors
 * through Timber.
 */
package co.galtefen.alsma.presentation.parent_action

import rx.SingleSubscriber

import timber.log.Timber

open class ParentActionsSubscriber(private val onSuccess: ((List<ParentAction>) -> Unit)? = null) :
    SingleSubscriber<@JvmSuppressWildcards List<ParentAction>>() {
    override fun onSuccess(t: List<ParentAction>) {
        onSuccess?.invoke(t)
    }

    override fun onError(error: Throwable) {
        Timber.e(error)
    }
}
