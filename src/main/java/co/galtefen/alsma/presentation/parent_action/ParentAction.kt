/*
 * Contract for an action that is applied to a BasePresenter.
 */
package co.galtefen.alsma.presentation.parent_action

import co.galtefen.alsma.presentation.controllers.BasePresenter

interface ParentAction {
    fun applyAction(basePresenter: BasePresenter)
}
