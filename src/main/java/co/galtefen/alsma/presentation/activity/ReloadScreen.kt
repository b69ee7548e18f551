/*
 * Hands its arguments unchanged to showScreen, so a reload takes the same path, with the same
 * subscribers, as the first opening.
 */
package co.galtefen.alsma.presentation.activity

import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber

import rx.SingleSubscriber

/**
 * Opens the same view again with the same arguments, once the device is back online.
 */
fun AuthActivity.reloadScreen(
  viewId: String,
  parameters: Parameters,
  changesSubscriber: SingleSubscriber<Boolean>?,
  parentActionsSubscriber: ParentActionsSubscriber?
) {
  showScreen(viewId, parameters, changesSubscriber, parentActionsSubscriber)
}
