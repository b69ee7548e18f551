/*
 * Implements ScreenCommunication by forwarding almost every call unchanged to the instance given
 * in the constructor, so a subclass of this open class only has to override the calls it wants to
 * change. The wrapper keeps no state of its own beyond that reference. Nearly every getter returns
 * whatever the wrapped object returns, and every action is delegated to it. The two exceptions are
 * setItemPositionToLayout and setLastEntryFormDataModelsEventsContainer, whose bodies are empty
 * and whose arguments are dropped. The wrapped instance stays reachable through
 * wrappedScreenCommunication.
 */
package co.galtefen.alsma.presentation.adapter.holder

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
 * The wrapped instance is fixed at construction and never replaced, so all delegation targets one
 * object for the wrapper's whole life.
 */
open class SimpleScreenCommunicationWrapper(private val screenCommunication: ScreenCommunication) : ScreenCommunication {

    override fun getContext(): Context {
        return screenCommunication.getContext()
    }

    override fun getExplorableRouter(): IExplorableRouter? {
        return screenCommunication.getExplorableRouter()
    }

    override fun getAttachmentPicker(): IAttachmentPicker {
        return screenCommunication.getAttachmentPicker()
    }

    override fun getErrorHandler(): ErrorHandler {
        return screenCommunication.getErrorHandler()
    }

    override fun getSynergyErrorHandler(): SynergyErrorHandler {
        return screenCommunication.getSynergyErrorHandler()
    }

    override fun getChatDataProvider(): IChatDataProvider {
        return screenCommunication.getChatDataProvider()
    }

    override fun getFilterChangesListener(): FilterChangesListener {
        return screenCommunication.getFilterChangesListener()
    }

    override fun getScreenComponent(): ScreenComponent {
        return screenCommunication.getScreenComponent()
    }

    /**
     * The property-style access calls the wrapped object's getParameters() on every call, so
     * nothing is cached here.
     */
    override fun getParameters(): Parameters =
        screenCommunication.parameters

    override fun clearFiltersViewFilters() {
        screenCommunication.clearFiltersViewFilters()
    }

    override fun openFiltersOverlay(filters: List<FilterAutocompleteItem>) {
        screenCommunication.openFiltersOverlay(filters)
    }

    override fun removeFiltersViewFilter(filterItem: IFilterItem, filterParameter: IItemIdentificable) {
        screenCommunication.removeFiltersViewFilter(filterItem, filterParameter)
    }

    /**
     * By default the classification value is passed through unchanged, and a subclass can override
     * this to pick a different layout.
     */
    override open fun setItemLayout(classificationValue: String) {
        screenCommunication.setItemLayout(classificationValue)
    }

    /**
     * Unlike its neighbours, this call is not forwarded, so the wrapped object never learns the
     * item position unless a subclass overrides it.
     */
    override fun setItemPositionToLayout(itemPosition: Int) {  }

    override fun setMediaItemMode(aViewId: String?, aMediaItemId: String, aModeID: ClassificationValueConstants.ModeID?) {
        screenCommunication.setMediaItemMode(aViewId, aMediaItemId, aModeID)
    }

    /**
     * The getter returns the same object passed to the constructor, so calls made through it skip
     * any overrides a subclass adds to this wrapper.
     */
    val wrappedScreenCommunication: ScreenCommunication
        get() = screenCommunication

    override fun showProgress() {
        screenCommunication.showProgress()
    }

    override fun cancelProgress() {
        screenCommunication.cancelProgress()
    }

    /**
     * The subscription is stored in the wrapped object's CompositeSubscription, which is what gets
     * returned; the wrapper holds no subscriptions itself.
     */
    override fun addSubscription(subscription: Subscription): CompositeSubscription {
        return screenCommunication.addSubscription(subscription)
    }

