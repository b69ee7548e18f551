package co.galtefen.alsma.presentation.activity

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber

import rx.SingleSubscriber

/**
 * Builds the screen of a loaded view; an offline view gives the offline holder fragment.
 */
fun AuthActivity.fragmentFor(
  parameters: Parameters,
  changesSubscriber: SingleSubscriber<Boolean>?,
  parentActionsSubscriber: ParentActionsSubscriber?,
  viewInfo: IViewType<*>
): Fragment = viewInfo.provideView(parameters, changesSubscriber, parentActionsSubscriber)
