/*
 * Drives a list screen by binding a RecyclerView adapter to the load, pick, filter and event
 * delegates that the ContentPresenter base class holds and looks up by class. The adapter's
 * runtime type chooses the reload path: an IDataAdapter refreshes itself, and any other adapter is
 * reloaded through an IListLoadDelegate or IEndlessListLoadDelegate. setAdapter registers the
 * presenter as the endless adapter's events listener, onViewAttach hands the adapter to the layout
 * manager, and onViewDetach takes it back. onAttach must run first, because it supplies the view
 * info interactor and chat provider that later calls use. The presenter also shows dialogs, action
 * sheets and filter pickers, submits form activities, handles QR scan results, and updates ad
 * ideas by media item id. The adapter, the open filter consumer and the pending item layout
 * position are shared state that several of these paths read and write.
 */
package co.galtefen.alsma.presentation.controllers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IIdentifiable;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.data.model.ad.ViewAdIdea;
import co.galtefen.alsma.data.model.classification.event.model.EventModelType;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.ForwardFieldsStyle;
import co.galtefen.alsma.data.model.form.style.wow.SubmitToSelectorStyle;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.device.UpdateByItemId;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.StructuredTableExploreResponse;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.NewQRScannerActivity;
import co.galtefen.alsma.presentation.adapter.ILoadMore;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.base2.adapter.view.ViewableEndlessDataAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.FilterDataConsumer;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.RefreshOnBackActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.MultiplePickActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.SinglePickActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.events.EventModelDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDataConsumerDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegateNew;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.MultiplePickChangeDelegate;
import co.galtefen.alsma.presentation.dialog.action_sheet.ViewTypeContainerBottomActionSheet;
import co.galtefen.alsma.presentation.dialog.action_sheet.filter.FiltersActionSheet;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListableLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.form.SimpleSubmitResultEventHandler;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.EndlessAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewMoreAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter;
import co.galtefen.alsma.presentation.fragment.universal.form.Form;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView;
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement;
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType;
import co.galtefen.alsma.presentation.model.view.type.table.TableItemsDataModelsParser;
import co.galtefen.alsma.presentation.model.view.type.table.TableLayoutElement;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.usecase.submit.SubmitActivityResultUseCase;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.NativeDatePickerHelper;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Acts as the events listener for endless adapters, handles general progress and "view more"
 * events, and pages the list on loadMore. It also answers selection queries by forwarding them to
 * the multiple-pick delegates.
 */
