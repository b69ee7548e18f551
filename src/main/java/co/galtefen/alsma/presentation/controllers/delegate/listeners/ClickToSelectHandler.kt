/*
 * Turns a click into a pick only when the clicked item is pickable and the presenter has a
 * pick-change delegate; otherwise it does nothing and returns false.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners

import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IPickable
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.IPickChangeDelegate

/**
 * With the click-to-select style, a click on a pickable item changes its pick state instead of
 * opening it.
 */
class ClickToSelectHandler : BaseDelegate() {

    /**
     * @return true when the click was taken as a pick
     */
    fun handle(clickable: IClickable): Boolean {
        if (clickable !is IPickable) return false
        val pickDelegate = getSingleDelegate(IPickChangeDelegate::class.java)
        // Without a pick-change delegate the item cannot change its pick state, so the click is
        // left unhandled.
        if (!pickDelegate.isPresent) return false
        pickDelegate.get().onPickableViewClick(clickable)
        return true
    }
}
