/*
 * Builds the screens for a "list" view type: a browsing screen, single and multiple pickers, and a
 * list embedded in a form field, each returned as a content fragment driven by a configuration
 * object. The screen factories first hand the caller's additional filters to the view type, then
 * wrap a configuration around the view type and the call parameters. On the first fragment attach
 * a configuration creates its ListPresenter and gives it, in this order, a data provider, a
 * toolbar handler, its delegates and an adapter. Later, initLayoutManager builds the layout from
 * the view type's styles, and the content-type delegate holds the list, grid and map layouts.
 * Subclasses change behaviour only through the protected provide/install hooks: the nested one
 * adds form-field delegates and wraps the data provider, the pickers restrict display to LIST and
 * report the selection to a subscriber, and the offline pickers read an in-memory list instead of
 * an SDK-backed provider.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.DefaultOfflineExploreData;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem;
import co.galtefen.alsma.data.model.classification.ClassificationAllValues;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.BigQrButtonStyle;
import co.galtefen.alsma.data.model.form.style.DirectlyDownload;
import co.galtefen.alsma.data.model.form.style.HideSearchStyle;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.form.style.WithQrSearchStyle;
import co.galtefen.alsma.data.model.sort.SortingRulesGenerator;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IOfflinePickerViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.ListExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.base3.ListAdapter;
import co.galtefen.alsma.presentation.adapter.holder.ListItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.scroll_listener.ReachEndListListener;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.action.DirectlyDownloadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.GaEventDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.SubmitCalendarActivityDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.ListAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.ListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.MultiplePickActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.SinglePickActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.connection.DataConnectionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.ExcludedRemoveDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.DeleteItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.field.FieldGetterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegateNew;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.map.ShowItemsMapDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.MultiplePickChangeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.SinglePickChangeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.InitialSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.QrSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.NestedContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.FABLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfigurationFactory;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.DefaultViewTypesAdapter;
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.provider.NestedExploreDataProvider;
import co.galtefen.alsma.presentation.provider.OfflineExploreDataProvider;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;

/**
 * Implements the picker, nested and offline-picker contracts on top of BaseViewType; the fields,
 * styles, classificationsHierarchy and getters that the configurations read are inherited rather
 * than declared here.
 */
public class ListViewType extends BaseViewType<ListExploreResponse> implements IPickerViewType<ListExploreResponse>, INestedViewType<ListExploreResponse>, IOfflinePickerViewType<ListItem, ListExploreResponse> {
    public static final String NAME = "list";

    /**
     * Returns a ContentFragment for browsing, editing or adding, as chosen by the parameters' view
     * state; the fragment's configuration holds the changes subscriber only through a weak
     * reference.
     */
    @Override
    public Fragment provideView(Parameters parameters,
                                SingleSubscriber<Boolean> changesSubscriber,
                                ParentActionsSubscriber parentActionsSubscriber) {
        // The additional filters are appended to the view type's own filter list, in place of
        // those an earlier call added, and provideDataProvider later passes the whole list to the
        // data provider.
        putCallerFilters(parameters.getAdditionalFilters());

        return ContentFragment.newInstance(
                new ConfigurationImpl(this, parameters, changesSubscriber));
    }

    /**
     * Responses for this view type are parsed as ListExploreResponse.
     */
    @Override
    public Class<ListExploreResponse> provideExploreResponseClass() {
        return ListExploreResponse.class;
    }

    /**
     * Opens a multi-select picker. Its configuration keeps the preselected and excluded items, the
     * minimum that is handed to the select toolbar, and the subscriber that receives the picked
     * list.
     */
    @Override
    public Fragment pickMultiple(Parameters parameters,
                                 List<IItemIdentificable> preselected,
                                 List<IItemIdentificable> excluded, int minimum,
                                 SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
        // As in provideView, the filters stay on this view type after the picker closes.
        putCallerFilters(parameters.getAdditionalFilters());

        return ContentFragment.newInstance(
                new MultiplePickConfiguration(this, parameters, preselected, excluded, minimum, subscriber));
    }

    /**
     * Single-select counterpart of pickMultiple: at most one item is preselected, the subscriber
     * receives one item, and the caller's filters are stored the same way before the fragment is
     * built.
     */
    @Override
    public Fragment pickSingle(Parameters parameters,
                               IItemIdentificable preselected,
                               List<IItemIdentificable> excluded,
                               int minimum,
                               SingleSubscriber<IItemIdentificable> subscriber) {
        putCallerFilters(parameters.getAdditionalFilters());

        return ContentFragment.newInstance(
                new SinglePickConfiguration(this, parameters, preselected, excluded, minimum, subscriber));
    }

    /**
     * Builds the list shown inside a form field with NestedContentFragment. Its configuration
     * reads the field model for the toolbar, the add target, the field id and the delete rights.
     */
    @Override
    public Fragment provideNestedView(IFormFieldModel formFieldModel, Parameters parameters) {
        putCallerFilters(parameters.getAdditionalFilters());

        return NestedContentFragment.Companion.newInstance(
                new NestedConfiguration(this, parameters, formFieldModel));
    }