    /**
     * Each of the four showScreen overloads forwards to the overload with the same signature on
     * the wrapped object.
     */
    override fun showScreen(viewType: IViewType<*>, parameters: Parameters) {
        screenCommunication.showScreen(viewType, parameters)
    }

    override fun showScreen(fragment: Fragment) {
        screenCommunication.showScreen(fragment)
    }

    override fun showScreenBySn(viewSn: String) {
        screenCommunication.showScreenBySn(viewSn)
    }

    /**
     * All eight arguments are passed on in the same order with no defaults applied, so the choice
     * among message, messageIdString and messageString is made by the wrapped implementation.
     */
    override fun showAlertDialog(message: SR?, messageIdString: String?, messageString: String?, okText: SR?, cancelText: SR?, onOk: (() -> Unit)?, onOkInterface: DialogInterface.OnClickListener?, onCancel: (() -> Unit)?) {
        screenCommunication.showAlertDialog(message, messageIdString, messageString, okText, cancelText, onOk, onOkInterface, onCancel)
    }

    override fun showActionSheet(clickable: IClickable) {
        screenCommunication.showActionSheet(clickable)
    }

    /**
     * The listener may be null and is forwarded as-is; no fallback to getFilterChangesListener()
     * is applied here.
     */
    override fun showFiltersActionSheet(filterItems: List<FilterItem>, aFilterChangesListener: FilterChangesListener?) {
        screenCommunication.showFiltersActionSheet(filterItems, aFilterChangesListener)
    }

    override fun submitActivityAndShowView(aFormView: FormView, model: IFormFieldModel?, form: Form?) {
        screenCommunication.submitActivityAndShowView(aFormView, model, form)
    }

    override fun showScreen(model: IFormFieldModel?, itemId: String?, screenViewId: String?, viewState: ViewState?) {
        screenCommunication.showScreen(model, itemId, screenViewId, viewState)
    }

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {
        screenCommunication.showScreen(clickable, parentActionsSubscriber)
    }

    override fun performBackClick() {
        screenCommunication.performBackClick()
    }

    override fun onAddClick() {
        screenCommunication.onAddClick()
    }

    /**
     * Both this getter and getViewType may return null, exactly when the wrapped object's getter
     * does.
     */
    override fun getDisplayType(): DisplayType? =
        screenCommunication.displayType

    override fun getViewType(): IViewType<*>? =
        screenCommunication.viewType

    /**
     * Unlike getViewType, this getter's result is declared non-null.
     */
    override fun getCurrentViewType(): IViewType<*> {
        return screenCommunication.getCurrentViewType()
    }

    /**
     * viewId is nullable here but non-null in setDataForView, and aFuncInfo is passed through
     * untouched.
     */
    override fun getDataFromView(viewId: String?, dataName: String, aFuncInfo: SSFuncInfo?): IFormDataModel? {
        return screenCommunication.getDataFromView(viewId, dataName, aFuncInfo)
    }

    override fun setDataForView(viewId: String, dataName: String, data: IFormDataModel?) {
        screenCommunication.setDataForView(viewId, dataName, data)
    }

    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {
        screenCommunication.replaceViewStack(viewType, parameters)
    }

    /**
     * The media-item variants mirror getDataFromView and setDataForView, but they address data by
     * media item id rather than by data name.
     */
    override fun getDataFromViewByMediaItemId(viewId: String?, mediaItemId: String): IFormDataModel? {
        return screenCommunication.getDataFromViewByMediaItemId(viewId, mediaItemId)
    }

    override fun setDataForViewByMediaItemId(viewId: String, mediaItemId: String, data: IFormDataModel?) {
        screenCommunication.setDataForViewByMediaItemId(viewId, mediaItemId, data)
    }

    /**
     * This call is not forwarded either, so the events container is discarded and the wrapped
     * object keeps whatever container it already had.
     */
    override fun setLastEntryFormDataModelsEventsContainer(aEventsContainer: ILastEntryFormDataModelsEventsContainer?) {  }
}
