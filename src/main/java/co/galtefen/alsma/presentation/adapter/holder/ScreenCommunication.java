/*
 * Gives adapters and view holders one handle on the screen that hosts them. Through it they can
 * push or replace screens, show dialogs and action sheets, and change the filter views. They can
 * also pass data between views by data name or by media item id, and reach shared services such as
 * the error handlers, the routers and the chat data provider.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.IProgressIndicator;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.error.SynergyErrorHandler;
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker;
import co.galtefen.alsma.presentation.fragment.universal.form.Form;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.synscript.function.SSFuncInfo;
import co.galtefen.alsma.usecase.event.model.ILastEntryFormDataModelsEventsContainer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Contract a screen gives to its adapters and holders for navigation, dialogs, filters, view data
 * and shared services.
 */
public interface ScreenCommunication extends IProgressIndicator {

    /**
     * Gives three alternative message sources and two alternative OK callbacks; every parameter is
     * nullable.
     */
    void showAlertDialog(SR message, String messageIdString, String messageString,
                         SR okText, SR cancelText,
                         Function0<Unit> onOk, DialogInterface.OnClickListener onOkInterface, Function0<Unit> onCancel);

    void showActionSheet(IClickable clickable);

    void showFiltersActionSheet(List<? extends FilterItem> filterItems, FilterChangesListener aFilterChangesListener);

    void clearFiltersViewFilters();

    void removeFiltersViewFilter(IFilterItem filterItem, IItemIdentificable filterParameter);

    void openFiltersOverlay(List<? extends FilterAutocompleteItem> filters);

    /**
     * The showScreen overloads open a screen from a view type with its parameters, from a ready
     * fragment, from a view sn string, or from a clickable together with a
     * ParentActionsSubscriber.
     */
    void showScreen(IViewType<?> viewType, Parameters parameters);

    void showScreen(Fragment fragment);

    void showScreenBySn(String viewSn);

    void showScreen(IClickable clickable, ParentActionsSubscriber parentActionsSubscriber);

    void performBackClick();

    /**
     * Returns the composite the subscription was added to, so callers can tie its lifetime to the
     * screen.
     */
    CompositeSubscription addSubscription(Subscription subscription);

    /**
     * Opens the screen for one item of a form field, identified by item id and screen view id, in
     * the given view state.
     */
    void showScreen(IFormFieldModel model, String itemId, String screenViewId, ViewState viewState);

    /**
     * May be null, unlike getCurrentViewType, which must always return a value.
     */
    DisplayType getDisplayType();

    Parameters getParameters();

    IViewType<?> getViewType();

    ErrorHandler getErrorHandler();

    SynergyErrorHandler getSynergyErrorHandler();

    FilterChangesListener getFilterChangesListener();

    /**
     * Runs the screen's add action.
     */
    void onAddClick();

    IExplorableRouter getExplorableRouter();

    IAttachmentPicker getAttachmentPicker();

    Context getContext();

    ScreenComponent getScreenComponent();

    IChatDataProvider getChatDataProvider();

    void setLastEntryFormDataModelsEventsContainer(ILastEntryFormDataModelsEventsContainer aEventsContainer);

    IViewType<?> getCurrentViewType();

    void submitActivityAndShowView(FormView aFormView, IFormFieldModel model, Form form);

    /**
     * Reads named data from the view with viewId; viewId may be null, and aFuncInfo is optional
     * context. May answer null.
     */
    IFormDataModel getDataFromView(String viewId, String dataName, SSFuncInfo aFuncInfo);

    /**
     * Counterpart of getDataFromView: stores data under dataName for the view with viewId.
     */
    void setDataForView(String viewId, String dataName, IFormDataModel data);

    /**
     * Replaces the whole navigation stack with the given screen instead of pushing it.
     */
    void replaceViewStack(IViewType<?> viewType, Parameters parameters);

    /**
     * Looks up data by media item id rather than by data name. May answer null.
     */
    IFormDataModel getDataFromViewByMediaItemId(String viewId, String mediaItemId);

    /**
     * Counterpart of getDataFromViewByMediaItemId: stores data under the media item id for the
     * view with viewId.
     */
    void setDataForViewByMediaItemId(String viewId, String mediaItemId, IFormDataModel data);

    void setItemLayout(String classificationValue);

    void setItemPositionToLayout(int itemPosition);

    void setMediaItemMode(String aViewId, String aMediaItemId, ClassificationValueConstants.ModeID aModeID);
}