    /**
     * The preloaded response is not used; the nested list loads through its own data provider
     * exactly as in the two-argument overload, caller filters included.
     */
    @Override
    public Fragment provideNestedView(IFormFieldModel formFieldModel,
                                      ListExploreResponse preloadedModel,
                                      Parameters parameters) {
        return provideNestedView(formFieldModel, parameters);
    }

    /**
     * Base configuration for a non-nested browsing screen. onAttach builds the presenter and
     * initLayoutManager builds the layout, while the protected provide/install methods are the
     * hooks that subclasses override to change delegates, data source, toolbar or display modes.
     */
    private static class ConfigurationImpl extends BaseConfiguration {
        protected final ListViewType mViewType;
        protected final Parameters mParameters;
        /**
         * Created on the first attach and reused afterwards, so delegates and adapter are
         * installed only once per configuration. It stays null until then, which is also what
         * getPresenter and provideRouter return before that.
         */
        private ListPresenter mPresenter;
        /**
         * Held weakly so the configuration does not keep the subscriber alive. When it has been
         * collected, or was null as every subclass passes it, get() yields null and the presenter
         * is given null as its departure listener.
         */
        private WeakReference<SingleSubscriber<Boolean>> mChangesSubscriber;

        ConfigurationImpl(ListViewType viewType,
                          Parameters parameters,
                          SingleSubscriber<Boolean> changesSubscriber) {
            mViewType = viewType;
            mParameters = parameters;
            mChangesSubscriber = new WeakReference<>(changesSubscriber);
        }

        @Override
        public ListViewType getViewType() {
            return mViewType;
        }

        public Parameters getParameters() {
            return mParameters;
        }

        @Override
        public boolean isNested() {
            return false;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        /**
         * A context-only attach does nothing; the presenter is built in the Fragment overload,
         * which needs the fragment both for its context and for presenter.onAttach.
         */
        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter router) {
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // On the first attach mPresenter must be assigned before installDelegates. Building
            // the content types calls provideListConfiguration, which hands mPresenter to
            // ReachEndListListener, and installListAdapter sets the adapter on the field directly.
            if (mPresenter == null) {
                mPresenter = providePresenter();
                mPresenter.setDepartureChangesListener(mChangesSubscriber.get());
                mPresenter.setExploreDataProvider(provideDataProvider(screenComponent));
                ToolbarHandlerImpl toolbarHandler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(toolbarHandler);
                installDelegates(mPresenter, fragment.getContext());
                installListAdapter(mPresenter);
            } else {
                // Later attaches reuse the presenter with all its delegates and only ask the
                // content-type delegate, when one is registered, to update its layout managers.
                mPresenter.getSingleDelegate(IContentTypeDelegate.class)
                        .executeIfPresent(IContentTypeDelegate::updateLayoutManagers);
            }
            // Runs on both paths, so the presenter is attached to whichever fragment instance is
            // current.
            mPresenter.onAttach(fragment, screenComponent, parentRouter);
        }

        @Override
        public IPresenter getPresenter() {
            return mPresenter;
        }

        /**
         * The screen name is the view type's symbolic name; the nested configuration reports null
         * instead.
         */
        @Override
        public String getScreenName() {
            return mViewType.getViewSymbolicName();
        }

        /**
         * Only VIEW screens leave the data provider's cache enabled; ADD, EDIT and any other state
         * force it off.
         */
        protected boolean isForceDisableCache() {
            return mParameters.getViewState() != ViewState.VIEW;
        }

        /**
         * Expects mPresenter to exist already, because it stores the search configuration on the
         * presenter and reads the parent router's toolbar style twice. The search configuration is
         * null for nested lists, which skips all search styling below.
         */
        @Override
        public LayoutManager initLayoutManager(Context context) {
            SearchViewConfiguration configuration = provideSearchConfiguration(context);

            FABLayoutManager.FABLayoutManagerConfig fabConfig = null;
            // HideSearchStyle keeps the search bar always hidden, and WithQrSearchStyle turns on a
            // visible QR scan button in it.
            if (configuration != null) {
                boolean hasNoSearchStyle = Stream.of(mViewType.getStyles())
                        .filter(s -> s instanceof HideSearchStyle).findFirst().isPresent();
                final ClassificationAllValues classificationAllValues
                        = mViewType.getClassificationAllValues();

                // Each level may be missing, so the add button's drawable is replaced only when
                // the classification set, its "newable_icon" item and that item's URL are all
                // non-null.
                if (classificationAllValues != null) {
                    final ClassificationAllValueItem classificationAllValueItem = classificationAllValues.get("newable_icon");
                    if (classificationAllValueItem != null) {
                        final String url = classificationAllValueItem.getValue_url();
                        if (url != null) {
                            configuration.setAddButtonDrawable(context, url);
                        }
                    }
                }
                configuration.setAlwaysHidden(hasNoSearchStyle);
                doOnAvailableStyle(mViewType,
                        style -> {
                            configuration.setHasQrScan(true);
                            configuration.setIsQrVisible(true);
                        }, WithQrSearchStyle.class);
            }

            // Stored even when null, so a nested presenter receives a null search configuration
            // rather than none at all.
            mPresenter.setSearchViewConfiguration(configuration);

            // BigQrButtonStyle adds a visible floating button with an empty click callback and,
            // when a search bar exists, marks QR scanning as available. Without that style
            // fabConfig stays null and the builder receives a null FAB config.
            if (Stream.of(mViewType.styles).filter(s -> s instanceof BigQrButtonStyle).findFirst().isPresent()) {
                fabConfig = new FABLayoutManager.FABLayoutManagerConfig(aBoolean -> { });
                fabConfig.setVisible(true);
                if (configuration != null) configuration.setHasQrScan(true);

            }

            // The base class returns a toolbar configuration only when the parent router is root;
            // the nested override decides by the field's label visibility.
            ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration =
                    provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle());

