/*
 * Base class for the table form presenter's delegates. It holds the owning presenter and collects
 * Rx subscriptions so that clear() can cancel them together. It also provides empty hooks for
 * connection changes and for the step before a view refresh, which subclasses may override.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.utils.Clearable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class BaseFormPresenterDelegate(val presenter: TableFormPresenter) :
    Clearable {

    var subscriptions = CompositeSubscription()

    fun addSubscription(subscription: Subscription) {
        subscriptions.add(subscription)
    }

    /**
     * CompositeSubscription.clear unsubscribes everything added so far but leaves the composite
     * open, so addSubscription still works after clear.
     */
    override fun clear() {
        subscriptions.clear()
    }

    val parentExploreableRouter: IExplorableRouter
        get() = presenter.fragment.parentExplorableRouter


    open fun onConnectionChange(connectionChange: ConnectionChange?) {
    }

    /**
     * Called on every delegate before the presenter rebuilds the form views.
     */
    open fun onBeforeRefreshView() {
    }
}
