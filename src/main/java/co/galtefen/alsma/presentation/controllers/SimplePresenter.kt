/*
 * Concrete presenter that forwards every navigation call to parentRouter: back click, each
 * showScreen overload, and the edit-mode and chat-group screens. It also keeps a submit response
 * in a plain field. It never claims back presses and falls back to its own viewType when the base
 * class reports no current view type. It reports the largest possible stack position for any
 * fragment.
 */
package co.galtefen.alsma.presentation.controllers

import android.view.View

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber

import rx.SingleSubscriber

open class SimplePresenter(viewType: IViewType<*>, parameters: Parameters?) : PrimaryContextPresenter(viewType, parameters) {
	override fun performBackClick() = parentRouter.performBackClick()

	override fun showScreen(container: IMediaContainer) = parentRouter.showScreen(container)

	override fun showScreen(containers: List<IMediaContainer>, current: IMediaContainer?) = parentRouter.showScreen(containers, current)

	override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) = parentRouter.showScreen(clickable,parentActionsSubscriber)

	override fun showScreen(viewId: String, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) = parentRouter.showScreen(viewId, parameters, parentActionsSubscriber)

	override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) = parentRouter.showScreen(viewId, parameters, changesSubscriber, parentActionsSubscriber)

	override fun showScreen(viewType: IViewType<out BaseExploreResponse<out Any?>>, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) = parentRouter.showScreen(viewType, parameters, parentActionsSubscriber)

	override fun showScreen(viewType: IViewType<out BaseExploreResponse<out Any?>>, parameters: Parameters, changesCallback: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) = parentRouter.showScreen(viewType, parameters, changesCallback, parentActionsSubscriber)

	override fun showScreen(view: Fragment): Unit = parentRouter.showScreen(view)

	override fun showEditModeScreen(anchor: View) = parentRouter.showEditModeScreen(anchor)

	override fun showChatGroupScreen(chatGroupId: String) = parentRouter.showChatGroupScreen(chatGroupId)

	/**
	 * Always returns false, so this presenter claims no back press itself.
	 */
	override fun onBackPressed() = false

	/**
	 * The value from super is used when it is non-null, and only a null result falls back to the
	 * constructor's viewType.
	 */
	override fun getCurrentViewType(): IViewType<*>? = super.getCurrentViewType() ?: viewType

	/**
	 * Integer.MAX_VALUE is returned whatever fragment is passed, so the argument plays no part.
	 */
	override fun getStackPosition(fragment: Fragment): Int {
		return Integer.MAX_VALUE
	}


	/**
	 * Holds whatever was last passed to setSubmitResponse. It starts as null and is never cleared
	 * by this class.
	 */
	private var submitResponse: SubmitResponse? = null

	override fun getSubmitResponse(): SubmitResponse? = submitResponse

	override fun setSubmitResponse(aSubmitResponse: SubmitResponse?) {
		submitResponse = aSubmitResponse
	}
}
