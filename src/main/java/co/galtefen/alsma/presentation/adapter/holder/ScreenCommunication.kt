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
import co.galtefen.alsma.presentation.IProgressIndicator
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
 * Contract a screen gives to its adapters and holders for navigation, dialogs, filters, view data
 * and shared services.
 */
interface ScreenCommunication : IProgressIndicator {

    /**
     * Gives three alternative message sources and two alternative OK callbacks; every parameter is
     * nullable.
     */
    fun showAlertDialog(message: SR?, messageIdString: String?, messageString: String?,
                        okText: SR?, cancelText: SR?,
                        onOk: (() -> Unit)?, onOkInterface: DialogInterface.OnClickListener?, onCancel: (() -> Unit)?)

    fun showActionSheet(clickable: IClickable)

    fun showFiltersActionSheet(filterItems: List<FilterItem>, aFilterChangesListener: FilterChangesListener?)

    fun clearFiltersViewFilters()

    fun removeFiltersViewFilter(filterItem: IFilterItem, filterParameter: IItemIdentificable)

    fun openFiltersOverlay(filters : List<FilterAutocompleteItem>)

    fun showScreen(viewType: IViewType<*>, parameters: Parameters)

    fun showScreen(fragment: Fragment)

    fun showScreenBySn(viewSn: String)

    fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?)

    fun performBackClick()

    /**
     * Returns the composite the subscription was added to, so callers can tie its lifetime to the
     * screen.
     */
    fun addSubscription(subscription: Subscription): CompositeSubscription

    /**
     * itemId defaults to null; since later parameters have no defaults, callers omitting it must
     * name the following arguments.
     */
    fun showScreen(model: IFormFieldModel?, itemId: String? = null, screenViewId: String?, viewState: ViewState?)

    /**
     * Nullable, unlike getCurrentViewType, which must always return a value.
     */
    val displayType: DisplayType?

    val parameters: Parameters

    val viewType: IViewType<*>?

    fun getErrorHandler() : ErrorHandler

    fun getSynergyErrorHandler() : SynergyErrorHandler

    fun getFilterChangesListener(): FilterChangesListener

    fun onAddClick()

    fun getExplorableRouter(): IExplorableRouter?

    fun getAttachmentPicker(): IAttachmentPicker

    fun getContext(): Context

    fun getScreenComponent(): ScreenComponent

    fun getChatDataProvider() : IChatDataProvider

    fun setLastEntryFormDataModelsEventsContainer(aEventsContainer: ILastEntryFormDataModelsEventsContainer?)

    fun getCurrentViewType(): IViewType<*>

    fun submitActivityAndShowView(aFormView: FormView, model: IFormFieldModel?, form: Form?)

    /**
     * Reads named data from the view with viewId; viewId may be null, and aFuncInfo is optional
     * context.
     */
    fun getDataFromView(viewId: String?, dataName: String, aFuncInfo: SSFuncInfo?): IFormDataModel?

    fun setDataForView(viewId: String, dataName: String, data: IFormDataModel?)

    /**
     * Replaces the whole navigation stack with the given screen instead of pushing it.
     */
    fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters)

    /**
     * Looks up data by media item id rather than by data name.
     */
    fun getDataFromViewByMediaItemId(viewId: String?, mediaItemId: String): IFormDataModel?

    fun setDataForViewByMediaItemId(viewId: String, mediaItemId: String, data: IFormDataModel?)

    fun setItemLayout(classificationValue: String)

    fun setItemPositionToLayout(itemPosition: Int)

    fun setMediaItemMode(aViewId: String?, aMediaItemId: String, aModeID: ClassificationValueConstants.ModeID?)
}