            // The list-configuration slot is left null; the list and grid ListConfigurations are
            // built per content type in provideListConfiguration and provideGridConfiguration.
            FABLayoutManager.Builder fabLayoutBuilder = FABLayoutManager.Companion.fabBuilder()
                    .setToolbarConfiguration(toolbarConfiguration)
                    .setSearchViewConfiguration(configuration)
                    .setCountDownConfiguration(CountDownViewConfigurationFactory
                            .createConfig(context,
                                    mViewType,
                                    mPresenter.getParentRouter().getToolbarStyle()))
                    .setFABConfig(fabConfig)
                    .setListConfiguration(null);
            return fabLayoutBuilder.build();
        }

        /**
         * Registers the delegates shared by every configuration, in this order. Subclasses call
         * super first and append their own, so pick and nested delegates come after these. The
         * ListPresenter cast holds because onAttach passes the object made by providePresenter.
         */
        protected void installDelegates(BasePresenter basePresenter, Context context) {
            basePresenter.addDelegate(provideToolbarDelegate());
            basePresenter.addDelegate(provideAddDelegate());
            basePresenter.addDelegate(new ListDataFirstAppearAnimationDelegate(10));
            basePresenter.addDelegate(provideContentTypeDelegate(context, (ListPresenter) basePresenter));
            basePresenter.addDelegate(new ShowItemsMapDelegate());
            basePresenter.addDelegate(new SearchActionDelegateImpl());
            basePresenter.addDelegate(new ClickSetupDelegate());
            basePresenter.addDelegate(new SubmitCalendarActivityDelegate());
            basePresenter.addDelegate(new DataConnectionDelegate());
            basePresenter.addDelegate(new GaEventDelegate());
            // In ADD state the base screen acts as a picker. It gets an apply delegate and a
            // pick-change delegate with no preselection, single or multiple according to the view
            // type's multi-select flag, plus the pick setup delegate.
            if (mParameters.getViewState() == ViewState.ADD) {
                basePresenter.addDelegate(provideApplyDelegate());
                basePresenter.addDelegate(mViewType.isMultiSelectable()
                        ? new MultiplePickChangeDelegate(null) : new SinglePickChangeDelegate(null));
                basePresenter.addDelegate(new PickSetupDelegate());
            }
            // QR search is registered for every configuration, whether or not the search bar shows
            // a QR button.
            basePresenter.addDelegate(new QrSearchDelegate());
            // A search string given with the parameters is registered as a delegate only when it
            // is non-null.
            if(mParameters.getInitialSearchString() != null){
                basePresenter.addDelegate(new InitialSearchDelegate(mParameters.getInitialSearchString()));
            }
        }

        /**
         * Hook for the ADD-state apply step; the nested and pick subclasses return null here.
         */
        protected IApplyDelegate provideApplyDelegate() {
            return new ListAddApplyDelegate(false);
        }

        /**
         * Creates the load delegate before the adapter and adds it after everything from
         * installDelegates, so it is the last delegate the base screen's presenter receives. The
         * adapter goes to mPresenter and the delegate to listPresenter, which are the same object
         * when called from onAttach.
         */
        protected void installListAdapter(ListPresenter listPresenter) {
            IEndlessListLoadDelegate<ListItem> listLoadDelegate = provideListLoadDelegate();
            RecyclerView.Adapter adapter = provideAdapter();
            mPresenter.setAdapter(adapter);
            listPresenter.addDelegate(listLoadDelegate);

        }

        protected IEndlessListLoadDelegate<ListItem> provideListLoadDelegate() {
            return new EndlessListLoadDelegateNew<>();
        }

