/*
 * Wraps another ScreenCommunication and passes most calls straight to it, so code holding this
 * wrapper can still navigate, show dialogs and progress, and reach error handlers, filters and
 * context. Calls that read or write data of other views, set media item modes or change item
 * layout are handled here instead: getters return null and setters do nothing. The class is open,
 * and onItemSelected is an empty hook that subclasses can fill in. getBasePresenter exposes the
 * wrapped router only when it is a BasePresenter.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.table

import android.content.Context
import android.content.DialogInterface

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.model.DisplayType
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
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.error.SynergyErrorHandler
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker
import co.galtefen.alsma.presentation.fragment.universal.form.Form
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.synscript.function.SSFuncInfo
import co.galtefen.alsma.usecase.event.model.ILastEntryFormDataModelsEventsContainer

import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Every forwarding member reads the wrapped router at call time, so the values returned follow
 * that router's current state.
 */
open class TableViewHolderRouter(
    private val router: ScreenCommunication
) : ScreenCommunication {
    /**
     * Errors raised through this wrapper reach the same handler the wrapped router exposes.
     */
    override fun getErrorHandler(): ErrorHandler? {
        return router.errorHandler
    }

    /**
     * Forwarded in the same way as the plain error handler.
     */
    override fun getSynergyErrorHandler(): SynergyErrorHandler? {
        return router.synergyErrorHandler
    }

    override fun getChatDataProvider(): IChatDataProvider? {
        return router.chatDataProvider
    }

    /**
     * Writes addressed by view and media item id are dropped, so content behind this wrapper
     * cannot push data into other views.
     */
    override fun setDataForViewByMediaItemId(viewId: String, mediaItemId: String, data: IFormDataModel?) {
    }

    /**
     * The subscription is registered with the wrapped router, and whatever composite it returns is
     * passed back unchanged.
     */
    override fun addSubscription(subscription: Subscription): CompositeSubscription? {
        return router.addSubscription(subscription)
    }

    override fun getFilterChangesListener(): FilterChangesListener? {
        return router.filterChangesListener
    }

    override fun getViewType(): IViewType<*>? {
        return router.viewType
    }

    override fun getCurrentViewType(): IViewType<*>? {
        return router.currentViewType
    }
    /**
     * Always null, so lookups of another view's data by media item id find nothing through this
     * wrapper.
     */
    override fun getDataFromViewByMediaItemId(viewId: String?, mediaItemId: String): IFormDataModel? {
        return null
    }

    /**
     * Screen navigation, including every showScreen overload below, goes to the wrapped router
     * unchanged.
     */
    override fun showScreenBySn(viewSn: String) {
        router.showScreenBySn(viewSn)
    }

    override fun getExplorableRouter(): IExplorableRouter? {
        return router.explorableRouter
    }

    override fun getContext(): Context? {
        return router.context
    }

    /**
     * Back navigation and the progress calls below act on the wrapped router's screen.
     */
    override fun performBackClick() {
        router.performBackClick()
    }

    override fun showProgress() {
        router.showProgress()
    }

    override fun cancelProgress() {
        router.cancelProgress()
    }

    override fun getAttachmentPicker(): IAttachmentPicker? {
        return router.attachmentPicker
    }

    /**
     * All eight arguments, including both ok callbacks and the cancel callback, are passed through
     * in the same order.
     */
    override fun showAlertDialog(message: SR?, messageIdString: String?, messageString: String?, okText: SR?, cancelText: SR?, onOk: (() -> Unit)?, onOkInterface: DialogInterface.OnClickListener?, onCancel: (() -> Unit)?) {
        router.showAlertDialog(message, messageIdString, messageString, okText, cancelText, onOk, onOkInterface, onCancel)
    }

    override fun submitActivityAndShowView(aFormView: FormView, model: IFormFieldModel?, form: Form?) {
        router.submitActivityAndShowView(aFormView, model, form)
    }

    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {
        router.replaceViewStack(viewType, parameters)
    }

    override fun showScreen(viewType: IViewType<*>, parameters: Parameters) {
        router.showScreen(viewType, parameters)
    }

    override fun showScreen(model: IFormFieldModel?, itemId: String?, screenViewId: String?, viewState: ViewState?) {
        router.showScreen(model, itemId, screenViewId, viewState)
    }

    override fun showActionSheet(clickable: IClickable) {
        router.showActionSheet(clickable)
    }

    /**
     * The listener argument is forwarded as given, even when it is null.
     */
    override fun showFiltersActionSheet(filterItems: List<FilterItem>, aFilterChangesListener: FilterChangesListener?) {
        router.showFiltersActionSheet(filterItems, aFilterChangesListener)
    }

    override fun getScreenComponent(): ScreenComponent? {
        return router.screenComponent
    }

    override fun getParameters(): Parameters? {
        return router.parameters
    }

    override fun showScreen(fragment: Fragment) {
        router.showScreen(fragment)
    }

    /**
     * Always null, whatever view id, data name or function info is passed.
     */
    override fun getDataFromView(viewId: String?, dataName: String, aFuncInfo: SSFuncInfo?): IFormDataModel? {
        return null
    }

    /**
     * Ignored, matching the other per-view data setters.
     */
    override fun setDataForView(viewId: String, dataName: String, data: IFormDataModel?) {

    }

    /**
     * Filter view changes, unlike per-view data writes, still reach the wrapped router.
     */
    override fun clearFiltersViewFilters() {
           router.clearFiltersViewFilters()
    }

    override fun openFiltersOverlay(filters: List<FilterAutocompleteItem>) {
      router.openFiltersOverlay(filters)
    }

    override fun removeFiltersViewFilter(filterItem: IFilterItem, filterParameter: IItemIdentificable) {
      router.removeFiltersViewFilter(filterItem, filterParameter)
    }

    override fun onAddClick() {
      router.onAddClick()
    }

    /**
     * The container is discarded and never passed to the wrapped router.
     */
    override fun setLastEntryFormDataModelsEventsContainer(aEventsContainer: ILastEntryFormDataModelsEventsContainer?) {

    }

    /**
     * Mode changes for media items are ignored here.
     */
    override fun setMediaItemMode(aViewId: String?, aMediaItemId: String, aModeID: ClassificationValueConstants.ModeID?) {
    }

    /**
     * Empty hook that subclasses can override to react to a selected item id; nothing in this
     * class calls it.
     */
    open fun onItemSelected(itemId: String) {

    }

    override fun getDisplayType(): DisplayType? {
        return router.displayType
    }

    /**
     * Returns the wrapped router only when it is itself a BasePresenter, otherwise null; the safe
     * cast never throws.
     */
    fun getBasePresenter(): BasePresenter? = router as? BasePresenter
      
    /**
     * Requests to move the item position in the layout are ignored.
     */
    override fun setItemPositionToLayout(itemPosition: Int) {

    }

    /**
     * Layout changes by classification value are ignored as well.
     */
    override fun setItemLayout(classificationValue: String) {

    }

    /**
     * The clickable and its parent actions subscriber are forwarded together, and a null
     * subscriber passes through as is.
     */
    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {
        router.showScreen(clickable, parentActionsSubscriber)
    }
}
