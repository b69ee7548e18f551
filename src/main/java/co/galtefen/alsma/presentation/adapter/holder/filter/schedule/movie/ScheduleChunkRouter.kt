/*
 * Wraps an optional ScreenCommunication for schedule chunk holders and adds the
 * onScheduleTimeSelected hook, which does nothing until a subclass overrides it. Most navigation,
 * dialog and progress calls are forwarded through ?. calls, so with a null delegate they do
 * nothing and getters return null. Six getters use !! instead and throw when the delegate is null.
 * The view-data getters and setters near the end never reach the delegate: the getters return null
 * and the setters return Unit.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter.schedule.movie

import android.content.DialogInterface

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.FilterScheduleItem
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.alsma.presentation.fragment.universal.form.Form
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.synscript.function.SSFuncInfo
import co.galtefen.alsma.usecase.event.model.ILastEntryFormDataModelsEventsContainer

import rx.Subscription

open class ScheduleChunkRouter(private val screenCommunication: ScreenCommunication?) : ScreenCommunication {
    /**
     * Called by the chunk holder with the tapped item; by default the item is ignored.
     */
    open fun onScheduleTimeSelected(filterScheduleItem: FilterScheduleItem) = Unit

    /**
     * Null when there is no delegate.
     */
    override fun getContext() = screenCommunication?.context

    override fun showAlertDialog(
            message: SR?, messageIdString: String?, messageString: String?,
            okText: SR?, cancelText: SR?,
            onOk: (() -> Unit)?,
            onOkInterface: DialogInterface.OnClickListener?,
            onCancel: (() -> Unit)?
    ) {
        // All arguments are passed on unchanged; with no delegate, no dialog is shown and none of
        // the callbacks run.
        screenCommunication?.showAlertDialog(message, messageIdString, messageString, okText, cancelText, onOk, onOkInterface, onCancel)
    }

    override fun submitActivityAndShowView(aFormView: FormView, model: IFormFieldModel?, form: Form?) {
        screenCommunication?.submitActivityAndShowView(aFormView, model, form)
    }

    override fun showScreen(model: IFormFieldModel?, itemId: String?, screenViewId: String?, viewState: ViewState?) {
        screenCommunication?.showScreen(model, itemId, screenViewId, viewState)
    }

    /**
     * Show and cancel are forwarded separately; nothing here pairs them.
     */
    override fun showProgress() {
        screenCommunication?.showProgress()
    }

    override fun cancelProgress() {
        screenCommunication?.cancelProgress()
    }

    override fun showScreen(viewType: IViewType<*>, parameters: Parameters) {
        screenCommunication?.showScreen(viewType, parameters)
    }

    override fun showScreen(fragment: Fragment) {
        screenCommunication?.showScreen(fragment)
    }

    override fun showScreenBySn(viewSn: String) {
        screenCommunication?.showScreenBySn(viewSn)
    }

    /**
     * Throws NullPointerException if the router was built with a null delegate, unlike the members
     * forwarded with ?.
     */
    override fun getExplorableRouter() = screenCommunication!!.explorableRouter

    override fun showActionSheet(clickable: IClickable) {
        screenCommunication?.showActionSheet(clickable)
    }

    override fun getAttachmentPicker() = screenCommunication!!.attachmentPicker

    override fun getErrorHandler() = screenCommunication!!.errorHandler

    override fun getSynergyErrorHandler() = screenCommunication!!.synergyErrorHandler

    override fun getChatDataProvider() = screenCommunication!!.chatDataProvider

    /**
     * Null with no delegate, the same as the screenComponent, parameters and displayType getters.
     */
    override fun getFilterChangesListener() = screenCommunication?.filterChangesListener

    override fun getScreenComponent() = screenCommunication?.screenComponent

    override fun getParameters() = screenCommunication?.parameters

    override fun clearFiltersViewFilters() {
        screenCommunication?.clearFiltersViewFilters()
    }

    override fun openFiltersOverlay(filters: List<FilterAutocompleteItem>) {
        screenCommunication?.openFiltersOverlay(filters)
    }

    override fun onAddClick() {
        screenCommunication?.onAddClick()
    }

    override fun getDisplayType() = screenCommunication?.displayType

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {
        screenCommunication?.showScreen(clickable, parentActionsSubscriber)
    }

    /**
     * Returns the delegate's result, or null with no delegate, in which case the subscription is
     * handed to nobody.
     */
    override fun addSubscription(subscription: Subscription) = screenCommunication?.addSubscription(subscription)

    /**
     * Throws when either the delegate or its viewType is null.
     */
    override fun getViewType() = screenCommunication?.viewType!!

    override fun getCurrentViewType() = screenCommunication?.currentViewType

    override fun performBackClick() {
        screenCommunication?.performBackClick()
    }

    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {
        screenCommunication?.replaceViewStack(viewType, parameters)
    }

    /**
     * These two lookups never consult the delegate and always return null.
     */
    override fun getDataFromView(viewId: String?, dataName: String, aFuncInfo: SSFuncInfo?): IFormDataModel? = null

    override fun getDataFromViewByMediaItemId(viewId: String?, mediaItemId: String): IFormDataModel? = null

    /**
     * Every setter from here through showFiltersActionSheet does nothing, whatever the delegate.
     */
    override fun setDataForView(viewId: String, dataName: String, data: IFormDataModel?) = Unit

    override fun setDataForViewByMediaItemId(viewId: String, mediaItemId: String, data: IFormDataModel?) = Unit

    override fun setItemLayout(classificationValue: String) = Unit

    override fun setItemPositionToLayout(itemPosition: Int) = Unit

    override fun setMediaItemMode(aViewId: String?, aMediaItemId: String, aModeID: ClassificationValueConstants.ModeID?) = Unit

    override fun setLastEntryFormDataModelsEventsContainer(aEventsContainer: ILastEntryFormDataModelsEventsContainer?) = Unit

    /**
     * No filters action sheet is shown from here, even when a delegate exists.
     */
    override fun showFiltersActionSheet(filterItems: List<FilterItem>, aFilterChangesListener: FilterChangesListener?) = Unit

    /**
     * Unlike the no-ops above, filter removal is forwarded to the delegate.
     */
    override fun removeFiltersViewFilter(filterItem: IFilterItem, filterParameter: IItemIdentificable) {
        screenCommunication?.removeFiltersViewFilter(filterItem, filterParameter)
    }
}
