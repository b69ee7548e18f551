/*
 * Reports list item openings, either on request or once after setup for an id pending in the
 * presenter's parameters. Subscriptions are registered for cleanup and errors are only logged.
 */
package co.galtefen.alsma.presentation.controllers.delegate.action

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.presentation.controllers.delegate.BasePostSetupDelegate
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class ListItemOpenDelegate : BasePostSetupDelegate() {
    fun onItemOpen(itemId: String?) {
        // Nothing is reported when there is no presenter.
        presenter?.let { SynergySDK.getInstance().listItemOpen(itemId)
            .observeOn(AndroidSchedulers.mainThread())
            .apply { it.addSubscription(subscribe ({}, { t -> Timber.e(t) }))}
        }
    }

    override fun onSetupComplete() {
        super.onSetupComplete()
        // The id is cleared only on success, so a failed report leaves it pending.
        presenter?.parameters?.listItemOpenId?.let { SynergySDK.getInstance().listItemOpen(it)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ presenter?.parameters?.listItemOpenId = null},{ Timber.e(it) } )
            .apply { addSubscription(this) }
        }
    }
}
