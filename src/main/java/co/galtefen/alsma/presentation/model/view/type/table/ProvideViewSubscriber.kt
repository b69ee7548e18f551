/*
 * Single subscriber that only logs: the result at debug level on success, the throwable at error
 * level on failure.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.IItemIdentificable

import rx.SingleSubscriber

import timber.log.Timber

internal class ProvideViewSubscriber : SingleSubscriber<IItemIdentificable>() {

    override fun onSuccess(t: IItemIdentificable) {
        Timber.d("onSuccess : $t")
    }

    override fun onError(error: Throwable) {
        Timber.e(error)
    }
}
