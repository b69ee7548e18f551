/*
 * Redraws one adapter row. Throws if the presenter is null or not a ListPresenter.
 */
package co.galtefen.alsma.presentation.controllers.delegate.action

import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate

class ItemChangedCallbackDelegate : BaseDelegate() {
    fun onChanged(position: Int) {
        (presenter as ListPresenter).adapter.notifyItemChanged(position)
    }

}
