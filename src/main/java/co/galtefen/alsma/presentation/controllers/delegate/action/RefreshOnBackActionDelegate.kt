/*
 * refresh asks the presenter for a forced reload with argument false, and does nothing while no
 * presenter is set.
 */
package co.galtefen.alsma.presentation.controllers.delegate.action

import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate

/**
 * Reloads the screen's data when the user comes back from a screen opened from it.
 */
class RefreshOnBackActionDelegate : BaseDelegate() {

    fun refresh() {
        presenter?.forceReload(false)
    }
}
