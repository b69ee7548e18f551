/*
 * Turns changes in the picked count into events, which are run on the presenter's
 * EventModelDelegate with the presenter's fragment.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick

import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.events.EventModelDelegate

class PickDependableDelegate : BaseDelegate(), IPickDependableDelegate {

	override fun onPickedAmountChanged(picked: Int) {
		if (presenter != null ) {
			val eventDelegate = presenter!!.getSingleDelegate(EventModelDelegate::class.java).orElse(null)
			// Any positive count runs ON_ITEM_SELECTED, so it runs again after each change that
			// still leaves items picked.
			if (picked > 0) {

				// Does nothing if no EventModelDelegate is registered, since the result is then
				// empty.
				if(eventDelegate != null) eventDelegate.runWithCoroutine(presenter!!.fragment, EventModelType.Type.ON_ITEM_SELECTED)
			} else {
				// When the count is zero or less, ON_ALL_ITEMS_DESELECTED runs before
				// ON_ITEM_DESELECTED.
				if(eventDelegate != null) eventDelegate.runWithCoroutine(presenter!!.fragment, EventModelType.Type.ON_ALL_ITEMS_DESELECTED)
				if(eventDelegate != null) eventDelegate.runWithCoroutine(presenter!!.fragment, EventModelType.Type.ON_ITEM_DESELECTED)

			}
		}
	}
}