public class ListPresenter extends ContentPresenter
        implements IDataEndlessAdapterEventsListener,
        EndlessAdapter.IGeneralProgressListener, ViewMoreAdapterEventsListener,
        ILoadMore, ISelectItemsController {
    /**
     * Set in onAttach and null before it; showActionSheet uses it to resolve a view by id.
     */
    protected ViewInfoInteractor mViewInfoInteractor;
    /**
     * -1 means no position has been chosen yet; setItemPositionToLayout stores a position and
     * setItemLayout later passes it to the ViewTypesAdapter.
     */
    int itemPositionToLayout = -1;
    /**
     * May be null; its runtime type decides whether reloads go to the adapter itself or to a load
     * delegate.
     */
    private RecyclerView.Adapter mAdapter;
    private IChatDataProvider mChatDataProvider;
    /**
     * Points to the filters action sheet only while that sheet is open; its dismiss callback sets
     * this back to null, and onSuccessDataLoad feeds autocomplete filters into it.
     */
    private FilterDataConsumer mFilterDataConsumer;
    /**
     * Created on first use by getSimpleSubmitHandler and reused for every later submit.
     */
    private SimpleSubmitResultEventHandler mSubmitResultHandler;

    public ListPresenter(IViewType viewType, Parameters parameters) {
        super(viewType, parameters);
    }

    /**
     * Unlike setAdapter, this constructor stores the adapter without registering the presenter as
     * its events listener.
     */
    public ListPresenter(IViewType viewType, Parameters parameters, RecyclerView.Adapter adapter) {
        super(viewType, parameters);
        this.mAdapter = adapter;
    }

    @Override
    public void onAttach(Context ctx, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
        super.onAttach(ctx, screenComponent, parentRouter);
        // Both dependencies come from the screen component, so they stay null until the presenter
        // is attached.
        this.mChatDataProvider = screenComponent.provideChatDataProvider();
        mViewInfoInteractor = screenComponent.getViewInfoInteractor();
    }

    @Override
    public IChatDataProvider getChatDataProvider() {
        return mChatDataProvider;
    }

    /**
     * Registers this presenter as the events listener for the two endless adapter kinds, so their
     * load callbacks (onStartDataLoad, onSuccessDataLoad, onErrorDataLoad and the "more" variants)
     * arrive here. Other adapters are only stored. The adapter reaches the layout manager only in
     * onViewAttach.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;

        if (adapter != null && adapter instanceof BaseEndlessAdapter) {
            ((BaseEndlessAdapter) adapter).setEventsListener(this);
        } else if (adapter != null && adapter instanceof ViewableEndlessDataAdapter) {
            ((ViewableEndlessDataAdapter) adapter).setEventsListener(this);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * The cast assumes the attached manager is a ListLayoutManager; with no manager attached the
     * call does nothing.
     */
    public void scrollTo(int position, boolean smoothly) {
        LayoutManager manager = getLayoutManager();
        if (manager != null) ((ListLayoutManager) manager).scrollTo(position, smoothly);
    }

    public void checkRefresh() {
        // Runs only when a RefreshOnBackActionDelegate is registered; otherwise nothing happens.
        getSingleDelegate(RefreshOnBackActionDelegate.class)
                .executeIfPresent(RefreshOnBackActionDelegate::refresh);
    }

    @Override
    public void onDataChanged(boolean aCanReloadData) {
        // When aCanReloadData is false, the change is ignored.
        if (aCanReloadData) {
            final RecyclerView.Adapter adapter = this.mAdapter;
            if (adapter != null && adapter instanceof IDataAdapter) {
                ((IDataAdapter) adapter).refresh();
            } else {
                // For any adapter that is not an IDataAdapter, including a null adapter, the load
                // delegate reloads the data seamlessly.
                getSingleDelegate(IListLoadDelegate.class)
                        .ifPresent(IListLoadDelegate::seamlessReload);
            }
        }
    }

    /**
     * Replacement applies when data comes through an EndlessListLoadDelegate or an
     * EndlessListLoadDelegateNew. The adapter is cleared before the new response is fed in, so old
     * rows are not mixed with the new ones.
     */
    public void onReplaceData(IExploreResponse newExploreResponse) {
        // Runs only when the adapter is not an IDataAdapter. Each cast assumes the adapter matches
        // the delegate kind: ListEndlessAdapter goes with EndlessListLoadDelegate, and
        // ViewTypesAdapter goes with EndlessListLoadDelegateNew. A delegate of any other kind does
        // nothing.
        if (!(mAdapter instanceof IDataAdapter)) {
            getSingleDelegate(IEndlessListLoadDelegate.class)
                    .ifPresent(listLoadDelegate -> {
                        if (listLoadDelegate instanceof EndlessListLoadDelegate) {
                            EndlessListLoadDelegate dele = (EndlessListLoadDelegate) listLoadDelegate;
                            ((ListEndlessAdapter) getAdapter()).clear();
                            dele.onReplaceData(newExploreResponse);
                        } else if (listLoadDelegate instanceof EndlessListLoadDelegateNew) {
                            ((ViewTypesAdapter) getAdapter()).clear();
                            ((EndlessListLoadDelegateNew) listLoadDelegate).onReplaceData(newExploreResponse);
                        }
                    });
        }
    }

    @Override
    public void forceReloadDataForSearch() {
        // Unlike forceReload, this always goes to the load delegate, even for an IDataAdapter, and
        // passes withProgress as false.
        getSingleDelegate(IListLoadDelegate.class)
                .ifPresent(listLoadDelegate -> listLoadDelegate.forceReload(false));
    }

    @Override
    public void forceReload(boolean withProgress) {
        // An IDataAdapter refreshes itself and ignores withProgress; any other adapter reloads
        // through the delegate, which receives the flag.
        final RecyclerView.Adapter adapter = this.mAdapter;
        if (!(adapter instanceof IDataAdapter)) {
            getSingleDelegate(IListLoadDelegate.class)
                    .ifPresent(listLoadDelegate -> listLoadDelegate.forceReload(withProgress));
        } else {
            ((IDataAdapter) adapter).refresh();
        }
    }

    /**
     * Uses the same routing as forceReload, but the delegate path calls seamlessReload instead of
     * a forced reload.
     */
    public void seamlessReload() {
        final RecyclerView.Adapter adapter = this.mAdapter;
        if (!(adapter instanceof IDataAdapter)) {
            getSingleDelegate(IListLoadDelegate.class)
                    .ifPresent(IListLoadDelegate::seamlessReload);
        } else {
            ((IDataAdapter) adapter).refresh();
        }
    }

    @Override
    public void onViewAttach(LayoutManager manager, Bundle savedInstanceState) {
        super.onViewAttach(manager, savedInstanceState);

        ((ListableLayoutManager) manager).setAdapter(mAdapter);
    }

    @Override
    public void onViewDetach() {
        LayoutManager manager = getLayoutManager();

        // Unbinds the adapter from the view, the reverse of onViewAttach, so the detached layout
        // manager no longer holds it.
        if (manager != null) ((ListableLayoutManager) manager).setAdapter(null);
        super.onViewDetach();
    }

    /**
     * Paging start needs no handling here; the load delegates manage their own progress.
     */
    @Override
    public void onStartMoreDataLoad() {

    }

    @Override
    public void onErrorMoreDataLoad(Throwable throwable) {
        // Paging failures are only logged; recovery goes through onTryAgain.
        Timber.e(throwable, "Error load more data");
    }

    @Override
    public void onSuccessMoreDataLoad() {

    }

    @Override
    public void onStartDataLoad(int filtersLoad) {

    }

    @Override
    public void onSuccessDataLoad(IExploreResponse exploreResponse, int filtersLoad) {
        // The add button shows only when the response allows adding and the view type has a
        // non-empty newable view id. For example, isCanAdd true with an empty id gives false.
        SearchViewConfiguration configuration = getSearchViewConfiguration();
        if (configuration != null) {
            configuration.setHasAddButton(exploreResponse.getExploreAccessItem().isCanAdd()
                    && !TextUtils.isEmpty(getViewType().getNewableViewId()));
        }
        // Passes the response to every registered IListDataDependableDelegate, so each one can
        // update its own state from the new page.
        getDelegates(IListDataDependableDelegate.class)
                .forEach(l -> l.onSuccessDataLoad(exploreResponse, filtersLoad));
        // Feeds only while a filters sheet is open. A null autocomplete list becomes an empty
        // list, so the consumer always receives a list.
        if (mFilterDataConsumer != null && exploreResponse != null) {
            List filters = exploreResponse.getFiltersAutocomplete();
            if (filters == null) filters = Collections.emptyList();
            mFilterDataConsumer.feed(filters);
        }
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, int filtersLoad) {
        Timber.e(throwable, "Error load data");
    }

    /**
     * Starts the apply step on every registered SinglePickActionApplyDelegate.
     */
    public void onSave() {
        getDelegates(SinglePickActionApplyDelegate.class)
                .forEach(SinglePickActionApplyDelegate::onStartApply);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the QR scanner activity is handled here; all other results
        // stop after the super call.
        if (requestCode != NewQRScannerActivity.REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return;
        }

        // Scanned data applies only to structured table view types.
        if (!(getViewType() instanceof StructuredTableViewType)) {
            return;
        }

        // The scanner returns a raw JSON explore response under the "resulting_data" extra, which
        // is parsed into a StructuredTableExploreResponse.
        NewQRScannerActivity.QrScannerActivityResult result = data.getParcelableExtra("resulting_data");
        StructuredTableExploreResponse response = SynergySDK.getInstance().fromJson(result.getRawJsonResponse(),
                StructuredTableExploreResponse.class);

        // Each item is parsed against the current structured table view type before the response
        // replaces the list.
        TableItemsDataModelsParser mParser = new TableItemsDataModelsParser();

        List<StructuredTableItem> items = response.getItems();
        int length = items.size();
        for (int i = 0; i < length; i++) {
            mParser.parse(items.get(i), (StructuredTableViewType) getViewType());
        }

        // Replaces the current rows with the scanned response through onReplaceData, which clears
        // the adapter first.
        if (response != null) {
            onReplaceData(response);
        }

    }

    /**
     * The message is chosen in this order: messageStringOnly is used as is; otherwise the SR
     * message is resolved; otherwise messageString is resolved as a key. For example, with both
     * messageStringOnly and message null and messageString "x", the text is getString("x").
     * Nothing is shown without a context.
     */
    @Override
    public void showAlertDialog(SR message, String messageString,
                                String messageStringOnly, SR okText, SR cancelText,
                                Function0<Unit> onOk, DialogInterface.OnClickListener onOkClick,
                                Function0<Unit> onCancel) {
        Context context = getContext();
        if (context != null) {
            IStringResources stringResources = App.getApplication(context).getStringResources();
            final CharSequence dMessage = messageStringOnly != null ? messageStringOnly :
                    (message == null ? stringResources.getString(messageString) : stringResources.getString(message));
            AlertDialog.Builder builder = DeviceUtils.createAlertDialogBuilder(context)
                    .setMessage(dMessage)
                    .setPositiveButton(stringResources.getString(okText == null ? SR.ok_btn_text : okText),
                            onOkClick == null ? (dialog, which) -> {
                                if (onOk != null) onOk.invoke();
                                dialog.dismiss();
                            } : onOkClick);
            // The negative button is added only when cancelText is given.
            if (cancelText != null) {
                builder.setNegativeButton(stringResources.getString(cancelText), (dialog, which) -> {
                    if (onCancel != null) onCancel.invoke();
                    dialog.dismiss();
                });
            }

            builder.show();
        }
    }

    @Override
    public void showScreenBySn(String viewSymbolicName) {
        // Looks up the view type by symbolic name, then on the main thread shows its view titled
        // with the type's name; lookup errors are only logged.
        SynergySDK.getInstance().getViewTypeBySymbolicName(viewSymbolicName)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(viewType -> {
                    showScreen(viewType.provideView(Parameters.newBuilder()
                            .setTitle(viewType.getName())
                            .build(), null, null));
                }, Timber::e);
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        return getParentRouter();
    }

    @Override
    public void showActionSheet(IClickable clickable) {
        final IClickable.ClickReaction clickReaction = clickable.getClickReaction();
        // Only reaction types 0 and 5 open a sheet; any other reaction type is ignored.
        switch (clickReaction.getReactionType()) {
            case 0:
            case 5:
                final LinkOptionInfo optionInfo = clickReaction.getLinkOptionInfo();
                final Parameters params = Parameters.newBuilder()
                        .itemId(clickable.getItemId())
                        .setContext(clickable.getContext())
                        .build();
                // The view id comes from the link option info when present, otherwise from the
                // reaction's raw data string.
                String viewId = optionInfo == null ? clickReaction.getData() : optionInfo.getViewId();
                // Progress is shown while the view info is being fetched and hidden on
                // unsubscribe; the subscription is tracked so it is released with the presenter.
                addSubscription(mViewInfoInteractor.getViewInfoById(viewId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showProgress)
                        .doOnUnsubscribe(this::cancelProgress)
                        .subscribe(viewType -> {
                                    // The sheet shows the resolved view with the clicked item's id
                                    // and context, on the current view's background image.
                                    final ViewTypeContainerBottomActionSheet actionSheet
                                            = ViewTypeContainerBottomActionSheet.Companion
                                            .newInstance(viewType, params, getViewType().getBgImageUrl());
                                    actionSheet.show(getFragmentManager(), null);
                                }
                                , Timber::e));
                break;
        }
    }

    @Override
    public void showFiltersActionSheet(List<? extends FilterItem> filters, FilterChangesListener aFilterChangesListener) {
        // A date range filter takes precedence: if any filter has type DATE_RANGE, a native date
        // picker opens for the first one instead of the filters sheet.
        FilterItem dateRangeFilterItem = Stream.of(filters)
                .filter(v -> v.getType() == FilterItem.FilterItemType.DATE_RANGE)
                .findFirst().orElse(null);

        if(dateRangeFilterItem != null){
            // The picker notifies both the presenter's own filter listener and the caller's
            // listener, in that order.
            ArrayList<FilterChangesListener> listeners = new ArrayList<>();
            listeners.add(getFilterChangesListener());
            listeners.add(aFilterChangesListener);
            addSubscription(NativeDatePickerHelper.INSTANCE.showDatePickerForFilter(getContext(), dateRangeFilterItem, listeners)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Dialog::show, Timber::e));
        } else {
            FiltersActionSheet newInstance;
            final FilterDataConsumerDelegate dataConsumerDelegate = getSingleDelegate(FilterDataConsumerDelegate.class).orElse(null);

            // Pre-fills the sheet with autocomplete filters from the last response held by
            // FilterDataConsumerDelegate, so values appear before any new load; it stays an empty
            // list when there are none.
            List preAcquire = Collections.emptyList();
            if (dataConsumerDelegate != null && dataConsumerDelegate.getExploreResponse() != null) {
                if (CollectionsUtil.isNotEmpty(dataConsumerDelegate.getExploreResponse().getFiltersAutocomplete())) {
                    preAcquire = dataConsumerDelegate.getExploreResponse().getFiltersAutocomplete();
                }
            }
            newInstance = FiltersActionSheet.Companion
                    .newInstance(getContext(), filters, getViewType().getBgImageUrl(), getFiltersChangesListener(), preAcquire,
                            () -> {
                                // Clears the consumer when the sheet is dismissed, so later loads
                                // do not feed a closed sheet.
                                mFilterDataConsumer = null;
                                return Unit.INSTANCE;
                            });
            // Registers the open sheet as the consumer that onSuccessDataLoad feeds.
            mFilterDataConsumer = newInstance;
            newInstance.show();
        }
    }

    @Override
    public void submitActivityAndShowView(FormView aFormView, IFormFieldModel model, Form form) {
        // The submit runs only after the auth watcher's check passes for the field model.
        Observable.just(model)
                .compose(getAuthWatcher().withAuthChecking())
                .subscribe(m -> {
                    SubmitActivityRequest.Builder builder = SubmitActivityRequest.newBuilder();

                    // The form's own item id wins; the screen parameters' item id is the fallback.
                    builder.itemId(form.getItemId() == null ? getParameters().getItemId() : form.getItemId());

                    // With ForwardFieldsStyle, a form that has an explore item sends the item's id
                    // and its JSON fields, with the form's current values layered on top. Without
                    // an explore item, the form's data models are sent as fields.
                    if (m.getStyle(ForwardFieldsStyle.class).isPresent() && form != null) {
                        StructuredTableItem exploreItem = form.getExploreItemsMap();

                        if (exploreItem != null) {
                            builder.itemId(exploreItem.getId());

                            JsonElement jsonFields = SynergySDK.getInstance().convertToJson(exploreItem);

                            if (jsonFields.isJsonObject()) {
                                // Copies the item's top-level JSON properties into a mutable map,
                                // so form values can overwrite them by key.
                                HashMap<String, JsonElement> fieldJsonMap =
                                        Stream.of(jsonFields.getAsJsonObject().entrySet())
                                                .collect(HashMap::new,
                                                        (hashMap, entry) -> hashMap.put(entry.getKey(), entry.getValue())
                                                );

                                // Current form values overwrite item properties of the same name.
                                // For example, an item with "title":"a" and a form view named
                                // "title" that submits "b" sends "title" as b's JSON.
                                Stream.of(form.getTopFormViews())
                                        .forEach(view -> {
                                            if (view instanceof FormView.HasSubmitData) {
                                                IFormDataModel data = ((FormView.HasSubmitData) view).getSubmitData();
                                                fieldJsonMap.put(view.getFormEntity().getModel().getDataName(), SynergySDK.getInstance().convertToJson(data));
                                            } else if (view instanceof FormView.HasMultipleSubmitData) {
                                                Stream.of(((FormView.HasMultipleSubmitData) view).getSubmitData())
                                                        .forEach(entry -> {
                                                            fieldJsonMap.put(entry.getKey(), SynergySDK.getInstance().convertToJson(entry.getValue()));
                                                        });
                                            }
                                        });

                                builder.fieldsJson(fieldJsonMap);
                            }

                        } else {
                            // A single-value view adds one entry under its model's data name, and
                            // a multi-value view adds all its entries; a later put with the same
                            // key replaces an earlier one.
                            Map<String, IFormDataModel> inject = new HashMap<>();
                            List<FormView> formViews = form.getTopFormViews();

                            if (CollectionsUtils.isNotEmpty(formViews)) {
                                for (FormView view : formViews) {
                                    if (view instanceof FormView.HasSubmitData) {
                                        inject.put(view.getFormEntity().getModel().getDataName(), ((FormView.HasSubmitData) view).getSubmitData());
                                    } else if (view instanceof FormView.HasMultipleSubmitData) {
                                        inject.putAll(((FormView.HasMultipleSubmitData) view).getSubmitData());
                                    } else if (view instanceof NestedViewFormView) {
                                        NestedViewFormView nestedView = (NestedViewFormView) view;

                                        nestedView.shouldSendValuesToMainSubmit();
                                    }
                                }
                            }

                            builder.fields(inject);
                        }
                    }

                    // The selector defaults to the view type's id and name; SubmitToSelectorStyle
                    // replaces the name with the style's value and clears the id, so only the name
                    // is sent.
                    String selectorId = getViewType().getSelectorId();
                    String selectorSn = getViewType().getSelectorName();

                    if (m.getStyle(SubmitToSelectorStyle.class).isPresent()) {
                        selectorSn = m.getStyle(SubmitToSelectorStyle.class).get().getValue();
                        selectorId = null;
                    }

                    // The form's view id wins; the current view type's id is the fallback.
                    String viewId = form.getViewId() == null ? getViewType().getViewId() : form.getViewId();
                    // The activity name is the field model's data name, and the request context
                    // combines the screen context with the model's context.
                    builder.activity(m.getDataName())
                            .viewId(viewId)
                            .selectorId(selectorId)
                            .selectorSn(selectorSn)
                            .setContext(ContextConcatenation.combineContext(getParameters().getContext(), m));

                    // The response is handled by SubmitActivityResultUseCase with the shared
                    // submit handler, the current language (or null) and the form view's
                    // classification list.
                    addSubscription(submitActivity(builder.build())
                            .subscribe(response -> {
                                new SubmitActivityResultUseCase(
                                        response,
                                        m,
                                        getSimpleSubmitHandler(),
                                        SynergySDK.getInstance().getCurrentLanguage().orElse(null),
                                        aFormView.getClassificationList()
                                ).execute();

                            }, e -> {
                                Timber.e(e, "Submitting activity");
                            }));
                }, Timber::e);
    }

    /**
     * Builds the handler once. Result screens get parameters with the response's item id, the
     * current language id and the screen context combined with the view type. Progress is shown
     * and hidden through the presenter.
     */
    private SimpleSubmitResultEventHandler getSimpleSubmitHandler() {
        if (mSubmitResultHandler == null) {
            mSubmitResultHandler = new SimpleSubmitResultEventHandler(this, getExplorableRouter(), null,
                    (response -> {

                        return Parameters.newBuilder()
                                .itemId(response.getItemId())
                                .setLanguageId(SynergySDK.getInstance().getCurrentLanguage().map(LangsEntity::getId).orElse(null))
                                .setContext(ContextConcatenation.combineContext(getParameters().getContext(), getViewType()))
                                .build();

                    }), this::getContext, null,
                    () -> {
                        showProgress();

                        return Unit.INSTANCE;
                    }, () -> {
                cancelProgress();

                return Unit.INSTANCE;
            }) {
                @Override
                public void onReload() {
                    // A reload requested by a submit result forces a reload with progress.
                    ListPresenter.this.forceReload(true);
                }

                @Override
                public void onZoomWebinar(String zoomDataUrl) {
                }
            };
        }
        return mSubmitResultHandler;
    }

    private Single<SubmitResponse> submitActivity(SubmitActivityRequest request) {
        // Moves results to the main thread and shows progress for the duration of the request.
        // Network errors use the try-again policy with argument 1, and API errors show their
        // message.
        return SynergySDK.getInstance().submitActivity(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .compose(getErrorHandler().builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle()
                );
    }

    @Override
    public void showScreen(IViewType<?> viewType, Parameters parameters) {
        // Shows the screen with null as the third argument.
        showScreen(viewType, parameters, null);
    }

    public void clearSearch() {
        // Only a search-view layout manager has a search to clear; with any other manager this
        // does nothing.
        if (getLayoutManager() instanceof SearchViewLayoutManager)
            ((SearchViewLayoutManager) getLayoutManager()).clearSearch();
    }

    @Override
    public void onTryAgain() {
        getSingleDelegate(IListLoadDelegate.class)
                .executeIfPresent(IListLoadDelegate::tryAgain);
    }

    @Override
    public void loadMore() {
        // Non-scrollable view types never page, even if the adapter asks for more.
        if (!getViewType().isScrollable()) return;

        getSingleDelegate(IEndlessListLoadDelegate.class)
                .executeIfPresent(IEndlessListLoadDelegate::loadNextPage);
    }

    @Override
    public void onViewMore() {
        getSingleDelegate(IListLoadDelegate.class)
                .executeIfPresent(IListLoadDelegate::onViewMore);
    }

    /**
     * Returns the view type's filters whose classification hierarchy has a "cross_enrichment"
     * value; with no view type or no filters, it returns an empty list.
     */
    private List<FilterItem> getCrossEnrichmentFilters() {
        IViewType viewType = getViewType();
        if (viewType == null) return Collections.emptyList();
        List<FilterItem> filters = viewType.getFilters();
        if (filters == null) return Collections.emptyList();
        return Stream.of(filters)
                .filter(item -> item.getClassificationValueFromHierarchy("cross_enrichment") != null)
                .toList();
    }

    public List<? extends AdapterDataItem> getAdapterDataItems() {
        // Items are available only from a ViewTypesAdapter; any other adapter gives an empty list.
        if (getAdapter() instanceof ViewTypesAdapter) {
            return ((ViewTypesAdapter) this.getAdapter()).getItems();
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public void onUpdateByItemId(UpdateByItemId updateByItemId) {
        // Reloads only when the update targets this screen's item. With no parameters the
        // comparison is against null, so equals returns false and nothing reloads.
        if (updateByItemId.getItemId().equals(getParameters() == null ? null : getParameters().getItemId())) {
            seamlessReload();
        }
    }

    @Override
    public void onCreateView(Fragment aParentFragment) {
        getSingleDelegate(EventModelDelegate.class).executeIfPresent((p) -> {
            // Runs the ON_INIT event for the parent fragment; the boolean argument is true when
            // the adapter is not a ViewTypesAdapter.
            p.runWithCoroutine(aParentFragment, EventModelType.Type.ON_INIT, !(mAdapter instanceof ViewTypesAdapter), null);
        });
    }

    @Override
    public IFormDataModel getDataFromViewByMediaItemId(String dataName, String mediaId) {
        // Wraps the matching table element's alt text in a StringFormDataModel, or returns null
        // when no element has that media id.
        ITableLayoutElement layoutElement = getTableLayoutElementByMediaItemId(mediaId);
        if (layoutElement != null) {
            StringFormDataModel stringFormDataModel = new StringFormDataModel();
            stringFormDataModel.setValue(layoutElement.getAltText());
            return stringFormDataModel;
        }
        return null;
    }

    @Override
    public void setDataForViewByMediaItemId(String dataName, String mediaId, IFormDataModel formFieldModel) {
        // The table element is updated only when it is a TableLayoutElement and the value is a
        // StringFormDataModel.
        ITableLayoutElement itemLayoutElement = getTableLayoutElementByMediaItemId(mediaId);
        if (itemLayoutElement != null
                && itemLayoutElement instanceof TableLayoutElement
                && formFieldModel instanceof StringFormDataModel) {
            String altText = ((StringFormDataModel) formFieldModel).getValue();
            ((TableLayoutElement) itemLayoutElement).setAltText(altText);
        }
        List<? extends AdapterDataItem> adapterDataItems = getAdapterDataItems();
        // Collects the ViewAdIdea rows from the adapter items, in adapter order, to search them
        // for the media id.
        List<ViewAdIdea> adIdeas = Stream.of(adapterDataItems).
                filter(item -> item instanceof ViewAdIdea).
                map(item -> ((ViewAdIdea) item)).
                collect(ArrayList::new, ArrayList::add);
        SingleItemAdIdea singleItemAdIdea = null;
        int index = -1;
        // The first match wins. Grids are searched recursively, and the row index recorded is the
        // grid's own row, so the whole grid row is redrawn. Single items are matched by media id,
        // ignoring case.
        for (ViewAdIdea adIdea : adIdeas) {
            if (adIdea instanceof GridAdIdea) {
                singleItemAdIdea = getSingleItemAdIdeaByMediaItemId((GridAdIdea) adIdea, mediaId);
                if (singleItemAdIdea != null) {
                    index = ((ViewTypesAdapter) mAdapter).getItems().indexOf(adIdea);
                    break;
                }
            } else if (adIdea instanceof SingleItemAdIdea) {
                if (adIdea.getMediaItemId().equalsIgnoreCase(mediaId)) {
                    singleItemAdIdea = (SingleItemAdIdea) adIdea;
                    break;
                }
            }
        }
        if (singleItemAdIdea != null) {
            singleItemAdIdea.setAltText(((StringFormDataModel) formFieldModel).getValue());
            // A single item found directly has no index yet, so its own row position is looked up.
            if (index == -1)
                index = ((ViewTypesAdapter) mAdapter).getItems().indexOf(singleItemAdIdea);
            // Redraws only the affected row after its alt text changes.
            mAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Searches the grid's children depth-first in order and returns the first SingleItemAdIdea
     * whose media id matches, ignoring case, or null when none does.
     */
    SingleItemAdIdea getSingleItemAdIdeaByMediaItemId(GridAdIdea parentAdIdea, String mediaId) {
        SingleItemAdIdea singleItemAdIdea = null;
        for (IAdIdea child : parentAdIdea.getChildren()) {
            if (child instanceof SingleItemAdIdea && child.getMediaItemId().equalsIgnoreCase(mediaId)) {
                singleItemAdIdea = (SingleItemAdIdea) child;
                break;
            }
            if (child instanceof GridAdIdea) {
                singleItemAdIdea = getSingleItemAdIdeaByMediaItemId((GridAdIdea) child, mediaId);
                if (singleItemAdIdea != null) {
                    break;
                }
            }
        }
        return singleItemAdIdea;
    }

    @Override
    public void setItemPositionToLayout(int positionToLayout) {
        this.itemPositionToLayout = positionToLayout;
    }

    @Override
    public void setItemLayout(String layoutName) {
        // With no adapter this does nothing. Otherwise it applies the layout at the position
        // stored by setItemPositionToLayout, which is -1 if none was set.
        if (mAdapter == null) return;

        if (mAdapter instanceof ViewTypesAdapter) {
            ((ViewTypesAdapter) mAdapter).setItemLayout(itemPositionToLayout, layoutName);
        }
    }

    @Override
    public void selectAllItems() {
        // Works only when a MultiplePickChangeDelegate is registered.
        getSingleDelegate(MultiplePickChangeDelegate.class)
                .ifPresent(MultiplePickChangeDelegate::selectAllItems);
    }

    @Override
    public void clearSelection() {
        getSingleDelegate(MultiplePickChangeDelegate.class)
                .ifPresent(MultiplePickChangeDelegate::clearSelection);
    }

    @Override
    public List<String> getSelectedItemsIds() {
        // Maps the multiple-pick delegate's submit items to their ids; without that delegate the
        // result is an empty list.
        MultiplePickActionApplyDelegate delegate = getSingleDelegate(MultiplePickActionApplyDelegate.class)
                .orElse(null);
        if (delegate == null) return Collections.emptyList();
        return Stream.of(delegate.getSubmitItems())
                .map(IIdentifiable::getId)
                .toList();
    }

    public void softRefreshView() {
        // Redraws every row of a ViewTypesAdapter without loading any data; other adapters are
        // left untouched.
        final ViewTypesAdapter adapter = mAdapter instanceof ViewTypesAdapter ? ((ViewTypesAdapter) mAdapter) : null;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
