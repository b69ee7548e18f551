/*
 * Action that, for a ListPresenter only, clears its search and then forces a reload with true;
 * other presenters are ignored.
 */
package co.galtefen.alsma.presentation.parent_action

import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.ListPresenter

class ReloadDataParentAction : ParentAction {
    override fun applyAction(basePresenter: BasePresenter) {
        if (basePresenter is ListPresenter) {
            basePresenter.clearSearch()
            basePresenter.forceReload(true)
        }
    }
}
