package co.galtefen.alsma.presentation.controllers.delegate.pick

import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.events.EventModelDelegate

class PickDependableDelegate : BaseDelegate(), IPickDependableDelegate {

	override fun onPickedAmountChanged(picked: Int) {
		if (presenter != null ) {
			val eventDelegate = presenter!!.getSingleDelegate(EventModelDelegate::class.java).get()
			if (picked > 0) {

				// Throws if no EventModelDelegate is registered, since get is called on an empty
				// result.
				if(eventDelegate != null) eventDelegate.runWithCoroutine(presenter!!.fragment, EventModelType.Type.ON_ITEM_SELECTED)
			} else {
				if(eventDelegate != null) eventDelegate.runWithCoroutine(presenter!!.fragment, EventModelType.Type.ON_ALL_ITEMS_DESELECTED)
				if(eventDelegate != null) eventDelegate.runWithCoroutine(presenter!!.fragment, EventModelType.Type.ON_ITEM_DESELECTED)

			}
		}
	}
}
