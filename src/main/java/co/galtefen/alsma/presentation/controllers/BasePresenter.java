/*
 * Base presenter for one screen: it tracks the attach, view-attach and resume lifecycle as bit
 * flags, holds the delegates that add screen features such as search, filters, toolbar, QR search
 * and add actions, and passes navigation and UI requests up to the parent router. The expected
 * call order is onAttach, which builds the DataProvider and picks up the error handler, then
 * onViewAttach, which subscribes to data changes, installs the toolbar and notifies delegates,
 * then onResume and onPause, then onViewDetach, which unsubscribes and drops every view-bound
 * reference, and finally onDetach. Script data lookups resolve against the presenter's own
 * fragment first, then against the shared fragment stack. Activity submits pass through the auth
 * watcher, the SDK and an error-handling policy, all on the main thread.
 */
package co.galtefen.alsma.presentation.controllers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.CloseAfterSubmitStyle;
import co.galtefen.alsma.data.model.form.style.ForwardFieldsStyle;
import co.galtefen.alsma.data.model.form.style.ReloadAfterSubmitStyle;
import co.galtefen.alsma.data.model.form.style.wow.SubmitToSelectorStyle;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.IServerResponseHolder;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.QrScannerActivity;
import co.galtefen.alsma.presentation.adapter.holder.FilterDataConsumer;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IPostSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.IDataChangesWatchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDataConsumerDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FiltersViewDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.QrSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver;
import co.galtefen.alsma.presentation.controllers.stack.StackEntry;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.dialog.action_sheet.ViewTypeContainerBottomActionSheet;
import co.galtefen.alsma.presentation.dialog.action_sheet.filter.FiltersActionSheet;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.error.SynergyErrorHandler;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.universal.form.Form;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement;
import co.galtefen.alsma.presentation.model.view.type.table.ITableViewType;
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType;
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter;
import co.galtefen.alsma.presentation.provider.DataProvider;
import co.galtefen.alsma.presentation.provider.EmptyExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.synscript.function.SSFuncInfo;
import co.galtefen.alsma.usecase.event.model.ILastEntryFormDataModelsEventsContainer;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.NativeDatePickerHelper;
import co.galtefen.alsma.utils.Preconditions;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Optional;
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
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Subclasses get lifecycle bookkeeping, delegate management and router forwarding for free, and
 * override the empty hooks (onDataChanged, forceReload, onHandleExploreResponse and the like) to
 * react. Because the unchecked warning is suppressed for the whole class, the delegate casts in
 * getDelegates and getSingleDelegate are not checked at compile time.
 */
@SuppressWarnings("unchecked")
public abstract class BasePresenter implements IPresenter, ProgressDialog.OnBackPressListener, IServerResponseHolder {

    /**
     * Set in onAttach, or in setFragment when still null; cleared in onViewDetach, so anything
     * that needs a context returns early or does nothing after detach.
     */
    private Context mContext;
    private Fragment mFragment;
    /**
     * The child fragment manager of the attached fragment, used to host action sheets; null until
     * the fragment overload of onAttach runs and again after onViewDetach.
     */
    private FragmentManager mFragmentManager;
    private IExplorableRouter mParentRouter;
    private LayoutManager mLayoutManager;
    private DataProvider mDataProvider;
    /**
     * Real explore provider; getExploreDataProvider may hand out mEmptyExploreDataProvider instead
     * when exploring should be suppressed.
     */
    private IExploreDataProvider mExploreDataProvider;
    private IExploreDataProvider mEmptyExploreDataProvider;
    private ProgressDialog mProgressDialog;
    /**
     * Holds view-scoped subscriptions. onViewDetach calls clear, which unsubscribes them but
     * leaves the composite usable for the next onViewAttach.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Subscribers handed out by getOwnChangesCallBack, kept apart so they can be unsubscribed one
     * by one on view detach.
     */
    private ArrayList<Subscription> mOwnSubscription = new ArrayList<>();
    /**
     * Listener told about changes that should reach the previous screen;
     * notifyDepartureDataChanges signals it with TRUE.
     */
    private SingleSubscriber<Boolean> mDepartureChangesListener;
    private final IViewType mViewType;
    private final Parameters mParameters;
    private ToolbarHandler mToolbarHandler;
    /**
     * Bit set built from the MASK_STATE_* constants; for example an attached, view-attached and
     * resumed presenter holds 0b111 = 7.
     */
    private int mState = 0;
    private List<IDelegate> mDelegates = new ArrayList<>();
    private ScreenComponent mScreenComponent;
    private ILastEntryFormDataModelsEventsContainer mLastEntryDataModelsEventsContainer;
    /**
     * When true, setupToolbar leaves the toolbar model untouched.
     */
    private boolean mHideNotPopupUI = false;
    private ErrorHandler mErrorHandler;
    /**
     * Bit 0 marks onAttach, bit 1 marks onViewAttach and bit 2 marks onResume; the constants are
     * declared out of bit order, but each occupies a separate bit.
     */
    private static final int MASK_STATE_ATTACHED = 0b01;
    private static final int MASK_STATE_RESUMED = 0b100;
    private static final int MASK_STATE_VIEW_ATTACHED = 0b10;
    private boolean mWasRefreshView = false;
    /**
     * Set while a FiltersActionSheet is open, and reset to null by that sheet's dismiss callback.
     */
    protected FilterDataConsumer mFilterDataConsumer;


    /**
     * View type and parameters are final, so one presenter always serves the same screen
     * definition and item.
     */
    public BasePresenter(IViewType viewType, Parameters params) {
        this.mViewType = viewType;
        this.mParameters = params;
    }

