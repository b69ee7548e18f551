/*
 * Carries an optional itemId; applyAction does nothing, and the class is open for subclasses.
 */
package co.galtefen.alsma.presentation.parent_action

import co.galtefen.alsma.presentation.controllers.BasePresenter

open class SaveItemIdFromSubmit(val itemId: String?) : ParentAction {
    override fun applyAction(basePresenter: BasePresenter) = Unit
}
