/*
 * Connects search, list, map, QR and edit events to helper delegates that it finds by type, and
 * routes screen changes through the parent router. Most handlers look up one delegate or all
 * delegates of an interface and forward the call; when none is registered, the event is dropped.
 * The search view configuration, the list of media info holders and the refresh flag kept by the
 * base class are the shared state. onViewAttach renews the Renewable delegates and registers with
 * EventBus, and onViewDetach reverses both, so each attach must be paired with a detach.
 * refreshView sets the refresh flag and reloads; the next onHandleExploreResponse reads the flag
 * and then clears it.
 */
package co.galtefen.alsma.presentation.controllers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.event.model.EventModelType;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.FilterUtils;
import co.galtefen.alsma.data.model.filter.ScanCodeFilter;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.QRButtonStyle;
import co.galtefen.alsma.data.model.form.style.RefreshStyle;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.device.UpdateByItemId;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.DelayedActionsOwner;
import co.galtefen.alsma.presentation.activity.MediaActivity;
import co.galtefen.alsma.presentation.activity.NewQRScannerActivity;
import co.galtefen.alsma.presentation.activity.QrScannerActivity;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.IDeleteItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.map.IMapHandlerDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.navigation.INavigationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.EditListDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.IPickChangeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.IPredefinedSearchFilterClickDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.ISearchActionDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.usecase.startup.ShowCheckoutDialogUseCase;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.Renewable;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;
import rx.functions.Action0;

/**
 * Presenter that listens for search view, clickable, activity, pickable, delete and map-ready
 * events, and delegates most of the real work to helpers found by their interface type.
 */