    /**
     * Null is ignored. The delegate is bound to this presenter before it is added, so it can reach
     * the presenter from its own lifecycle callbacks. No duplicate check is made, which means
     * adding the same delegate twice makes it receive every callback twice.
     */
    public void addDelegate(IDelegate aDelegate) {
        if (aDelegate != null) {
            aDelegate.setPresenter(this);
            mDelegates.add(aDelegate);
        }
    }

    /**
     * Walks the list backwards so removing by index never shifts an element that has not yet been
     * checked; with [A, B, A] and type A, indices 2 and then 0 are removed and B stays. Matched
     * delegates are not unbound with setPresenter(null), unlike in removeDelegate.
     */
    public void removeDelegateOfType(Class<? extends IDelegate> aIDelegateClass) {
        int size = mDelegates.size();
        for (int i = size - 1; i >= 0; i--) {
            IDelegate delegate = mDelegates.get(i);
            boolean isDelegateInstanceOf = aIDelegateClass.isInstance(delegate);
            if (isDelegateInstanceOf) {
                mDelegates.remove(i);
            }
        }
    }

    /**
     * Unbinds the delegate first, then removes its first occurrence by equals.
     */
    public void removeDelegate(IDelegate aDelegate) {
        aDelegate.setPresenter(null);
        mDelegates.remove(aDelegate);
    }

    /**
     * False when no SearchActionDelegateImpl is registered.
     */
    private Boolean isSearchMode() {
        SearchActionDelegateImpl searchActionDelegate = getSingleDelegate(SearchActionDelegateImpl.class).orElse(null);
        return searchActionDelegate != null && searchActionDelegate.isSearchMode();
    }

    public Boolean isFiltersState() {
        return false;
    }

    /**
     * True only for a StructuredTableViewType that shows default grid data while no search is
     * active; in that state the screen displays the default grid, not explore results.
     */
    protected Boolean shouldPreventExplore() {
        return this.mViewType instanceof StructuredTableViewType && ((StructuredTableViewType) this.mViewType).getShowDefaultGridData() && !isSearchMode();
    }

    public void onHandleExploreResponse() {

    }

    /**
     * Returns null until setExploreDataProvider has run, since the empty provider is only created
     * there.
     */
    public IExploreDataProvider<?> getExploreDataProvider() {
        if (shouldPreventExplore()) {
            return mEmptyExploreDataProvider;
        }
        return mExploreDataProvider;
    }

    /**
     * Each call also creates a new empty provider to stand in whenever shouldPreventExplore is
     * true.
     */
    public void setExploreDataProvider(IExploreDataProvider<?> aExploreDataProvider) {
        mExploreDataProvider = aExploreDataProvider;
        mEmptyExploreDataProvider = new EmptyExploreDataProvider<>();
    }

    @Override
    public ErrorHandler getErrorHandler() {
        return mErrorHandler;
    }

    public List<IDelegate> getDelegates() {
        return mDelegates;
    }

    /**
     * Keeps insertion order and casts every match to the requested type, so callers can run one
     * action on every delegate of that kind.
     */
    public <D> Stream<D> getDelegates(Class<D> type) {
        return Stream.of(mDelegates).filter(type::isInstance).map(it -> (D) it);
    }

    /**
     * Returns the first registered delegate of the type; any later ones of the same type are
     * ignored by every caller of this method.
     */
    public <D extends IDelegate> Optional<D> getSingleDelegate(Class<D> type) {
        return Stream.of(mDelegates).filter(type::isInstance).map(it -> (D) it).findFirst();
    }

    /**
     * Returns the shared composite, so the subscription is unsubscribed on the next onViewDetach.
     */
    @Override
    public CompositeSubscription addSubscription(Subscription aSubscription) {
        mCompositeSubscription.add(aSubscription);
        return mCompositeSubscription;
    }

    /**
     * A bit test against mState, which onAttach sets and onDetach resets to zero.
     */
    public boolean isAttached() {
        return (mState & MASK_STATE_ATTACHED) > 0;
    }

    public boolean isViewAttached() {
        return (mState & MASK_STATE_VIEW_ATTACHED) > 0;
    }

    public boolean isResumed() {
        return (mState & MASK_STATE_RESUMED) > 0;
    }

    @Override
    public IViewType<?> getViewType() {
        return mViewType;
    }

    @Override
    public Parameters getParameters() {
        return mParameters;
    }

    public LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public void setToolbarHandler(ToolbarHandler aToolbarHandler) {
        mToolbarHandler = aToolbarHandler;
    }

    /**
     * Does nothing until both a router and a toolbar handler exist; the router then applies this
     * handler's model.
     */
    public void invalidateToolbar() {
        if (mParentRouter != null && mToolbarHandler != null) {
            mParentRouter.requestToolbarUpdate(mToolbarHandler);
        }
    }

    public void setDepartureChangesListener(SingleSubscriber<Boolean> aDepartureChangesListener) {
        mDepartureChangesListener = aDepartureChangesListener;
    }

    public DataProvider getDataAdapter() {
        return mDataProvider;
    }

    public IExplorableRouter getParentRouter() {
        return mParentRouter;
    }

    public void setParentRouter(IExplorableRouter aParentRouter) {
        mParentRouter = aParentRouter;
    }


    /**
     * Meant to be called by subclasses once setup finishes; every IPostSetupDelegate is told in
     * list order.
     */
    protected void onSetupComplete() {
        getDelegates(IPostSetupDelegate.class).forEach(IPostSetupDelegate::onSetupComplete);
    }


    /**
     * Each call makes a new subscriber; its success reports own changes through
     * onDataChanged(true). Tracking it in mOwnSubscription lets onViewDetach unsubscribe it, so no
     * callback reaches a detached presenter.
     */
    public SingleSubscriber<Boolean> getOwnChangesCallBack() {

        ExceptionLogSingleSubscriber<Boolean> ownSubscription =
                new ExceptionLogSingleSubscriber<Boolean>("Error in own changes callback") {
                    @Override
                    public void onSuccess(Boolean value) {
                        onDataChanged(true);
                    }
                };

        mOwnSubscription.add(ownSubscription);
        return ownSubscription;
    }