        /**
         * ADD and EDIT get a select toolbar that receives the first SAVE_BUTTON field's name, or
         * null when there is none. Its first argument, 1, sits where the pick screens pass their
         * minimum. All other states get a view toolbar that shows the title only for
         * SocialNetworkStyle.
         */
        protected IToolbarDelegate provideToolbarDelegate() {
            switch (mParameters.getViewState()) {
                case ADD:
                case EDIT:
                    Optional<String> saveButtonName = Stream.of(mViewType.fields)
                            .filter(f -> f.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON)
                            .map(FormFieldModel::getName).findFirst();

                    return new SelectToolbarDelegate(1, saveButtonName.orElse(null));
                default:
                    boolean showTitle = Stream.of(mViewType.getStyles())
                            .filter(s -> s instanceof SocialNetworkStyle).findFirst().isPresent();
                    return new ViewToolbarDelegate(showTitle);
            }
        }

        /**
         * The add action is built from the view type's newable view id; the nested override uses
         * the form field's selection view id instead.
         */
        protected IAddActionDelegate provideAddDelegate() {
            return new AddActionDelegate(mViewType.getNewableViewId());
        }

        protected SearchViewConfiguration provideSearchConfiguration(Context context) {
            return new SearchViewConfiguration(context);
        }

        /**
         * Collects one ContentType for each DisplayType that both the view type supports and
         * supportDisplayMode allows, in enum declaration order. The initial type is the entry
         * matching the view type's own display type; if that type is null or was filtered out,
         * initial stays null. Example: a picker whose view display type is GRID keeps only LIST
         * and gets a null initial type.
         */
        protected IContentTypeDelegate provideContentTypeDelegate(Context context, ListPresenter presenter) {
            final List<ContentTypeDelegate.ContentType> types = new ArrayList<>();
            final List<DisplayType> values = new ArrayList<>(Arrays.asList(DisplayType.values()));
            DisplayType displayType = mViewType.getDisplayType();
            for (DisplayType type : values) {
                if (!type.isSupport(mViewType) || !supportDisplayMode(type)) {
                    continue;
                }
                ContentTypeDelegate.ContentType configuration = createConfiguration(context, presenter, type);
                types.add(configuration);
            }

            ContentTypeDelegate.ContentType initial = null;
            if (displayType != null && displayType.isSupport(mViewType) && supportDisplayMode(displayType)) {
                for (int i = 0, size = types.size(); i < size; i++) {
                    ContentTypeDelegate.ContentType type = types.get(i);
                    if (type.getDisplayType() == displayType) {
                        initial = type;
                        break;
                    }
                }
            }

            // The search content type is built from the search display type without the support or
            // mode checks used above, so it is created even for a type that the loop dropped.
            ContentTypeDelegate.ContentType forSearch = getViewType().getSearchDisplayType() != null
                    ? createConfiguration(context, presenter, getViewType().getSearchDisplayType())
                    : null;

            return new ContentTypeDelegate(types, initial, forSearch);
        }

        /**
         * Each ContentType carries an icon, a label from SR, its DisplayType, a configuration
         * built now, and a supplier that builds a fresh configuration on demand from the same
         * arguments. Display types other than LIST, GRID and MAP yield null.
         */
        private ContentTypeDelegate.ContentType createConfiguration(Context context,
                                                                    ListPresenter presenter,
                                                                    DisplayType displayType) {
            ContentTypeDelegate.ContentType configuration = null;
            switch (displayType) {
                case LIST:
                    configuration = new ContentTypeDelegate.ContentType(
                            R.drawable.ic_content_type_list,
                            App.getString(context, SR.list_select_btn),
                            DisplayType.LIST,
                            provideListConfiguration(context, presenter),
                            () -> provideListConfiguration(context, presenter));
                    break;
                case GRID:
                    configuration = new ContentTypeDelegate.ContentType(R.drawable.ic_content_type_grid,
                            App.getString(context, SR.grid_select_btn),
                            DisplayType.GRID,
                            provideGridConfiguration(context, presenter),
                            () -> provideGridConfiguration(context, presenter));
                    break;
                case MAP:
                    configuration = new ContentTypeDelegate.ContentType(R.drawable.ic_content_type_map,
                            App.getString(context, SR.map_select_btn),
                            DisplayType.MAP,
                            provideMapConfiguration(presenter),
                            () -> provideMapConfiguration(presenter));
                    break;
                default:
                    break;
            }
            return configuration;
        }

        /**
         * Dark mode selects the dark list background colour; the nested override always uses
         * white.
         */
        protected Drawable getListBackground(Context context) {
            int listBgId = InstanceManager.isDarkModeEnable() ? R.color.list_layout_bg_color_dark : R.color.list_layout_bg_color;
            return new ColorDrawable(ResourcesUtils.getColorCompat(context, listBgId));
        }

