/*
 * Limits picking: in single-select mode a click replaces the current pick, and in multi-select
 * mode new picks stop at maxLimit. Each accepted click also reaches every registered
 * LimitDependChangeDelegate.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.IPickable
import co.galtefen.alsma.presentation.controllers.delegate.data.LimitDependChangeDelegate

class LimitPickChangeDelegate(aPreSelected: List<IItemIdentificable>?, aIsMultiSelectable: Boolean, aMaxLimit: Int) : MultiplePickChangeDelegate(aPreSelected) {

	private val isMultiSelectable: Boolean
	private var maxLimit: Int = 0

	init {
		// A negative limit leaves maxLimit at 0, which blocks every new pick in multi-select mode.
		if (aMaxLimit >= 0) {
			maxLimit = aMaxLimit
		}

		isMultiSelectable = aIsMultiSelectable

		if (isMultiSelectable && getPicked()!!.size >= maxLimit) {
			unselectAll(maxLimit, false)
		}
	}

	override fun onPickableViewClick(pickable: IPickable) {

		if (!isMultiSelectable) {
			if (pickable.isPicked) return

			unselectAll(0, true)
		} else if (!pickable.isPicked && getPicked()!!.size >= maxLimit) {
			return
		}

		super.onPickableViewClick(pickable)
		notifySelected()
		onNotifyViewChange(pickable)
	}

	/**
	 * Walks the picked list from its last index down to aLimit, inclusive. With 5 items picked and
	 * aLimit 3, indices 4 and 3 are passed to the base handler; if aLimit is above the last index,
	 * nothing happens.
	 */
	private fun unselectAll(aLimit: Int, aNeedNotify: Boolean) {
		var i = getPicked()!!.size - 1
		if (aLimit > i) {
			return
		}
		while (true) {
			if (getPicked()!![i] is IPickable) {
				val pickable = getPicked()!![i] as IPickable
				super.onPickableViewClick(pickable)

				if (aNeedNotify) {
					onNotifyViewChange(pickable)
				}
			}

			if (i == aLimit) {
				break
			}
			--i
		}
	}

	private fun onNotifyViewChange(pickable: IPickable) {

		getDelegates(LimitDependChangeDelegate::class.java)
				.forEach { limitDependChangeDelegate -> limitDependChangeDelegate.onNotifyViewChange(pickable) }

	}
}