public class ContentPresenter extends BasePresenter
implements SearchViewConfiguration.EventsListener
, IClickableClickListener
, IActivityClickListener
, IPickableClickListener
, IDeleteViewClickListener
, MapLayoutManager.IMapReadyListener{


    /**
     * Null until setSearchViewConfiguration is called; while it is null, isFiltersState reports
     * false.
     */
    private SearchViewConfiguration mSearchViewConfiguration;
    /**
     * Filled only by addMediaItemInfoHolder; the lookups below walk it in insertion order.
     */
    protected ArrayList<IMediaItemInfoHolder> mMediaItemInfoHolders = new ArrayList<>();

    public ContentPresenter(IViewType viewType, Parameters parameters) {
        super(viewType, parameters);
    }

    /**
     * When the view type is present, its styles, search placeholder and minimum search length are
     * copied onto the configuration before this presenter is set as its listener; passing null
     * simply clears the field.
     */
    public void setSearchViewConfiguration(SearchViewConfiguration aConfiguration){
        mSearchViewConfiguration = aConfiguration;
        if(mSearchViewConfiguration != null){
            if (getViewType() != null) {
                mSearchViewConfiguration.setStyles(getViewType().getStyles());
                mSearchViewConfiguration.setSearchPlaceholder(getViewType().getSearchPlaceholder());
                mSearchViewConfiguration.setSearchMinCharsCount(getViewType().getSearchMinCharsCount());
            }
            mSearchViewConfiguration.setEventsListener(this);
        }
    }

    @Override
    protected Boolean shouldPreventExplore() {
        // Explore is prevented only when the base class wants to prevent it and the search view is
        // not in filter state. For example, if the base returns true and filters are shown, this
        // returns false and explore goes ahead.
        if(!super.shouldPreventExplore()) return false;
        return !isFiltersState();
    }

    @Override
    public Boolean isFiltersState(){
        if(mSearchViewConfiguration != null){
            return mSearchViewConfiguration.isFiltersState();
        }
        return false;
    }

    public SearchViewConfiguration getSearchViewConfiguration(){
        return mSearchViewConfiguration;
    }

    @Override
    public void performBackClick() {
        // Without a parent router the back click is ignored.
        IExplorableRouter router = getParentRouter();
        if(router != null){
            router.performBackClick();
        }
    }

    @Override
    public void onSearchClick(String query) {
        // anyMatch stops at the first delegate that returns true, so a delegate claims the query
        // by returning true and later delegates never see it.
        getDelegates(ISearchActionDelegate.class).anyMatch(delegate -> delegate.onStartSearchClick(query));
    }

    @Override
    public void onSearchPredefinedItemClick(int aIdx) {
        // Only the single registered delegate receives the index; if none is registered, nothing
        // happens.
        getSingleDelegate(IPredefinedSearchFilterClickDelegate.class).ifPresent(iPredefinedSearchFilterClickDelegate -> iPredefinedSearchFilterClickDelegate.onItemClick(aIdx));
    }

    // Map
    // Delegates
    @Override
    public void onMapReady() {
        getSingleDelegate(IMapHandlerDelegate.class).ifPresent(IMapHandlerDelegate::onMapReady);
    }
    @Override
    public boolean onBackPressed(){
        // All navigation delegates are asked, because reduce consumes the whole stream and the
        // bitwise OR does not short-circuit. The result is true if any of them handled back; it is
        // false when none are registered.
        return getDelegates(INavigationDelegate.class)
                .map(INavigationDelegate::onBackPressed)
                .reduce((aBoolean, aBoolean2) -> aBoolean | aBoolean2)
                .orElse(false);
    }

    @Override
    public boolean onQrSearchClick() {
        // Scanner activities are started from the fragment, so without one nothing is launched and
        // false is returned.
        if (getFragment() == null) {
            return false;
        }
        IViewType viewType = getViewType();
        if (viewType != null) {
            List<IStyle> viewTypeStyles = viewType.getStyles();
            QRButtonStyle qrButtonStyle = null;
            // The first QRButtonStyle in style order decides which scanner opens.
            for (IStyle iStyle : viewTypeStyles) {
                if (iStyle instanceof QRButtonStyle) {
                    qrButtonStyle = (QRButtonStyle) iStyle;
                    break;
                }
            }
            if (qrButtonStyle != null) {
                ExploreDataProvider explorerDataProvider =  ((ExploreDataProvider) getExploreDataProvider());
                // The scanner receives a request rebuilt from the provider's current item,
                // context, display type and filters, together with this view's selector and view
                // ids and the language, so it can repeat this screen's explore.
                ExploreRequest request = ExploreRequest.newBuilder()
                        .itemId(explorerDataProvider.getItemId())
                        .setContext(explorerDataProvider.getContext())
                        .setDisplayType(explorerDataProvider.getDisplayType())
                        .setSelectorId(viewType.getSelectorId())
                        .setViewId(viewType.getViewId())
                        .setFilters(explorerDataProvider.getFilterItems())
                        .setLanguageId(getParameters().getLanguageId())
                        .build();
                NewQRScannerActivity.QrScannerActivityData qrActivityData =
                        new NewQRScannerActivity.QrScannerActivityData(
                                viewType.getViewId(),
                                qrButtonStyle.getViewSN(),
                                viewType.getSelectorId(),
                                getParameters(),
                                request);
                NewQRScannerActivity.Companion.show(getFragment(), qrActivityData);
                // The new scanner path returns false, while the fallback scanner below returns
                // true.
                return false;
            }
        }
        // The fallback scanner gets an empty bundle plus the toolbar style.
        Bundle params = new Bundle();
        QrScannerActivity.scanQr(getFragment(), getToolbarStyle(), params);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The checkout check is skipped for the bottom_menu and top_menu view types, and it runs
        // only while the SDK holds a show_checkout startup action.
        if (!"bottom_menu".equals(getViewType().getViewTypeSymbolicName())
                && !"top_menu".equals(getViewType().getViewTypeSymbolicName())
                && SynergySDK.getInstance().getActionForStartup("show_checkout") != null) {
            String url = getViewType().getBgImageUrl();
            if (url != null) {
                // The background image is loaded through Glide, and the use case runs only after
                // loading completes, with the loaded drawable as its background.
                ImageData imageData = ImageData.ofRelativeUrl(url);
                Glide.with(getContext())
                        .load(imageData)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                if (resource != null) {
                                    getCheckAndApplyCheckoutUseCase(resource).execute();
                                } else {
                                    // If Glide delivers no drawable, plain white is used as the
                                    // background, the same as when there is no URL.
                                    getCheckAndApplyCheckoutUseCase(new ColorDrawable(Color.WHITE)).execute();
                                }
                            }
                        });
            } else {
                getCheckAndApplyCheckoutUseCase(new ColorDrawable(Color.WHITE)).execute();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each call builds a new use case. Its owner forwards progress to this presenter, routing to
     * the parent router and context to this presenter's context, and it always returns the
     * background given here.
     */
    private ShowCheckoutDialogUseCase getCheckAndApplyCheckoutUseCase(@NonNull Drawable aBackground) {
        return new ShowCheckoutDialogUseCase(new DelayedActionsOwner() {
            @Override
            public void showProgress() {
                ContentPresenter.this.showProgress();
            }

            @Override
            public void cancelProgress() {
                ContentPresenter.this.cancelProgress();
            }

            @Override
            public IExplorableRouter getExplorableRouter() {
                return getParentRouter();
            }

            @Override
            public SynergySDK getSynergySdk() {
                return SynergySDK.getInstance();
            }

            @Override
            public Context getContext() {
                return ContentPresenter.this.getContext();
            }

            @Override
            public Drawable getBackground() {
                return aBackground;
            }
        });
    }

    @Override
    public void onListEditModeChange(boolean aEditMode) {
        // Ignored when no EditListDelegate is registered.
        getSingleDelegate(EditListDelegate.class)
                .executeIfPresent(editListDelegate -> editListDelegate.onEditModeChange(aEditMode));
    }

    @Override
    public void onRemoveSelected() {
        getSingleDelegate(EditListDelegate.class)
                .executeIfPresent(EditListDelegate::onRemoveSelected);
    }

    @Override
    public void cancelPreviousSearch() {
        // Only filters of type ScanCodeFilter are removed; all other active filters stay.
        getSingleDelegate(IFilterDelegate.class)
                .executeIfPresent(delegate -> delegate.removeFiltersOfType(ScanCodeFilter.class));
    }

    @Override
    public void onContentTypeClick(View anchor) {
        getSingleDelegate(IContentTypeDelegate.class)
                .ifPresent(iContentTypeDelegate -> iContentTypeDelegate.onContentTypeClick(anchor));
    }

    @Override
    public void onChangeFilterState(boolean aFiltersState) {
        // Unlike the search callbacks, every search delegate is told about the filter state
        // change.
        getDelegates(ISearchActionDelegate.class).forEach(delegate -> delegate.onChangeFilterState(aFiltersState));
    }

    @Override
    public void onViewAttach(LayoutManager aLayoutManager,
                             Bundle savedInstanceState) {
        super.onViewAttach(aLayoutManager, savedInstanceState);
        // Renewable delegates are renewed on each attach and cleared on detach. EventBus rejects a
        // second register of the same subscriber, so attach and detach must alternate.
        getDelegates(Renewable.class).forEach(Renewable::renew);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewDetach() {
        super.onViewDetach();
        getDelegates(Renewable.class).forEach(Renewable::clear);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onSearch(String query) {
        // Same first-claimer rule as onSearchClick, but it calls onSearchChanges on each text
        // change.
        getDelegates(ISearchActionDelegate.class).anyMatch(delegate -> delegate.onSearchChanges(query));
    }

    @Override
    public void onFiltersClick() {
        getSingleDelegate(IFilterDelegate.class)
                .ifPresent(delegate -> delegate.onFilterClick());
    }

    public FilterChangesListener getFiltersChangesListener() {
        // Requires a registered FilterDelegate; the stream Optional's get throws when it is
        // absent.
        return getSingleDelegate(FilterDelegate.class).get();
    }

    @Override
    public void onActionClick(Object item, AlsmaActivity alsmaActivity) {
        // A network_switch action is handed a callback that reloads the first endless-list load
        // delegate instead of the item. Every other action type receives the clicked item.
        if (alsmaActivity.getTypeName().equals("network_switch")) {
            handleAction(
                    (Action0) () -> {
                        getDelegates(EndlessListLoadDelegate.class)
                                .findFirst()
                                .executeIfPresent(EndlessListLoadDelegate::reload);
                    },
                    alsmaActivity);
        } else {
            handleAction(item, alsmaActivity);
        }
    }

    @Override
    public void onItemClick(IClickable clickable) {
        // The modal gallery path applies only to a StructuredTableViewType flagged as a modal
        // gallery. It always returns early, so normal routing is skipped even when the adapter is
        // not a ListEndlessAdapter.
        if (getViewType().isModalGallery() && getViewType() instanceof StructuredTableViewType) {
            final StructuredTableViewType vt = (StructuredTableViewType) getViewType();
            final ListPresenter ths = (ListPresenter) this;
            if (ths.getAdapter() instanceof ListEndlessAdapter) {
                // extract list of images.
                List<String> imageFieldNames = Stream.of(vt.getFields())
                        .filter(formFieldModel -> FormFieldModel.TypeName.IMAGE == formFieldModel.getTypeName())
                        .map(FormFieldModel::getDataName)
                        .collect(ArrayList::new, ArrayList::add);

                ListEndlessAdapter listAdapter = (ListEndlessAdapter) ths.getAdapter();
                List<StructuredTableItem> items = listAdapter == null ? Collections.emptyList() : listAdapter.getItems();

                // Picks the first image field that actually holds an ImageFormDataModel in the
                // first item that has any. For example, with fields [photo, logo], where item 1
                // has only a logo image and item 2 a photo, item 1 yields "logo" and findFirst
                // returns "logo". At least one item must contain an image for get to succeed.
                String prevail = Stream.of(items == null ? Collections.<StructuredTableItem>emptyList() : items)
                        // map to list of optionals of best associated image name with model.
                        .map(item -> {
                            final Optional<String> first =
                                    Stream.of(imageFieldNames)
                                            .filter(s -> item.getModelsMap().get(s) instanceof ImageFormDataModel)
                                            .findFirst();

                            return first.isPresent() ? first.get() : null;
                        })
                        // does not contain image at all
                        .filter(s -> s != null)
                        .findFirst()    // pick first non-null image field-name.
                        .get()
                ;

                // Containers are built only for items whose chosen field holds an image, in list
                // order, so their indexes match imageItems below.
                final List<IMediaContainer> mediaContainers = Stream.of(items)
                        .map(item -> (IFormDataModel) item.getModelsMap().get(prevail))
                        .filter(dataModel -> dataModel instanceof ImageFormDataModel)
                        .map(dataModel -> (ImageFormDataModel) dataModel)
                        .map(model -> (IMediaContainer) new IMediaContainer() {
                            @Override
                            public MediaType getMediaType() {
                                return MediaType.IMAGE;
                            }

                            // here - obtain imaginable representation of given item.
                            @Override
                            public IImaginable getPreview() {
                                return model;
                            }

                            @Override
                            public String getFileUri(FileUrProvider fileUrProvider) {
                                // Returns null when the model has no image URL; otherwise the URL
                                // is resolved through the provider's slash-checking method.
                                return model != null && model.getImageUrl() != null ?
                                        fileUrProvider.provideFileUrlWithRelativeUrlSlashCheck(model.getImageUrl()) :
                                        null;
                            }
                        })
                        // convert stream to list.
                        .collect(ArrayList::new, ArrayList::add);

                final List<StructuredTableItem> imageItems = Stream.of(items)
                        .filter(item -> item.getModelsMap().get(prevail) instanceof ImageFormDataModel)
                        .collect(ArrayList::new, ArrayList::add);
                // The clicked item is located by equals among items with images. If it is not
                // found, for example because it has no image, the gallery opens at index 0.
                final int indexOf = imageItems.indexOf(clickable);
                final IMediaContainer current = mediaContainers.get(indexOf >= 0 ? indexOf : 0);
                // The current page of the single endless load delegate is passed as the gallery's
                // filter position, so that delegate must exist.
                final int currentFilterPosition = this.<IEndlessListLoadDelegate>getSingleDelegate(
                        IEndlessListLoadDelegate.class).get().getCurrentPage();

                // prevent default actions, and use my, as modal images gallery.
                MediaActivity.openModalMediaGallery(
                        getContext(),
                        mediaContainers,
                        current,
                        (IExploreDataProvider) getExploreDataProvider(),
                        prevail,
                        currentFilterPosition);
            }
            return;
        }

        final IClickable.ClickReaction clickReaction = clickable.getClickReaction();
        // A reaction of type REACTION_NONE gets no context. Otherwise the parent context is combined
        // with the view type and the item, plus the nested connection field when the nested
        // delegate has one.
        if (clickReaction.getReactionType() != IClickable.ClickReaction.REACTION_NONE) {
            NestedConnectionDelegate delegate = getSingleDelegate(NestedConnectionDelegate.class).orElse(null);
            if (delegate != null && delegate.getField() != null) {
                clickReaction
                        .setContext(
                                ContextConcatenation
                                        .combineContext(
                                                getParameters().getContext(),
                                                getViewType(),
                                                clickable,
                                                delegate.getField()));
            } else {
                clickReaction
                        .setContext(
                                ContextConcatenation
                                        .combineContext(
                                                getParameters().getContext(),
                                                getViewType(),
                                                clickable));
            }
        }

        // Actions that the opened screen sends back are applied to this presenter; the Unit return
        // satisfies the Kotlin callback type.
        showScreen(clickable, new ParentActionsSubscriber(actions -> {
            if (CollectionsUtil.isNotEmpty(actions)) {
                Stream
                        .of(actions)
                        .forEach(action -> action.applyAction(ContentPresenter.this));
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void onPickableViewClick(IPickable pickable) {
        getSingleDelegate(IPickChangeDelegate.class)
                .ifPresent(iPickChangeDelegate -> iPickChangeDelegate.onPickableViewClick(pickable));
    }

    @Override
    public void onDeleteClick(IItemIdentificable clickable) {
        getSingleDelegate(IDeleteItemDelegate.class)
                .ifPresent(iDeleteItemDelegate -> iDeleteItemDelegate.onDeleteClick(clickable));
    }

    // routing

    @Override
    public void showScreen(String viewTypeId, Parameters parameters, ParentActionsSubscriber callback) {
        // This overload passes no changes subscriber.
        showScreen(viewTypeId, parameters, null, callback);
    }

    @Override
    public void showScreen(String viewTypeId, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber, ParentActionsSubscriber callback) {
        // Like the other router calls guarded this way, it does nothing without a parent router.
        IExplorableRouter router = getParentRouter();
        if(router != null){
            router.showScreen(viewTypeId, parameters, changesSubscriber, callback);
        }
    }

    @Override
    public void showScreen(IViewType<?> viewType, Parameters parameters, ParentActionsSubscriber callback) {
        // This overload passes no changes callback.
        showScreen(viewType, parameters, null, callback);
    }

    @Override
    public void showScreen(IViewType<?> viewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback, ParentActionsSubscriber callback) {
        IExplorableRouter router = getParentRouter();
        if(router != null){
            router.showScreen(viewType, parameters, changesCallback, callback);
        }
    }

    @Override
    public void showEditModeScreen(View aAnchor) {
        IExplorableRouter router = getParentRouter();
        if(router != null){
            router.showEditModeScreen(aAnchor);
        }
    }

    @Override
    public void showScreen(Fragment fragment) {
        IExplorableRouter router = getParentRouter();
        if(router != null){
            router.showScreen(fragment);
        }
    }

    @Override
    public void showScreen(IClickable aClickable, ParentActionsSubscriber aCallback) {
        IExplorableRouter router = getParentRouter();
        if (router != null) {
            FilterDelegate filterDelegate = getSingleDelegate(FilterDelegate.class).orElse(null);
            // The filters to carry forward come from the FilterDelegate's items, or from null when
            // there is no such delegate. They are added to the click reaction before the router
            // reads it.
            List<FilterItem> filterItems = FilterUtils.INSTANCE.getFiltersToPass(filterDelegate != null ? filterDelegate.getFilterItems() : null);
            if (filterItems != null) {
                aClickable.getClickReaction().addFilters(filterItems);
            }
            router.showScreen(aClickable, aCallback);
        }
    }

    @Override
    public void showScreen(IMediaContainer aMediaContainer) {
        // This call and the two below it forward straight to the parent router without checking
        // for null.
        getParentRouter().showScreen(aMediaContainer);
    }

    @Override
    public void showScreen(List<? extends IMediaContainer> aMediaContainerList, IMediaContainer aCurrent) {
        getParentRouter().showScreen(aMediaContainerList, aCurrent);
    }

    @Override
    public void showChatGroupScreen(String aGroupChatId) {
        getParentRouter().showChatGroupScreen(aGroupChatId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHandleExploreResponse() {
        // The flag is set by refreshView. Only the first explore response after a refresh is
        // checked, and only when the view type's default_view_mod classification is "select" is
        // the pick delegate told to refresh. The flag is cleared either way.
        if (getWasRefreshView()) {
            Classification defaultViewMode = getViewType().getClassificationByName("default_view_mod");
            String strMode = defaultViewMode != null ? defaultViewMode.getValueAsString() : null;
            if (strMode != null && strMode.equals("select")) {
                getSingleDelegate(IPickChangeDelegate.class).ifPresent(IPickChangeDelegate::onRefreshView);
            }
            setWasRefreshView(false);
        }
    }

    public void refreshView() {
        if (getExploreDataProvider() instanceof ExploreDataProvider) {
            ((ExploreDataProvider) getExploreDataProvider()).blockNextResponseFromCache();
        }
        setWasRefreshView(true);
        // Only the first endless-list load delegate reloads.
        getDelegates(IEndlessListLoadDelegate.class).findFirst().executeIfPresent(IEndlessListLoadDelegate::reload);
    }

    public void addMediaItemInfoHolder(IMediaItemInfoHolder aMediaItemInfoHolder) {
        // No duplicate check; a holder that is added twice is searched twice.
        mMediaItemInfoHolders.add(aMediaItemInfoHolder);
    }

    public View getViewByMediaItemId(String aMediaItemId, EventModelType.Type aEMType) {
        View foundView = null;
        // Returns the first non-null view in insertion order, or null when no holder knows the
        // item.
        for (IMediaItemInfoHolder e : mMediaItemInfoHolders) {
            View view = e.getViewByMediaItem(aMediaItemId, aEMType);
            if (view != null) {
                foundView = view;
                break;
            }
        }
        return foundView;
    }

    public HashMap<String, View> getViewsByClassification(String aClsName, String aValue) {
        HashMap<String, View> views = null;
        Iterator<IMediaItemInfoHolder> it = mMediaItemInfoHolders.iterator();
        // Only the first holder is consulted; the result is null when the list is empty.
        if (it.hasNext()) {
            views = it.next().getViewsByClassification(aClsName, aValue);
        }
        return views;
    }

    public Boolean canRefreshOnTopOfStack() {
        // True when the view type has at least one RefreshStyle.
        return Stream.of(getViewType().getStyles()).filter(iStyle -> iStyle instanceof RefreshStyle).findFirst().isPresent();
    }

    @Override
    public int getStackPosition(Fragment source) throws IllegalArgumentException {
        // Returns Integer.MAX_VALUE for every source and never throws here.
        return Integer.MAX_VALUE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateByItemId(UpdateByItemId updateByItemId) {

    }
}