        /**
         * The title field is the name of the view type's first field, or empty when there are no
         * fields or that name is null. The scroll listener is bound to mPresenter while view
         * holders use the presenter argument; onAttach passes the same object for both.
         */
        protected ContentTypeDelegate.IContentConfiguration provideListConfiguration(Context context,
                                                                                     ListPresenter presenter) {
            Optional<String> emptyString = Optional.empty();
            Optional<String> titleField = emptyString;
            if (!mViewType.getFields().isEmpty()) {
                titleField = Optional.ofNullable(mViewType.getFields().get(0).getName());
            }

            return new ContentTypeDelegate.ListContentConfiguration(ListConfiguration.builder()
                    .setLayoutManager(new LinearLayoutManager(context))
                    .setItemDecorations(new DividerItemDecoration(context))
                    .setScrollListener(new ReachEndListListener(mPresenter))
                    .setNested(isNested())
                    .build(), new IViewHolderFactory<ListItemViewHolder, ListItem>() {
                // Every item maps to the single ListItemViewHolder view type.
                @Override
                public int getViewType(ListItem s) {
                    return ListItemViewHolder.getViewType();
                }

                // Setup delegates are looked up each time a holder is created, not when the
                // factory is built. Delegates added later in installDelegates, such as
                // PickSetupDelegate from the pick subclasses, therefore still configure every
                // holder.
                @Override
                public ListItemViewHolder provideViewHolder(ViewGroup parent, int viewType) {
                    ListItemViewHolder listItemViewHolder = ListItemViewHolder.newInstance(parent, presenter);
                    presenter.getDelegates(ISetupViewHolderDelegate.class)
                            .forEach(delegate -> delegate.setupViewHolder(listItemViewHolder));
                    return listItemViewHolder;
                }
            }, mViewType.getSelectorId(), DisplayType.LIST, getListBackground(context), titleField);
        }

        /**
         * Grid mode wraps the mosaic handler's factory: view types pass through unchanged, and
         * each created holder is handed to the presenter's setup delegates as in list mode. It
         * uses the iconic selector id and the mosaic background colours instead of the list ones,
         * and chooses the title field as provideListConfiguration does.
         */
        private ContentTypeDelegate.IContentConfiguration provideGridConfiguration(final Context context,
                                                                                   final ListPresenter presenter) {
            Optional<String> emptyString = Optional.empty();
            Optional<String> titleField = emptyString;
            if (!mViewType.getFields().isEmpty()) {
                titleField = Optional.ofNullable(mViewType.getFields().get(0).getName());
            }

            MosaicLayoutHandler mosaicLayoutHandler = MosaicLayoutHandler.Companion.create(mViewType, presenter, null);
            IViewHolderFactory mosaicViewHolderFactory = mosaicLayoutHandler.provideViewHolderFactory();
            IViewHolderFactory viewHolderFactory = new IViewHolderFactory() {
                @Override
                public int getViewType(Object item) {
                    return mosaicViewHolderFactory.getViewType(item);
                }

                @Override
                public RecyclerView.ViewHolder provideViewHolder(ViewGroup parent, int viewType) {
                    RecyclerView.ViewHolder mosaicViewHolder = mosaicViewHolderFactory.provideViewHolder(parent, viewType);
                    presenter.getDelegates(ISetupViewHolderDelegate.class)
                            .forEach(delegate -> delegate.setupViewHolder(mosaicViewHolder));
                    return mosaicViewHolder;
                }
            };

            int listBgId = InstanceManager.isDarkModeEnable() ? R.color.mosaic_layout_bg_color_dark : R.color.mosaic_layout_bg_color;
            return new ContentTypeDelegate.ListContentConfiguration(mosaicLayoutHandler.provideListConfiguration(context),
                    viewHolderFactory,
                    mViewType.getIconicSelectorId(),
                    DisplayType.GRID,
                    new ColorDrawable(ResourcesUtils.getColorCompat(context, listBgId)),
                    titleField);
        }

        /**
         * The presenter passed in serves as the map-ready listener; map mode keeps the plain
         * selector id.
         */
        private ContentTypeDelegate.MapContentConfiguration provideMapConfiguration(MapLayoutManager.IMapReadyListener mapReadyListener) {
            MapLayoutManager.MapConfiguration configuration = new MapLayoutManager.MapConfiguration(mapReadyListener);
            return new ContentTypeDelegate.MapContentConfiguration(configuration, mViewType.getSelectorId());
        }

        /**
         * The presenter doubles as the router, so this returns null before the first onAttach.
         */
        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        /**
         * True in ADD and EDIT; the pick subclasses return true whatever the state.
         */
        protected boolean isPickMode() {
            return mParameters.getViewState() == ViewState.ADD || mParameters.getViewState() == ViewState.EDIT;
        }

        protected RecyclerView.Adapter provideAdapter() {
            return new DefaultViewTypesAdapter(mPresenter, mViewType);
        }

        /**
         * The base screen allows every display type; the picker subclasses narrow this to LIST.
         */
        protected boolean supportDisplayMode(DisplayType displayType) {
            return true;
        }

