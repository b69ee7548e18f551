/*
 * Apply delegate for a pick screen that reports the picked items but has no apply request of its
 * own. Submit items come from the adapter's picked list when the adapter is a BasePickerAdapter,
 * else from a LimitPickChangeDelegate, with an empty list as the fallback.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickerAdapter
import co.galtefen.alsma.presentation.controllers.delegate.pick.BaseSelectionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.LimitPickChangeDelegate
import rx.Single

class LimitPickActionApplyDelegate : BaseSelectionDelegate(), IApplyDelegate {

    override fun onStartApply() {
    }

    override fun isEmpty(): Boolean {
        // Both a null and an empty picked list count as empty.
        return picked == null || picked?.isEmpty() == true
    }

    override fun getSubmitItems(): List<IItemIdentificable> {
        return if (adapter is BasePickerAdapter<*, *>) {
            (adapter as? BasePickerAdapter<*, *>)?.getPicked() ?: listOf()
        } else {
            getSingleDelegate<LimitPickChangeDelegate>(LimitPickChangeDelegate::class.java).map { it.picked }.orElse(listOf()) ?: listOf()
        }
    }

    override fun getApplyAction(aDeletedItemIds: MutableList<String>): Single<Boolean> {
        // Returns a failing Single rather than throwing, so the error reaches the subscriber.
        return Single.error(IllegalStateException("Pick view don't have apply single"))
    }
}