    /**
     * Empty hook; the flag says whether the change came from this screen's own callback.
     */
    public void onDataChanged(boolean isOwnChanges) {

    }

    /**
     * Lookup order: if aViewId equals the id of this presenter's BaseFragment, only that fragment
     * is asked. With a null id the stack is searched: the last entry, then the last non-nested
     * content fragment entry, then the previous entry (skipping back past a dialog fragment), then
     * the form data models of the last-entry events container. A non-null id that does not match,
     * a missing stack or an empty stack gives null. Every miss is logged to the script function
     * info when it is given.
     */
    @Override
    public IFormDataModel getDataFromView(String aViewId, String aDataName, SSFuncInfo aFuncInfo) {

        if ((mFragment instanceof BaseFragment) && (aViewId != null) && (aViewId.equals(((BaseFragment) mFragment).getViewId()))) {
            IFormDataModel res = ((BaseFragment) mFragment).getData(aDataName, aFuncInfo);
            if ((res == null) && (aFuncInfo != null)) {
                aFuncInfo.getLogList().add("BP.getDataFromView1: res is null. d:" + aDataName + "vId:" + aViewId);
            }
            return res;
        } else if (aViewId == null) {
            // Reached only for a null view id, which means "search the visible stack".
            StackEntry entry = null;
            FragmentStackObserver viewStack = getViewStack();
            if (viewStack != null) {
                IFormDataModel res = null;
                entry = viewStack.getLastEntry();
                if (entry != null) {
                    res = entry.getData(aDataName, aFuncInfo);
                    // The top entry may be a nested or overlay view without the data, so the last
                    // non-nested content fragment is tried next.
                    if ((res == null)) {
                        StackEntry entry1 = viewStack.getLastNotNestedContentFragmentEntry();
                        if (entry1 != null) {
                            res = entry1.getData(aDataName, aFuncInfo);
                            Timber.d("getDataFromView1: aViewId == null  aDataName = " + aDataName + " result = " + res + " entry = " + entry1);
                        }
                    }
                    if (res == null) {
                        entry = viewStack.getPreviousEntry();
                        // A dialog on top of the stack has no form data of its own, so the entry
                        // before the last dialog fragment is used.
                        if (entry instanceof BaseDialogFragment) {
                            Timber.d("getDataFromView2: aViewId == null  aDataName = " + aDataName + " result = " + res + " entry = " + entry);
                            entry = viewStack.getPreviousEntryBeforeLastDialogFragmentFromStack();
                        }
                        if (entry != null) {
                            res = entry.getData(aDataName, aFuncInfo);
                            Timber.d("getDataFromView3: aViewId == null  aDataName = " + aDataName + " result = " + res + " entry = " + entry);
                        }
                    }
                    // Last fallback: data models recorded through
                    // setLastEntryFormDataModelsEventsContainer.
                    if (res == null) {
                        if ((mLastEntryDataModelsEventsContainer != null)
                                && (mLastEntryDataModelsEventsContainer.getFormDataModels() != null)) {
                            res = mLastEntryDataModelsEventsContainer.getFormDataModels().get(aDataName);
                        }
                    }
                    if ((res == null) && (aFuncInfo != null)) {
                        aFuncInfo.getLogList().add("BP.getDataFromView2: res is null. d:" + aDataName + " vId:" + aViewId);
                    }
                    return res;
                }
            }
        }
        // Reached for a non-matching view id, or when the stack or its last entry is null.
        if (aFuncInfo != null) {
            aFuncInfo.getLogList().add("BP.getDataFromView3: res is null. d:" + aDataName + "vId:" + aViewId);
        }
        return null;
    }

    /**
     * Writes only into this presenter's own BaseFragment, and only when its view id matches; other
     * view ids are ignored.
     */
    @Override
    public void setDataForView(String aViewId, String aDataName, IFormDataModel aData) {

        if (((mFragment instanceof BaseFragment)) && (aViewId.equals(((BaseFragment) mFragment).getViewId()))) {
            ((BaseFragment) mFragment).setData(aDataName, aData);
        }
    }

    /**
     * Works only when this presenter owns a BaseFragment. A matching id asks that fragment; a null
     * id asks the top stack entry if it is a BaseFragment. Every other case gives null.
     */
    @Override
    public IFormDataModel getDataFromViewByMediaItemId(String aViewId, String aMediaItemId) {

        if ((mFragment instanceof BaseFragment)) {

            if ((aViewId != null) && (aViewId.equals(((BaseFragment) mFragment).getViewId()))) {
                return ((BaseFragment) mFragment).getDataByMediaItemId(aMediaItemId);
            } else if (aViewId == null) {
                StackEntry entry = null;
                FragmentStackObserver viewStack = getViewStack();
                if (viewStack != null) {
                    entry = viewStack.getLastEntry();
                    if ((entry == null) || (!(entry instanceof BaseFragment))) {
                        return null;
                    }

                    return ((BaseFragment) entry).getDataByMediaItemId(aMediaItemId);
                }
            }
        }
        return null;
    }