        /**
         * Only a root parent router gets a custom-styled toolbar; any other parent gets null.
         */
        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration = null;
            if (mPresenter.getParentRouter().isRoot()) {
                toolbarConfiguration = ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(toolbarStyle, this.isNested());
            }
            return toolbarConfiguration;
        }

        protected ListPresenter providePresenter() {
            return new ListPresenter(mViewType, mParameters);
        }

        /**
         * Builds the SDK-backed provider from the view type's id, its filters (including those
         * stored by putCallerFilters) and its sorting rules, together with the parameters'
         * language and context.
         */
        protected IExploreDataProvider<ListItem> provideDataProvider(ScreenComponent screenComponent) {
            SynergySDK synergySDK = screenComponent.getAlsmSdk();
            ExploreDataProvider dataProvider
                    = new ExploreDataProvider<ListItem>(mViewType, synergySDK);
            // an independent newable view is loaded without the item id, except in nested non-add screens
            boolean toProviderIsExist = mViewType.isIndependentNewable();
            if (isNested() && mParameters.getViewState() != ViewState.ADD) {
                toProviderIsExist = false;
            }
            dataProvider.setSortingRules(SortingRulesGenerator.INSTANCE.createSortRulesFromClassificationsHierarchy(mViewType.classificationsHierarchy));
            // Example: an independent newable view type opened as a top-level screen gets a null
            // item id, the same type nested in VIEW state gets the parameters' item id, and nested
            // in ADD state it gets null again. A type that is not independent newable always gets
            // the parameters' item id.
            dataProvider.setItemId(toProviderIsExist ? null : mParameters.getItemId());
            dataProvider.setViewId(mViewType.getViewId());
            dataProvider.setFilterItems(mViewType.getFilters());
            dataProvider.setLanguageId(mParameters.getLanguageId());
            dataProvider.forceDisableCache(isForceDisableCache());
            // The context merges the parameters' context with the view type; the nested override
            // replaces it using combineContextIgnoreWithoutContext.
            dataProvider.setContext(ContextConcatenation.combineContext(
                    mParameters.getContext(), mViewType));
            return dataProvider;
        }
    }

    @Override
    public boolean canContainEdit() {
        return true;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }

    /**
     * Configuration for a list embedded in a form field. It reuses the base flow but has no
     * changes subscriber, search bar or screen name. It adds field-specific delegates, wraps the
     * data provider for the field, and uses a plain ListAdapter without the endless load delegate.
     */
    private static class NestedConfiguration extends ConfigurationImpl {

        private final IFormFieldModel mFormFieldModel;

        NestedConfiguration(ListViewType viewType,
                            Parameters parameters,
                            IFormFieldModel formFieldModel) {
            super(viewType, parameters, null);
            mFormFieldModel = formFieldModel;
        }

        @Override
        public boolean isNested() {
            return true;
        }

        /**
         * Appended after the base delegates: the nested connection and add-apply delegates for the
         * field, delete support unless the state is VIEW, a field getter, and a direct-download
         * delegate only when the field model carries a DirectlyDownload style.
         */
        @Override
        protected void installDelegates(BasePresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new NestedConnectionDelegate());
            basePresenter.addDelegate(new NestedViewListAddApplyDelegate(mFormFieldModel, getViewType().getViewId()));

            if (getParameters().getViewState() != ViewState.VIEW) {
                basePresenter.addDelegate(new DeleteSetupDelegate());
                basePresenter.addDelegate(new DeleteItemDelegate());
            }
            basePresenter.addDelegate(new FieldGetterDelegate(mFormFieldModel));

            mFormFieldModel.getStyle(DirectlyDownload.class)
                    .executeIfPresent(style -> basePresenter.addDelegate(new DirectlyDownloadDelegate()));
        }

        @Override
        public String getScreenName() {
            return null;
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            // not supported
            return null;
        }

        /**
         * Without a search configuration, initLayoutManager skips every search style, and the
         * BigQrButtonStyle branch leaves the search bar untouched.
         */
        @Override
        protected SearchViewConfiguration provideSearchConfiguration(Context context) {
            return null;
        }

        /**
         * Starts from the base provider, whose isNested() check has already chosen the item id;
         * the cast holds because the base returns an ExploreDataProvider. It then replaces the
         * context combination, sets the form field's id as a string, and wraps the result in
         * NestedExploreDataProvider flagged for ADD state.
         */
        @Override
        protected IExploreDataProvider<ListItem> provideDataProvider(ScreenComponent screenComponent) {
            ExploreDataProvider<ListItem> dataProvider
                    = (ExploreDataProvider<ListItem>) super.provideDataProvider(screenComponent);
            dataProvider.setContext(ContextConcatenation.combineContextIgnoreWithoutContext(
                    mParameters.getContext(), mViewType));
            dataProvider.setFieldId(String.valueOf(mFormFieldModel.getId()));
            NestedExploreDataProvider<ListItem> exploreDataProvider = new NestedExploreDataProvider<>(dataProvider);
            exploreDataProvider.setInAddMode(getParameters().getViewState() == ViewState.ADD);
            return exploreDataProvider;
        }

        /**
         * The add action targets the form field's selection view instead of the view type's
         * newable view.
         */
        @Override
        protected IAddActionDelegate provideAddDelegate() {
            return new ListAddActionDelegate(mFormFieldModel.getSelectionViewId());
        }

        /**
         * Replaces the base adapter setup: a generic ListAdapter is set and no
         * IEndlessListLoadDelegate is added, so the nested list gets no endless-load delegate from
         * this class.
         */
        @Override
        protected void installListAdapter(ListPresenter listPresenter) {
            listPresenter.setAdapter(new ListAdapter<>());
        }

        /**
         * Toolbar behaviour comes from the form field model, whatever the view state.
         */
        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new FormToolbarDelegate(mFormFieldModel);
        }

        @Override
        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(Color.WHITE);
        }

        /**
         * Unlike the base, the toolbar does not depend on the parent router being root. It is
         * dropped only when the field's label is invisible and the state is VIEW; for example, an
         * invisible-label field in EDIT still gets a toolbar.
         */
        @Override
        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration = null;
            boolean shouldRemoveToolbar = mFormFieldModel.isLabelIsInvisible() && getParameters().getViewState() == ViewState.VIEW;
            if (!shouldRemoveToolbar) {
                toolbarConfiguration = ToolbarConfigurationHelper.INSTANCE
                        .generateCustomStyleConfig(toolbarStyle, this.isNested());
            }
            return toolbarConfiguration;
        }
    }

    /**
     * Online single-select picker. It offers only the LIST display, passes the caller's minimum to
     * the select toolbar, hands the excluded items to ExcludedRemoveDelegate, and delivers the
     * chosen item to the subscriber through SinglePickActionApplyDelegate.
     */
    private static class SinglePickConfiguration extends ConfigurationImpl {

        private final IItemIdentificable mPreselected;
        private final List<IItemIdentificable> mExcluded;
        private final int mMinimum;
        private final SingleSubscriber<IItemIdentificable> mSubscriber;

        SinglePickConfiguration(ListViewType viewType,
                                Parameters parameters,
                                IItemIdentificable preselected,
                                List<IItemIdentificable> excluded,
                                int minimum,
                                SingleSubscriber<IItemIdentificable> subscriber) {
            super(viewType, parameters, null);
            mPreselected = preselected;
            mExcluded = excluded;
            mMinimum = minimum;
            mSubscriber = subscriber;
        }

        /**
         * With LIST the only allowed mode, provideContentTypeDelegate builds at most one content
         * type for a picker.
         */
        @Override
        protected boolean supportDisplayMode(DisplayType displayType) {
            return displayType == DisplayType.LIST;
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        /**
         * The select toolbar receives the first SAVE_BUTTON field's name, or null when the view
         * type has none.
         */
        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            Optional<String> saveButtonName = Stream.of(getViewType().fields)
                    .filter(f -> f.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON)
                    .map(FormFieldModel::getName).findFirst();

            return new SelectToolbarDelegate(mMinimum, saveButtonName.orElse(null));
        }

        /**
         * Added after the base delegates. The preselected item becomes a one-element list for the
         * change delegate, and a null preselection stays null.
         */
        @Override
        protected void installDelegates(BasePresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new SinglePickActionApplyDelegate(mSubscriber));
            basePresenter.addDelegate(new ExcludedRemoveDelegate(mExcluded));
            basePresenter.addDelegate(new SinglePickChangeDelegate(mPreselected != null
                    ? Collections.singletonList(mPreselected) : null));
            basePresenter.addDelegate(new PickSetupDelegate());
        }

        /**
         * The ADD-state apply hook yields null; the selection is reported through
         * SinglePickActionApplyDelegate.
         */
        @Override
        protected IApplyDelegate provideApplyDelegate() {
            // no apply
            return null;
        }
    }

    /**
     * Online multi-select picker, the same as SinglePickConfiguration except that the preselected
     * list goes to the change delegate unchanged and the whole selection is delivered as a list.
     */
    private static class MultiplePickConfiguration extends ConfigurationImpl {
        private final List<IItemIdentificable> mPreselected;
        private final List<IItemIdentificable> mExcluded;
        private final int mMinimum;
        private final SingleSubscriber<List<? extends IItemIdentificable>> mSubscriber;

        MultiplePickConfiguration(ListViewType viewType,
                                  Parameters parameters,
                                  List<IItemIdentificable> preselected,
                                  List<IItemIdentificable> excluded,
                                  int minimum,
                                  SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
            super(viewType, parameters, null);
            mPreselected = preselected;
            mExcluded = excluded;
            mMinimum = minimum;
            mSubscriber = subscriber;
        }

        @Override
        protected boolean supportDisplayMode(DisplayType displayType) {
            return displayType == DisplayType.LIST;
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            Optional<String> saveButtonName = Stream.of(getViewType().fields)
                    .filter(f -> f.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON)
                    .map(FormFieldModel::getName).findFirst();

            return new SelectToolbarDelegate(mMinimum, saveButtonName.orElse(null));
        }

        /**
         * The excluded items and the preselected list go to their own delegates after the base
         * ones. They are followed by the pick setup delegate, which view holders pick up when they
         * are created.
         */
        @Override
        protected void installDelegates(BasePresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);

            basePresenter.addDelegate(new MultiplePickActionApplyDelegate(mSubscriber));
            basePresenter.addDelegate(new ExcludedRemoveDelegate(mExcluded));
            basePresenter.addDelegate(new MultiplePickChangeDelegate(mPreselected));
            basePresenter.addDelegate(new PickSetupDelegate());
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            // no apply
            return null;
        }
    }

    @Override
    public <T extends List<? extends ListItem>> Fragment provideOfflineMultiplePick(Parameters parameters, T elements, List<IItemIdentificable> preselected, SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
        return null;
    }

    /**
     * Single-select picker over items held in memory. Its data provider serves that list instead
     * of an SDK-backed provider, and its select toolbar gets no save-button name.
     */
    private static class OfflineSinglePickConfiguration extends ConfigurationImpl {
        private final IItemIdentificable mPreselected;
        private final SingleSubscriber<IItemIdentificable> mSubscriber;
        private final List<ListItem> mData;

        OfflineSinglePickConfiguration(ListViewType viewType,
                                       Parameters parameters,
                                       IItemIdentificable preselected,
                                       SingleSubscriber<IItemIdentificable> subscriber,
                                       List<ListItem> defData) {
            super(viewType, parameters, null);
            mPreselected = preselected;
            mSubscriber = subscriber;
            mData = defData;
        }

        @Override
        protected boolean supportDisplayMode(DisplayType displayType) {
            return displayType == DisplayType.LIST;
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        /**
         * The 1 sits where the online pickers pass the caller's minimum.
         */
        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new SelectToolbarDelegate(1, null);
        }

        /**
         * Serves every stored item from one DefaultOfflineExploreData built with the list's size
         * and the list itself. Because super is not called, the view type's filters, sorting and
         * the item id are not applied; mData must be non-null because its size is read.
         */
        @Override
        protected IExploreDataProvider<ListItem> provideDataProvider(ScreenComponent screenComponent) {
            DefaultOfflineExploreData<ListItem> response = new DefaultOfflineExploreData<>(mData.size(), 0, mData, null, null);
            return new OfflineExploreDataProvider<ListItem>(response);
        }

        /**
         * Unlike the online picker, no excluded list is kept or registered; only the apply, change
         * and pick setup delegates follow the base ones.
         */
        @Override
        protected void installDelegates(BasePresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new SinglePickActionApplyDelegate(mSubscriber));
            basePresenter.addDelegate(new SinglePickChangeDelegate(mPreselected != null
                    ? Collections.singletonList(mPreselected) : null));
            basePresenter.addDelegate(new PickSetupDelegate());
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            // no apply
            return null;
        }
    }

    /**
     * Multi-select counterpart of OfflineSinglePickConfiguration; the preselected list goes to
     * MultiplePickChangeDelegate unchanged.
     */
    private static class OfflineMultiplePickConfiguration extends ConfigurationImpl {
        private final List<IItemIdentificable> mPreselected;
        private final SingleSubscriber<List<? extends IItemIdentificable>> mSubscriber;
        private final List<ListItem> mData;

        OfflineMultiplePickConfiguration(ListViewType viewType,
                                         Parameters parameters,
                                         List<IItemIdentificable> preselected,
                                         SingleSubscriber<List<? extends IItemIdentificable>> subscriber,
                                         List<ListItem> defData) {
            super(viewType, parameters, null);
            mPreselected = preselected;
            mSubscriber = subscriber;
            mData = defData;
        }

        @Override
        protected boolean supportDisplayMode(DisplayType displayType) {
            return displayType == DisplayType.LIST;
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new SelectToolbarDelegate(1, null);
        }

        /**
         * Builds the same kind of in-memory response as the offline single picker, so mData must
         * be non-null here as well.
         */
        @Override
        protected IExploreDataProvider<ListItem> provideDataProvider(ScreenComponent screenComponent) {
            DefaultOfflineExploreData<ListItem> response = new DefaultOfflineExploreData<>(mData.size(), 0, mData, null, null);
            return new OfflineExploreDataProvider<ListItem>(response);
        }

        @Override
        protected void installDelegates(BasePresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);

            basePresenter.addDelegate(new MultiplePickActionApplyDelegate(mSubscriber));
            basePresenter.addDelegate(new MultiplePickChangeDelegate(mPreselected));
            basePresenter.addDelegate(new PickSetupDelegate());
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            // no apply
            return null;
        }
    }

    @Override
    public <T extends List<? extends ListItem>> Fragment provideOfflineSinglePick(Parameters parameters, T elements, IItemIdentificable preselected, SingleSubscriber<IItemIdentificable> subscriber) {
        return null;
    }
}