    /**
     * Same routing as getDataFromViewByMediaItemId, but writes; when no fragment fits, the data is
     * dropped.
     */
    @Override
    public void setDataForViewByMediaItemId(String aViewId, String aMediaItemId, IFormDataModel aData) {

        if ((mFragment instanceof BaseFragment)) {
            if ((aViewId != null) && (aViewId.equals(((BaseFragment) mFragment).getViewId()))) {
                ((BaseFragment) mFragment).setDataByMediaItemId(aMediaItemId, aData);
            } else if (aViewId == null) {
                StackEntry entry = null;
                FragmentStackObserver viewStack = getViewStack();
                if (viewStack != null) {
                    entry = viewStack.getLastEntry();
                    if ((entry != null) && (entry instanceof BaseFragment)) {
                        ((BaseFragment) entry).setDataByMediaItemId(aMediaItemId, aData);
                    }
                }
            }
        }
    }

    /**
     * Searches only the first table parameter's children, matching media item ids
     * case-insensitively; gives null for a view type that is not a table, for no parameters and
     * for no match.
     */
    public ITableLayoutElement getTableLayoutElementByMediaItemId(String aMediaItemId) {

        if (mViewType instanceof ITableViewType) {
            List<TableParameter> tableParameters = ((ITableViewType) mViewType).provideTableParams();
            TableParameter tableParameter = Stream.of(tableParameters).findFirst().orElse(null);
            if (tableParameter != null) {
                List<ITableLayoutElement> childrenItems = tableParameter.getChildren();
                ITableLayoutElement layoutElement = Stream.of(childrenItems)
                        .filter(it -> it.getMediaItemId().equalsIgnoreCase(aMediaItemId)).findFirst().orElse(null);
                return layoutElement;
            }
        }
        return null;
    }

    /**
     * Assigns mState outright, which drops any view-attached or resumed bits from an earlier
     * cycle. A new DataProvider is built from the parameters' item id on every attach, replacing
     * the one onViewDetach dropped.
     */
    @Override
    public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
        mState = MASK_STATE_ATTACHED;
        mScreenComponent = screenComponent;
        this.mContext = context;
        this.mParentRouter = parentRouter;
        this.mDataProvider = new DataProvider(mScreenComponent, mParameters.getItemId(), this.mViewType, this.mParameters);
        mErrorHandler = mScreenComponent.getErrorHandler();
    }

    /**
     * Stores the fragment and its child fragment manager before the context overload runs, so both
     * are present by the time that overload completes.
     */
    @Override
    public void onAttach(Fragment fragment, ScreenComponent screenCompont, IExplorableRouter parentRouter) {

        this.mFragment = fragment;
        mScreenComponent = screenCompont;
        this.mFragmentManager = fragment.getChildFragmentManager();
        onAttach(fragment.getContext(), screenCompont, parentRouter);
    }

    public Fragment getFragment() {
        return mFragment;
    }

    /**
     * An existing context is kept; the fragment's context is used only to fill a null one.
     */
    public void setFragment(Fragment aFragment, ScreenComponent aScreenComponent) {

        mFragment = aFragment;
        if ((this.mContext == null) && (aFragment != null)) {
            this.mContext = aFragment.getContext();
        }
        mScreenComponent = aScreenComponent;
    }

    /**
     * Throws through Preconditions when no fragment manager is set, meaning before the fragment
     * onAttach or after onViewDetach.
     */
    public FragmentManager getFragmentManager() {
        return Preconditions.checkNotNull(mFragmentManager, "Fragment manages is null");
    }

    @Override
    public void onCreateView(Fragment aFragment) {

    }

    /**
     * Clears only the resumed bit, then tells every delegate.
     */
    @Override
    public void onPause() {
        mState &= ~MASK_STATE_RESUMED;
        Stream.of(mDelegates).forEach(IDelegate::onPause);
    }

    /**
     * Sets the resumed bit before delegates run, so isResumed is already true inside their
     * onResume.
     */
    @Override
    public void onResume() {
        mState |= MASK_STATE_RESUMED;
        Stream.of(mDelegates).forEach(IDelegate::onResume);
    }

    /**
     * Order matters. The data-change subscription and the toolbar holder come first; delegates
     * then get onViewAttached; setupToolbar then reads the model from the toolbar delegate into
     * the installed holder; onPostAttach runs last, when the toolbar is set up. Each data change
     * goes to IDataChangesWatchDelegate instances in order, and anyMatch stops at the first one
     * that returns true.
     */
    @Override
    public void onViewAttach(LayoutManager layoutManager, Bundle savedState) {
        mLayoutManager = layoutManager;
        mState |= MASK_STATE_VIEW_ATTACHED;
        mCompositeSubscription
                .add(mDataProvider.dataChanges()
                        .subscribe(dataChange -> getDelegates(IDataChangesWatchDelegate.class)
                                .anyMatch(it -> it.onDataChange(dataChange))));//stop iterating if found
        installToolbarHolder();

        // The language id is null when the SDK has no current language.
        if (mExploreDataProvider != null) {
            mExploreDataProvider.setLanguageId(mDataProvider.getAlsmSDK().getCurrentLanguage().map(LangsEntity::getId).orElse(null));
        }

        Stream.of(mDelegates).forEach(IDelegate::onViewAttached);
        setupToolbar();
        Stream.of(mDelegates).forEach(IDelegate::onPostAttach);
    }

    /**
     * Only a ToolbarLayoutManager exposes a toolbar view; other layout managers leave the handler
     * without a holder.
     */
    public void installToolbarHolder() {
        if (mToolbarHandler != null && mLayoutManager instanceof ToolbarLayoutManager) {
            mToolbarHandler.installToolbarHolder(((ToolbarLayoutManager) mLayoutManager).getToolbarView());
        }
    }

    /**
     * Without a toolbar handler the model is dropped.
     */
    protected void updateToolbarModel(IToolbarModel toolbarModel) {
        if (mToolbarHandler != null) {
            mToolbarHandler.setToolbarModel(toolbarModel);
            invalidateToolbar();
        }
    }

    /**
     * Skipped while non-popup UI is hidden; the model comes only from the first IToolbarDelegate,
     * and without one the toolbar is left as it is.
     */
    public void setupToolbar() {
        if (mToolbarHandler != null) {
            if (!mHideNotPopupUI) {
                getSingleDelegate(IToolbarDelegate.class).ifPresent(toolbarDelegate -> {
                    IToolbarModel toolbarModel = toolbarDelegate.getToolbarModel();
                    mToolbarHandler.setToolbarModel(toolbarModel);
                    invalidateToolbar();
                });
            }
        }
    }

    /**
     * Delegates are notified first, while the context, fragment and router are still set. After
     * that the progress dialog is dismissed, subscriptions are released and every view-bound
     * reference is nulled. Router-forwarding methods expect a fresh onAttach before they are
     * called again.
     */
    @Override
    public void onViewDetach() {
        mState &= ~MASK_STATE_VIEW_ATTACHED;
        Stream.of(mDelegates).forEach(IDelegate::onViewDetached);
        cancelProgressDialog();
        mCompositeSubscription.clear();
        // Only subscribers still active are unsubscribed; the list is then emptied so the next
        // cycle starts clean.
        for (Subscription subscription : mOwnSubscription) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        mOwnSubscription.clear();
        this.mContext = null;
        this.mParentRouter = null;
        this.mFragment = null;
        this.mScreenComponent = null;
        this.mDataProvider = null;
        this.mFragmentManager = null;
        this.mLayoutManager = null;
        this.mDepartureChangesListener = null;
        this.mErrorHandler = null;
        // The handler is kept, since it was set from outside, but loses its holder, which belonged
        // to the destroyed view.
        if (mToolbarHandler != null) {
            mToolbarHandler.installToolbarHolder(null);
        }
    }

    public FilterDataConsumer getFilterDataConsumer() {
        return mFilterDataConsumer;
    }

    /**
     * Resets every lifecycle bit at once.
     */
    @Override
    public void onDetach() {
        mState = 0;
    }

    @Override
    public void showProgress() {
        // Uses the presenter itself as back-press listener, so a back press on the dialog goes to
        // onProgressBackPressed, which is empty here.
        showProgress(this);
    }

    @Override
    public void cancelProgress() {
        cancelProgressDialog();
    }

    /**
     * A new dialog is made only when none exists, or when the old one is no longer showing and a
     * context is available; a dialog that is already showing is reused, so nested calls never
     * stack dialogs.
     */
    public void showProgress(ProgressDialog.OnBackPressListener aOnBackPressListener) {
        if (mProgressDialog == null || (!mProgressDialog.isShowing() && mContext != null)) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setOnBackPressListener(aOnBackPressListener);

            if (mFragment != null && (mFragment instanceof BaseFragment))
                mProgressDialog.setBackFragment(((BaseFragment) mFragment));
            mProgressDialog.show();
        }
    }

    /**
     * The listener is removed before dismissing, and the field is nulled so the next showProgress
     * builds a fresh dialog.
     */
    private void cancelProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setOnBackPressListener(null);
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onProgressBackPressed() {
    }

    @Override
    public void handleAction(Object data, AlsmaActivity action) {
        mParentRouter.handleAction(data, action);
    }

    /**
     * A link with both a view id and parameters is opened here through showScreen; anything else
     * is left to the parent router.
     */
    @Override
    public void handleLinkOption(LinkOptionInfo linkOptionInfo, Parameters parameters) {
        if (linkOptionInfo.getViewId() != null && parameters != null) {
            showScreen(linkOptionInfo.getViewId(), parameters, null);
        } else {
            mParentRouter.handleLinkOption(linkOptionInfo, parameters);
        }
    }


    @Override
    public void showMainMenu(View mainMenuActionButton, List<? extends MenuItem> items) {
        mParentRouter.showMainMenu(mainMenuActionButton, items);
    }

    @Override
    public void showAppModeManageScreen() {

        mParentRouter.showAppModeManageScreen();
    }

    /**
     * A presenter with its own installed toolbar holder applies a child's handler itself;
     * otherwise the request goes up to its parent router.
     */
    @Override
    public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
        if (mToolbarHandler != null && mToolbarHandler.hasToolbarHolder()) {
            mToolbarHandler.updateToolbar(toolbarHandler);
        } else {
            mParentRouter.requestToolbarUpdate(toolbarHandler);
        }
    }

    @Override
    public void showChatGroupScreen(ChatStream aChatGroup, ChatStreamsResponse aChatGroups) {

        mParentRouter.showChatGroupScreen(aChatGroup, aChatGroups);
    }

    @Override
    public MenuStyle getMenuStyle() {
        return mParentRouter.getMenuStyle();
    }

    /**
     * Null-checked variant for callers that may run after onViewDetach has cleared the router.
     */
    protected void performSafeBackClick() {
        IExplorableRouter parentRouter = getParentRouter();
        if (parentRouter != null) {
            parentRouter.performBackClick();
        }
    }

    /**
     * A presenter without a fragment counts as on top; otherwise its fragment must sit at stack
     * position 0 in the parent router.
     */
    public boolean isTopStack() {
        if (mFragment == null) {
            return true;
        }
        return mParentRouter.getStackPosition(mFragment) == 0;
    }

    /**
     * Compares by identity with the last entry of the fragment stack; false when there is no
     * fragment, no stack or no last entry.
     */
    public boolean isFragmentOnTopStack() {
        if (mFragment == null) {
            return false;
        }
        StackEntry entry = (getViewStack() == null) ? null : getViewStack().getLastEntry();
        if (entry == null) {
            return false;
        }
        return entry == mFragment;
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return mParentRouter.getAuthWatcher();
    }

    /**
     * A no-op when no departure listener was set.
     */
    public void notifyDepartureDataChanges() {
        if (mDepartureChangesListener != null) mDepartureChangesListener.onSuccess(Boolean.TRUE);
    }

    public SingleSubscriber<Boolean> getChangesCallback() {
        return mDepartureChangesListener;
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mParentRouter.getToolbarStyle();
    }


    /**
     * Only a successful QR scanner result is handled; its extras go to the first QrSearchDelegate,
     * if one is registered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == QrScannerActivity.QR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getSingleDelegate(QrSearchDelegate.class).executeIfPresent(qrSearchDelegate -> qrSearchDelegate.handleData(data.getExtras()));
        }
    }

    @Override
    public void showShoppingCart() {
        if (mParentRouter != null) {
            mParentRouter.showShoppingCart();
        }
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        return getParentRouter();
    }

    /**
     * The hosting activity must implement IAttachmentPicker, otherwise the cast fails.
     */
    @Override
    public IAttachmentPicker getAttachmentPicker() {
        return (IAttachmentPicker) getFragment().getActivity();
    }

    @Override
    public SynergyErrorHandler getSynergyErrorHandler() {
        return mScreenComponent.provideSynergyErrorHandler();
    }

    @Override
    public IChatDataProvider getChatDataProvider() {
        return mScreenComponent.provideChatDataProvider();
    }

    /**
     * The first FilterDelegate is cast to FilterChangesListener; null when none is registered.
     */
    @Override
    public FilterChangesListener getFilterChangesListener() {
        return (FilterChangesListener) getSingleDelegate(FilterDelegate.class).orElse(null);
    }

    @Override
    public ScreenComponent getScreenComponent() {
        return mScreenComponent;
    }

    @Override
    public void clearFiltersViewFilters() {
        // This and the two filter methods below do nothing when no FiltersViewDelegate is
        // registered.
        getSingleDelegate(FiltersViewDelegate.class).executeIfPresent(FiltersViewDelegate::clearFiltersAndExplore);
    }

    @Override
    public void openFiltersOverlay(List<? extends FilterAutocompleteItem> aFiltersAutocomplete) {

        getSingleDelegate(FiltersViewDelegate.class).executeIfPresent(it -> it.showFiltersOverlay(aFiltersAutocomplete));
    }

    @Override
    public void removeFiltersViewFilter(IFilterItem aFilterItem, IItemIdentificable aFilterParameter) {

        getSingleDelegate(FiltersViewDelegate.class).executeIfPresent(it -> it.removeFilterParameter(aFilterItem, aFilterParameter));
    }

    @Override
    public void showScreen(IViewType<?> nextViewType, Parameters parameters) {
        showScreen(nextViewType, parameters, null);
    }

    /**
     * Resolves the view type by symbolic name, with progress shown for the life of the
     * subscription and the auth watcher's checks applied. It then builds the fragment with the
     * view's name as title and shows it; errors are only logged.
     */
    @Override
    public void showScreenBySn(String viewSn) {

        addSubscription(SynergySDK.getInstance().getViewTypeBySymbolicName(viewSn)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .compose(getAuthWatcher().withAuthCheckingSingle())
                .subscribe(viewElement -> {
                    Fragment viewType = viewElement.provideView(
                            Parameters.newBuilder()
                                    .setTitle(viewElement.getName())
                                    .build(), null, null);
                    showScreen(viewType);
                }, Timber::e));
    }

    /**
     * Nothing is shown without a context. The message is aMessage if given, otherwise the string
     * for aTitleId, otherwise aTitle resolved through the string resources. The positive label
     * defaults to ok_btn_text. A given aCallback replaces the default handler, so aOnOkClick then
     * never runs. A negative button appears only when aCancelTitleId is given.
     */
    @Override
    public void showAlertDialog(SR aTitleId, String aTitle, String aMessage, SR aOkTitleId, SR aCancelTitleId, Function0<Unit> aOnOkClick, DialogInterface.OnClickListener aCallback,
                                Function0<Unit> aOnCancelClick) {

        Context context = getContext();
        if (context != null) {
            IStringResources sr = App.getApplication(context).getStringResources();
            CharSequence msg;
            if (aMessage != null) {
                msg = aMessage;
            } else msg = (aTitleId == null) ? sr.getString(aTitle) : sr.getString(aTitleId);
            AlertDialog.Builder builder = DeviceUtils.createAlertDialogBuilder(context)
                    .setMessage(msg)
                    .setPositiveButton(sr.getString((aOkTitleId == null) ? SR.ok_btn_text : aOkTitleId),
                            (aCallback == null) ? (dialogInterface, index) -> {
                                if (aOnOkClick != null) aOnOkClick.invoke();
                                dialogInterface.dismiss();
                            } : aCallback);
            if (aCancelTitleId != null) {
                builder.setNegativeButton(sr.getString(aCancelTitleId), (dialogInterface, index) -> {
                    if (aOnCancelClick != null) aOnCancelClick.invoke();
                    dialogInterface.dismiss();
                });
            }
            builder.show();
        }
    }

    /**
     * Only reaction types 0 and 5 open a sheet; any other type does nothing. The view id comes
     * from the link option when present, otherwise from the reaction's data. The view info is
     * loaded with progress shown, and the bottom sheet is shown in this presenter's child fragment
     * manager.
     */
    @Override
    public void showActionSheet(IClickable clickable) {
        IClickable.ClickReaction clickReaction = clickable.getClickReaction();
        final String viewId;
        Parameters params;
        switch (clickReaction.getReactionType()) {
            case 0:
            case 5:
                LinkOptionInfo linkOptionInfo = clickReaction.getLinkOptionInfo();
                params = Parameters.newBuilder()
                        .itemId(clickable.getItemId())
                        .setContext(clickable.getContext()).build();
                viewId = (linkOptionInfo != null) ?
                        linkOptionInfo.getViewId() :
                        clickReaction.getData();
                addSubscription(getScreenComponent().getViewInfoInteractor()
                        .getViewInfoById(viewId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showProgress)
                        .doOnUnsubscribe(this::cancelProgress)
                        .subscribe(viewType -> ViewTypeContainerBottomActionSheet.Companion.newInstance(viewType, params, getViewType().getBgImageUrl()).show(getFragmentManager(), null),
                                Timber::e));
                break;
        }
    }

    /**
     * The layout manager must be a ListLayoutManager, since it is cast. A DATE_RANGE filter, when
     * present, takes priority: a native date picker is shown that notifies both the presenter's
     * filter listener and the given one. Otherwise a FiltersActionSheet opens with autocomplete
     * entries from the last explore response.
     */
    @Override
    public void showFiltersActionSheet(List<? extends FilterItem> filters, FilterChangesListener aFilterChangesListener) {
        ListLayoutManager listLayoutManager = (ListLayoutManager) getLayoutManager();
        listLayoutManager.getListBackgroundDrawable();

        FilterItem filterItem = Stream.of(filters)
                .filter(it -> it.getType() == FilterItem.FilterItemType.DATE_RANGE)
                .findFirst()
                .orElse(null);

        if (filterItem != null) {
            List<FilterChangesListener> list = new ArrayList<>();
            list.add(getFilterChangesListener());
            list.add(aFilterChangesListener);
            addSubscription(NativeDatePickerHelper.INSTANCE.showDatePickerForFilter(getContext(), filterItem, list)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Dialog::show, Timber::e)
            );
        } else {
            FilterDataConsumerDelegate filterDataConsumerDelegate = getSingleDelegate(FilterDataConsumerDelegate.class).orElse(null);
            // Stays an empty list unless the FilterDataConsumerDelegate holds an explore response
            // with a non-empty autocomplete list.
            List<? extends FilterAutocompleteItem> autocompleteList = Collections.emptyList();
            if (filterDataConsumerDelegate.getExploreResponse() != null && CollectionsUtil.isNotEmpty(filterDataConsumerDelegate.getExploreResponse().getFiltersAutocomplete())) {
                autocompleteList = filterDataConsumerDelegate.getExploreResponse().getFiltersAutocomplete();
            }
            FiltersActionSheet filtersActionSheet = FiltersActionSheet.Companion.newInstance(getContext(), filters, getViewType().getBgImageUrl(), getFilterChangesListener(), autocompleteList, () -> {
                mFilterDataConsumer = null;
                return Unit.INSTANCE;
            });
            // The open sheet becomes the filter data consumer until its dismiss callback resets
            // the field to null.
            mFilterDataConsumer = filtersActionSheet;
            filtersActionSheet.show();
        }
    }

    /**
     * Runs once the auth watcher lets the model through. The item id comes from the form, falling
     * back to the screen parameters. With ForwardFieldsStyle, the fields come either from the
     * form's explore item, whose id also overrides the item id, or from the submit data of the top
     * form views. After the response, an onClick view id opens that screen; otherwise
     * CloseAfterSubmitStyle goes back and ReloadAfterSubmitStyle reloads, in that order of
     * precedence.
     */
    @Override
    public void submitActivityAndShowView(FormView formView, IFormFieldModel model, Form form) {
        Observable.just(model)
                .compose(getAuthWatcher().withAuthChecking())
                .subscribe(formModel -> {
                    SubmitActivityRequest.Builder requestBuilder = SubmitActivityRequest.newBuilder();
                    String itemId = form.getItemId() == null ? getParameters().getItemId() : form.getItemId();
                    requestBuilder.itemId(itemId);
                    if (model.getStyle(ForwardFieldsStyle.class).isPresent() && form != null) {
                        StructuredTableItem tableItem = form.getExploreItemsMap();
                        if (tableItem != null) {
                            requestBuilder.itemId(tableItem.getId());
                            JsonElement element = SynergySDK.getInstance().convertToJson(tableItem);
                            if (element.isJsonObject()) {

                                // Copies every top-level member of the item's JSON object into a
                                // map sent as raw field JSON.
                                HashMap<String, JsonElement> fields = Stream.of(element.getAsJsonObject().entrySet()).collect(
                                        HashMap::new, (hashMap, entry) -> hashMap.put(entry.getKey(), entry.getValue()));
                                requestBuilder.fieldsJson(fields);
                            }
                        } else {

                            // Without an explore item, the values are gathered from the form views
                            // one level down.
                            Map<String, IFormDataModel> values = new HashMap<>();
                            List<FormView> formViews = form.getTopFormViews();
                            if (CollectionsUtils.isNotEmpty(formViews)) {
                                for (FormView currentFormView : formViews) {
                                    // Single-value views are keyed by their model's data name;
                                    // multi-value views add their whole map, so a later view
                                    // overwrites an earlier key.
                                    if (currentFormView instanceof FormView.HasSubmitData) {
                                        values.put(currentFormView.getFormEntity().getModel().getDataName(), ((FormView.HasSubmitData) currentFormView).getSubmitData());
                                    } else if (currentFormView instanceof FormView.HasMultipleSubmitData) {
                                        values.putAll(((FormView.HasMultipleSubmitData) currentFormView).getSubmitData());
                                    } else if (currentFormView instanceof NestedViewFormView) {
                                        ((NestedViewFormView) currentFormView).shouldSendValuesToMainSubmit();
                                    }
                                }
                            }

                            requestBuilder.fields(values);
                        }

                    }
                    // Defaults come from the view type's selector. SubmitToSelectorStyle replaces
                    // the classifier with its value and clears the relation view id, so the
                    // request then carries only the selector name.
                    String relationViewId = getViewType().getSelectorId();
                    String classifier = getViewType().getSelectorName();
                    if (model.getStyle(SubmitToSelectorStyle.class).isPresent()) {
                        classifier = model.getStyle(SubmitToSelectorStyle.class).get().getValue();
                        relationViewId = null;
                    }
                    Subscription submitActivity = submitActivity(
                            requestBuilder.activity(model.getDataName())
                                    .viewId(getViewType().getViewId())
                                    .selectorId(relationViewId)
                                    .selectorSn(classifier)
                                    .build())
                            .subscribe(submitResponse -> {
                                if (submitResponse.getOnClickViewId() != null) {
                                    Parameters params = Parameters.newBuilder()
                                            .itemId(submitResponse.getItemId())
                                            .setContext(ContextConcatenation.combineContext(getParameters().getContext(), getViewType()))
                                            .build();
                                    showScreen(submitResponse.getOnClickViewId(), params, null);
                                } else if (model.getStyle(CloseAfterSubmitStyle.class).isPresent()) {
                                    getExplorableRouter().performBackClick();
                                } else if (model.getStyle(ReloadAfterSubmitStyle.class).isPresent()) {
                                    forceReload(true);
                                }
                            }, e -> Timber.e(e, "Submitting activity"));

                    addSubscription(submitActivity);
                }, Timber::e);

    }

    /**
     * Shows progress for the life of the subscription and applies the error handler's try-again
     * policy for network errors and its show-message policy for API errors.
     */
    private Single<SubmitResponse> submitActivity(SubmitActivityRequest request) {
        return SynergySDK.getInstance().submitActivity(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .compose(getErrorHandler().builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle());
    }

    /**
     * After the auth check, opens aViewId through the parent router. The item id falls back to
     * this screen's, and the language id is always taken from this screen's parameters.
     */
    @Override
    public void showScreen(IFormFieldModel model, String aItemId, String aViewId, ViewState aViewState) {
        Observable.just(model)
                .compose(getAuthWatcher().<IFormFieldModel>withAuthChecking())
                .subscribe(it -> {
                            String itemId = aItemId == null ? getParameters().getItemId() : aItemId;
                            Parameters parameters = Parameters.newBuilder()
                                    .itemId(itemId)
                                    .setViewState(aViewState)
                                    .setLanguageId(getParameters().getLanguageId())
                                    .build();
                            getParentRouter().showScreen(aViewId, parameters, null);
                        },
                        Timber::e);
    }

    @Override
    public void connectChildren(INestedChild nestedBinder) {
    }

    /**
     * Empty hook; subclasses that can reload override it, and a submit with ReloadAfterSubmitStyle
     * calls it with progress.
     */
    public void forceReload(boolean withProgress) {
    }

    public void forceReloadDataForSearch() {

    }

    @Override
    public SubmitResponse getSubmitResponse() {
        return null;
    }

    @Override
    public void onAddClick() {
        // Every IAddActionDelegate is called, not only the first.
        getDelegates(IAddActionDelegate.class).forEach(IAddActionDelegate::onAddClick);
    }

    @Override
    public DisplayType getDisplayType() {
        // Null when no ContentTypeDelegate is registered or it has no current content type.
        ContentTypeDelegate delegate = getSingleDelegate(ContentTypeDelegate.class).orElse(null);
        return (delegate != null && delegate.getCurrentContentType() != null) ? delegate.getCurrentContentType().getDisplayType() : null;
    }

    @Override
    public IViewType<?> getCurrentViewType() {
        // Null unless the parent router implements ScreenCommunication.
        return getParentRouter() instanceof ScreenCommunication ? ((ScreenCommunication) getParentRouter()).getCurrentViewType() : null;
    }

    @Override
    public void replaceViewStack(IViewType<?> replaceViewType, Parameters replaceParameters) {
        getParentRouter().replaceViewStack(replaceViewType, replaceParameters);
    }

    /**
     * Goes straight to the parent router, so it needs an attached router.
     */
    @Override
    public FragmentStackObserver getViewStack() {
        return getParentRouter().getViewStack();
    }

    @Override
    public void setLastEntryFormDataModelsEventsContainer(ILastEntryFormDataModelsEventsContainer aEventsContainer) {

        mLastEntryDataModelsEventsContainer = aEventsContainer;
    }


    @Override
    public void setItemPositionToLayout(int aItemPosition) {

    }

    @Override
    public void setItemLayout(String aClassificationValue) {

    }

    @Override
    public void setSubmitResponse(SubmitResponse aSubmitResponse) {

    }

    /**
     * Read from the fixed parameters, so it does not change over the presenter's life.
     */
    public ViewState getViewState() {
        return mParameters.getViewState();
    }

    @Override
    public boolean backToStartingScreen() {
        return false;
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    /**
     * Null when no toolbar handler is set; the holder itself is null after onViewDetach.
     */
    public IToolbarHolder getToolbarHolder() {
        if (mToolbarHandler == null) return null;
        return mToolbarHandler.getToolbarHolder();
    }

    @Override
    public void setMediaItemMode(String itemId, String mediaItemId, ClassificationValueConstants.ModeID mode) {

    }

    /**
     * Subclasses set this flag through setWasRefreshView; this class never reads it.
     */
    public boolean getWasRefreshView() {
        return mWasRefreshView;
    }

    protected void setWasRefreshView(boolean aWasRefreshView) {

        mWasRefreshView = aWasRefreshView;
    }

    /**
     * Read by setupToolbar, so it should be set before the view attaches to take effect on the
     * first setup.
     */
    @Override
    public void setHideNotPopupUI(boolean aIsHideNotPopupUI) {

        mHideNotPopupUI = aIsHideNotPopupUI;
    }
}
