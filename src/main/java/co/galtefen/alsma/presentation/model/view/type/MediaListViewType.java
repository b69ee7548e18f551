/*
 * Shows the media items of a form field as a horizontal list embedded in the form, and builds the
 * screen configuration that drives it. provideNestedView wraps a NestedConfiguration in a
 * NestedContentFragment. On its first attach the configuration creates a ListPresenter, gives it a
 * data provider, installs delegates and then the adapter; later attaches only forward to that
 * presenter. The field's "use_case" classification switches the list into photo mode, which picks
 * different add, toolbar and row-setup delegates. The list can move between view and edit mode at
 * runtime through onChangeViewMode, and a request that arrives before the view attaches is held
 * and replayed in onViewAttach.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants;
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification;
import co.galtefen.alsma.data.model.classification.event.model.EventModelType;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.MediaItemsExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.holder.MediaItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.AddMediaItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.ListAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.DeleteItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.field.FieldGetterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ListMediaSelectActionSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ListMediaSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegateNew;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.ItemIdFilterDataLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.map.ShowItemsMapDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl;
import co.galtefen.alsma.presentation.controllers.delegate.submit.SubmitMediaItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormPhotosToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.NestedContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.DefaultViewTypesAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.listeners.IChangeViewModeListener;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.provider.MediaItemsExploreDataProvider;
import co.galtefen.alsma.presentation.provider.NestedExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * View type that only produces nested list views; the explore responses it reads are
 * MediaItemsExploreResponse.
 */
public class MediaListViewType extends BaseViewType<MediaItemsExploreResponse> implements INestedViewType<MediaItemsExploreResponse> {

    public static final String NAME = "media_list";

    @Override
    public Fragment provideNestedView(IFormFieldModel aFormFieldModel, Parameters aParameters) {
        // Additional filters travel with the parameters and are combined with this view type's
        // filters when the data provider is created.
        return NestedContentFragment.Companion.newInstance(new NestedConfiguration(this, aParameters, aFormFieldModel));
    }

    /**
     * The preloaded model is not used, so both overloads give the same fragment for the same field
     * and parameters, and the list loads through its own data provider.
     */
    @Override
    public Fragment provideNestedView(IFormFieldModel aFormFieldModel, MediaItemsExploreResponse aPreloadedModel, Parameters aParameters) {
        return provideNestedView(aFormFieldModel, aParameters);
    }

    @Override
    public Class<MediaItemsExploreResponse> provideExploreResponseClass() {
        return MediaItemsExploreResponse.class;
    }

    @Override
    public boolean canContainEdit() {
        return true;
    }

    /**
     * Only nested views are offered; callers asking for a standalone view receive null.
     */
    @Override
    public Fragment provideView(Parameters aParameters, SingleSubscriber<Boolean> aChangesSubscriber, ParentActionsSubscriber aParentActionsSubscriber) {
        return null;
    }

    /**
     * Reported as multilingual for every view state.
     */
    @Override
    public boolean isMultiLingual(ViewState aViewState) {
        return true;
    }

    /**
     * Configuration for the list when it is embedded in a form field. It also listens for
     * view-mode changes so a read-only list can be made editable in place.
     */
    private static class NestedConfiguration extends ConfigurationImpl implements IChangeViewModeListener {
        /**
         * Field the list belongs to; its selection view id, label visibility and classifications
         * shape the delegates and the toolbar.
         */
        private final IFormFieldModel mFormFieldModel;

        /**
         * RecyclerView captured by the item decoration in getItemOffsets. It stays null until the
         * list has laid out an item, and is used to refresh the adapter and re-set up visible
         * holders after a mode switch.
         */
        RecyclerView mParentMediaListView = null;

        NestedConfiguration(MediaListViewType aViewType, Parameters aParameters, IFormFieldModel aFormFieldModel) {
            super(aViewType, aParameters);
            mFormFieldModel = aFormFieldModel;

            // Photo mode is on only when the field's hierarchy has a "use_case" classification
            // whose string value equals one of two fixed values; a missing classification or value
            // leaves it off. It is assigned after super() because the superclass field initialiser
            // sets false first. It must be known before onAttach, where installDelegates and the
            // provide methods read it.
            Classification lUseCaseClassification = Classification.Companion.getClassificationFromList(aFormFieldModel.getClassificationsHierarchy(), "use_case");
            String lUseCaseValue = lUseCaseClassification != null ? lUseCaseClassification.getValueAsString() : null;
            hasUseCasePhotos = lUseCaseValue != null && (lUseCaseValue.equals("2882303766549734073") || lUseCaseValue.equals("2882303766549733617"));
        }

        @Override
        protected void installDelegates(BasePresenter aBasePresenter, Context aContext) {
            // Base delegates go in first, so the edit-only block below can find and replace the
            // view-mode row setup delegate when there is one.
            super.installDelegates(aBasePresenter, aContext);

            aBasePresenter.addDelegate(new NestedConnectionDelegate());
            // Apply delegate bound to this field and this view type's view id; the base
            // provideApplyDelegate hook returns null for this configuration.
            aBasePresenter.addDelegate(new NestedViewListAddApplyDelegate(mFormFieldModel, getViewType().getViewId()));

            if (getParameters().getViewState() != ViewState.VIEW) {
                installNotViewDelegates(aBasePresenter, aContext);
            }

            aBasePresenter.addDelegate(new FieldGetterDelegate(mFormFieldModel));
        }

        /**
         * Adds a submit delegate only when the parameters' field has an on-field-value-change
         * event model with a submit action; otherwise nothing is added. This reads the field from
         * the parameters, not mFormFieldModel.
         */
        private void tryAddOnFieldValueChangeEMDelegate(BasePresenter aBasePresenter) {
            IFormFieldModel lFormField = getParameters().getFormFieldModel();
            if (lFormField != null && lFormField.getClassificationsHierarchy() != null) {
                EventModelClassification lEventModelClassification =
                    Classification.Companion.getEMClassificationFromList(
                        lFormField.getClassificationsHierarchy(), EventModelType.Type.ON_FIELD_VALUE_CHANGE);
                if (lEventModelClassification != null
                    && lEventModelClassification.getActionByTypeAndValueType(EventModelType.Type.ACTION, EventModelType.Type.SUBMIT) != null) {
                    addSubmitDelegate(aBasePresenter, lFormField);
                }
            }
        }

        /**
         * Installs what an editable list needs. It runs from installDelegates for states other
         * than VIEW, and from onChangeViewMode when a VIEW list is switched to edit. In photo mode
         * the delete setup is left out and a submit delegate may be added instead. Delete handling
         * and item-id filtered loading are added in both modes.
         */
        private void installNotViewDelegates(BasePresenter aPresenter, Context aContext) {
            if (!hasUseCasePhotos) {
                aPresenter.addDelegate(new DeleteSetupDelegate());
            } else {
                tryAddOnFieldValueChangeEMDelegate(aPresenter);
            }
            aPresenter.addDelegate(new DeleteItemDelegate());
            aPresenter.addDelegate(new ItemIdFilterDataLoadDelegate());

            // This delegate is present only when the presenter was set up in VIEW state, because
            // the base installDelegates picks it only then. A configuration created in ADD or EDIT
            // skips this block, since it already has the right row setup.
            ListMediaSetupDelegate lListMediaSetupDelegate = aPresenter.getSingleDelegate(ListMediaSetupDelegate.class).orElse(null);
            if (lListMediaSetupDelegate != null) {
                Timber.d("installNotViewDelegates hasUseCasePhotos = " + hasUseCasePhotos);
                aPresenter.removeDelegate(lListMediaSetupDelegate);

                // Same choice the base installDelegates makes for non-view states, so a switched
                // list ends up with the same row setup as one opened for editing.
                aPresenter.addDelegate(hasUseCasePhotos ? new ListMediaSelectActionSetupDelegate(aContext) : new ClickSetupDelegate());

                // Re-run the setup on holders that are already bound
                if (mParentMediaListView != null) {
                    // For each visible MediaItemViewHolder, the view-mode setup is undone first.
                    // Then every currently installed setup delegate, including the new one and
                    // DeleteSetupDelegate when added, sets the holder up again. Holders created
                    // later get this through the view holder factory, and other holder types are
                    // left alone.
                    int lChildCount = mParentMediaListView.getChildCount();
                    for (int i = 0; i < lChildCount; i++) {
                        RecyclerView.ViewHolder lViewHolder = mParentMediaListView.getChildViewHolder(mParentMediaListView.getChildAt(i));
                        if (lViewHolder instanceof MediaItemViewHolder) {
                            lListMediaSetupDelegate.resetSetupViewHolder(lViewHolder);
                            aPresenter.getDelegates(ISetupViewHolderDelegate.class)
                                .forEach(viewHolderDelegate -> viewHolderDelegate.setupViewHolder(lViewHolder));
                        }
                    }
                }
            }
        }

        private void addSubmitDelegate(BasePresenter aBasePresenter, IFormFieldModel aFormFieldModel) {
            if (aFormFieldModel != null) {
                // The "sub_type" classification value becomes the sort type, and null when the
                // classification is absent. The selection view id, context and item id come from
                // the field and the parameters.
                Classification lClassification =
                    Classification.Companion.getClassificationFromList(aFormFieldModel.getClassificationsHierarchy(), "sub_type");
                String lSortType = lClassification != null ? lClassification.getValueAsString() : null;
                aBasePresenter.addDelegate(
                    new SubmitMediaItemDelegate(aFormFieldModel.getSelectionViewId(), null, getParameters().getContext(), getParameters().getItemId(),
                        lSortType));
            }
        }

        /**
         * Replaces the base AddActionDelegate, which uses the newable view id. Photo mode adds
         * media items directly, and the other mode adds through the field's selection view id.
         */
        @Override
        protected IAddActionDelegate provideAddDelegate() {
            if (hasUseCasePhotos) {
                return new AddMediaItemDelegate();
            } else {
                return new ListAddActionDelegate(mFormFieldModel.getSelectionViewId());
            }
        }

        /**
         * Wraps the base provider, which already holds the item id, filters and cache rule. The
         * add-mode flag is set once here from the view state at creation.
         */
        @Override
        protected IExploreDataProvider<MediaItem> provideDataProvider(ScreenComponent aComponent) {
            NestedExploreDataProvider<MediaItem> lProvider =
                new NestedExploreDataProvider<>((ExploreDataProvider<MediaItem>) super.provideDataProvider(aComponent));
            lProvider.setInAddMode(getParameters().getViewState() == ViewState.ADD);
            return lProvider;
        }

        @Override
        protected void installListAdapter(ListPresenter aListPresenter) {
            super.installListAdapter(aListPresenter);
        }

        @Override
        protected Drawable getListBackground(Context aContext) {
            return new ColorDrawable(Color.WHITE);
        }

        @Override
        public boolean isNested() {
            return true;
        }

        /**
         * Replaces the base choice by view state. Only photo mode gets FormPhotosToolbarDelegate,
         * the delegate that changeToolbarViewState later looks up and updates.
         */
        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return !hasUseCasePhotos ? new FormToolbarDelegate(mFormFieldModel) : new FormPhotosToolbarDelegate(mFormFieldModel);
        }

        /**
         * Marks the view as attached, then replays a deferred switch. Example:
         * onChangeViewMode(ID_EDIT) arrives while the state is VIEW and the view is not yet
         * attached, so needViewState becomes EDIT. Here the call runs again with wasViewAttach
         * true and performs the switch.
         */
        @Override
        public void onViewAttach(Bundle aSavedInstanceState) {
            super.onViewAttach(aSavedInstanceState);
            wasViewAttach = true;

            if (needViewState == ViewState.EDIT) {
                onChangeViewMode(ClassificationValueConstants.ModeID.ID_EDIT);
            }
        }

        @Override
        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle aToolbarStyle) {
            // A null configuration means no toolbar at all; otherwise the parent style goes to the
            // helper with its extra flag set to true.
            return isNoToolbar() ? null : ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(aToolbarStyle, true);
        }

        /**
         * The toolbar is hidden only when the field's label is invisible and the list is
         * read-only; in ADD or EDIT it is always shown.
         */
        private boolean isNoToolbar() {
            return mFormFieldModel.isLabelIsInvisible() && getParameters().getViewState() == ViewState.VIEW;
        }

        /**
         * Single decoration. Each item gets the side margin dimension on left and right. The
         * vertical margin is 0 when created in VIEW state and the nested vertical padding
         * otherwise. Example: in VIEW with an 8px side margin each item gets offsets (8, 0, 8, 0).
         * After setViewStateEditVerticalMargin, top and bottom take the padding dimension on the
         * next layout.
         */
        @Override
        protected RecyclerView.ItemDecoration[] provideItemDecorations(Context aContext) {
            return new RecyclerView.ItemDecoration[] {
                new MediaListViewItemDecoration() {
                    final int side_margin = aContext.getResources().getDimensionPixelSize(R.dimen.media_list_nested_item_side_margin);
                    int verticalMargin = getParameters().getViewState() == ViewState.VIEW ? 0 : getViewStateEditVerticalMargin();

                    private int getViewStateEditVerticalMargin() {
                        return aContext.getResources().getDimensionPixelSize(R.dimen.media_list_nested_vertical_padding);
                    }

                    public void setViewStateEditVerticalMargin() {
                        verticalMargin = getViewStateEditVerticalMargin();
                    }

                    @Override
                    public void getItemOffsets(Rect aRect, View view, RecyclerView parent, RecyclerView.State state) {
                        aRect.left = aRect.right = side_margin;
                        aRect.top = aRect.bottom = verticalMargin;

                        // Offset queries are the only place this configuration receives the list
                        // view, so the reference is refreshed on each call.
                        mParentMediaListView = parent;
                    }
                }
            };
        }

        /**
         * Three cases. A VIEW list asked for ID_EDIT after attach becomes EDIT: margins are
         * widened, the edit delegates are added once, a toolbar is built if none exists, and the
         * photo toolbar delegate is moved to EDIT. The same request before attach is only
         * remembered. ID_VIEW after attach sets VIEW and updates the photo toolbar, but the edit
         * delegates stay installed. Any other pair, such as ID_EDIT while already in EDIT or ADD,
         * or ID_VIEW before attach, does nothing.
         */
        @Override
        public void onChangeViewMode(ClassificationValueConstants.ModeID aModeID) {
            Timber.d("onChangeViewMode: wasViewAttach =  " + wasViewAttach + " aModeID =  " + aModeID + " Parameters.getViewState() = " +
                getParameters().getViewState() + " Parameters = " + getParameters());
            if (getParameters().getViewState() == ViewState.VIEW && aModeID == ClassificationValueConstants.ModeID.ID_EDIT) {
                if (wasViewAttach) {
                    // The state must change before the toolbar is built, because isNoToolbar and
                    // provideToolbarConfiguration read it.
                    getParameters().setViewState(ViewState.EDIT);

                    ListPresenter lListPresenter = getPresenter();

                    // A toolbar holder is built only once; if one already exists, the layout is
                    // not rebuilt, while the delegates and margins are still set.
                    if (lListPresenter != null && lListPresenter.getContext() != null) {
                        LayoutManager lLayoutManager = getLayoutManager(lListPresenter.getContext());
                        if (lLayoutManager instanceof ListLayoutManager) {
                            if (listItemsDecorations != null && listItemsDecorations.length > 0 &&
                                listItemsDecorations[0] instanceof MediaListViewItemDecoration) {
                                ((MediaListViewItemDecoration) listItemsDecorations[0]).setViewStateEditVerticalMargin();
                                if (mParentMediaListView != null) {
                                    // A full refresh makes the list lay items out again, so
                                    // getItemOffsets runs with the new vertical margin.
                                    mParentMediaListView.getAdapter().notifyDataSetChanged();
                                }
                            }

                            // Installs the same delete, load and row setup delegates a
                            // configuration created in edit state receives, so a list switched
                            // from view to edit behaves the same as one opened in edit; a later
                            // switch back to edit finds them installed and adds none again.
                            if (!lListPresenter.getSingleDelegate(DeleteItemDelegate.class).isPresent()) {
                                installNotViewDelegates(lListPresenter, lListPresenter.getContext());
                            }
                            if (lListPresenter.getToolbarHolder() == null) {
                                // The state is already EDIT here, so isNoToolbar is false and a
                                // missing parent style is replaced by a default ToolbarStyle,
                                // which keeps provideToolbarConfiguration from receiving null.
                                ToolbarLayoutManager.ToolbarStyle lParentToolbarStyle = lListPresenter.getParentRouter().getToolbarStyle();
                                ToolbarLayoutManager.ToolbarStyle lStyle = isNoToolbar() ? lParentToolbarStyle
                                    : lParentToolbarStyle == null ? new ToolbarLayoutManager.ToolbarStyle() : lParentToolbarStyle;
                                ((ListLayoutManager) lLayoutManager).setToolbarConfiguration(provideToolbarConfiguration(lStyle));
                                ((ListLayoutManager) lLayoutManager).initView(lListPresenter.getContext());
                                // Order matters: the configuration is set, then the layout view is
                                // initialised, and only then is the holder installed on the
                                // presenter.
                                lListPresenter.installToolbarHolder();
                            }
                        }
                    }
                    changeToolbarViewState(ViewState.EDIT);

                    needViewState = null;
                } else {
                    needViewState = ViewState.EDIT;
                }

            } else if (aModeID == ClassificationValueConstants.ModeID.ID_VIEW && wasViewAttach) {
                getParameters().setViewState(ViewState.VIEW);
                changeToolbarViewState(ViewState.VIEW);
                needViewState = null;
            }
        }

        /**
         * Only photo mode's toolbar delegate reacts to the state; in the other mode the toolbar is
         * left as it is. It does nothing before the presenter exists, and it clears any pending
         * switch.
         */
        private void changeToolbarViewState(ViewState aViewState) {
            if (getPresenter() == null) {
                return;
            }
            FormPhotosToolbarDelegate lDelegate = getPresenter().getSingleDelegate(FormPhotosToolbarDelegate.class).orElse(null);
            if (lDelegate != null) {
                lDelegate.setViewState(aViewState);
            }
            needViewState = null;
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }

        @Override
        protected SearchViewConfiguration provideSearchConfiguration() {
            return null;
        }

        @Override
        public String getScreenName() {
            return null;
        }

        /**
         * Lets onChangeViewMode widen the vertical margin of the anonymous decoration through a
         * type it can name.
         */
        private abstract static class MediaListViewItemDecoration extends RecyclerView.ItemDecoration {
            public abstract void setViewStateEditVerticalMargin();
        }
    }

    /**
     * Base list configuration. It owns the presenter, creates it lazily on the first fragment
     * attach, and shares the photo-mode flag and the mode-switch state with NestedConfiguration.
     */
    private static abstract class ConfigurationImpl extends BaseConfiguration {

        private final MediaListViewType mViewType;
        private final Parameters mParameters;
        /**
         * Null until the first onAttach(Fragment, ...), then reused, so getPresenter and
         * provideRouter return null before it.
         */
        private ListPresenter mPresenter;

        /**
         * Photo-mode flag; false unless a subclass sets it, and read by delegate choice and by
         * every new view holder.
         */
        protected boolean hasUseCasePhotos = false;
        /**
         * Pending mode switch; only EDIT is ever stored, and it is cleared once a switch runs.
         */
        protected ViewState needViewState = null;
        /**
         * Set in NestedConfiguration.onViewAttach; while it is false, mode switches are deferred
         * or dropped.
         */
        protected boolean wasViewAttach = false;

        /**
         * Kept from initLayoutManager so a later mode switch can reach and change the decoration
         * in use.
         */
        RecyclerView.ItemDecoration[] listItemsDecorations = null;

        public ConfigurationImpl(MediaListViewType aViewType, Parameters aParameters) {
            mViewType = aViewType;
            mParameters = aParameters;
        }

        @Override
        public String getScreenName() {
            return mViewType.getViewSymbolicName();
        }

        public Parameters getParameters() {
            return mParameters;
        }

        /**
         * Builds a nested horizontal list with the decorations, the default null side padding and
         * the status bar disabled. It reads the toolbar style from the presenter's parent router,
         * so it depends on the presenter created in onAttach.
         */
        @Override
        protected LayoutManager initLayoutManager(Context aContext) {
            listItemsDecorations = provideItemDecorations(aContext);
            return ListLayoutManager.builder()
                .setListConfiguration(ListConfiguration.builder()
                    .setLayoutManager(provideListManager(aContext))
                    .setItemDecorations(listItemsDecorations)
                    .setPadding(provideListSidePadding())
                    .setDisabledStatusBar(true)
                    .setNested(isNested())
                    .build())
                .setToolbarConfiguration(provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle()))
                .build();
        }

        /**
         * First attach order: the data provider, the toolbar handler, the delegates, then the
         * adapter with its endless load delegate. Later attaches, such as after the fragment is
         * recreated, reuse the presenter, so delegates are not added twice.
         */
        @Override
        public void onAttach(Fragment aFragment, ScreenComponent aComponent, IExplorableRouter aParentRouter) {
            if (mPresenter == null) {
                mPresenter = new ListPresenter(mViewType, mParameters);
                mPresenter.setExploreDataProvider(provideDataProvider(aComponent));

                ToolbarHandlerImpl lToolbarHandler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(lToolbarHandler);

                installDelegates(mPresenter, aFragment.getContext());
                installListAdapter(mPresenter);
            }
            mPresenter.onAttach(aFragment, aComponent, aParentRouter);
        }

        /**
         * Caching is turned off in any state other than VIEW; the value is read once, when the
         * data provider is built.
         */
        protected boolean isForceDisableCache() {
            return mParameters.getViewState() != ViewState.VIEW;
        }

        /**
         * The adapter is set on mPresenter and the endless load delegate on the given presenter;
         * in onAttach both are the same presenter.
         */
        protected void installListAdapter(ListPresenter aListPresenter) {
            IEndlessListLoadDelegate<MediaItem> lEndlessListLoadDelegate = provideListLoadDelegate();
            mPresenter.setAdapter(provideAdapter());
            aListPresenter.addDelegate(lEndlessListLoadDelegate);
        }

        protected IEndlessListLoadDelegate<MediaItem> provideListLoadDelegate() {
            return new EndlessListLoadDelegateNew<>();
        }

        protected RecyclerView.Adapter provideAdapter() {
            ViewTypesAdapter lAdapter = new DefaultViewTypesAdapter(mPresenter, mViewType);
            lAdapter.setViewHolderFactory(provideViewHolderFactory());
            return lAdapter;
        }

        /**
         * Every item uses view type 0. Each new holder is set up by all setup delegates installed
         * at creation time and gets the photo-mode flag. Holders built after a delegate change
         * pick up the new set, while existing ones rely on the re-run in installNotViewDelegates.
         */
        IViewHolderFactory provideViewHolderFactory() {
            return new IViewHolderFactory<MediaItemViewHolder, MediaItem>() {

                @Override
                public MediaItemViewHolder provideViewHolder(ViewGroup aParent, int aViewType) {
                    MediaItemViewHolder lMediaItemViewHolder = MediaItemViewHolder.newInstance(aParent);

                    mPresenter.getDelegates(ISetupViewHolderDelegate.class)
                        .forEach(viewHolderDelegate -> viewHolderDelegate.setupViewHolder(lMediaItemViewHolder));
                    lMediaItemViewHolder.setHasUseCasePhotos(hasUseCasePhotos);

                    return lMediaItemViewHolder;
                }

                @Override
                public int getViewType(MediaItem aItem) {
                    return 0;
                }
            };
        }

        /**
         * The toolbar and add delegates come from overridable providers, so subclasses decide
         * them. Row setup depends on state: VIEW uses ListMediaSetupDelegate, and other states use
         * the select-action setup in photo mode or click setup otherwise.
         */
        protected void installDelegates(BasePresenter aBasePresenter, Context aContext) {
            aBasePresenter.addDelegate(provideToolbarDelegate());
            aBasePresenter.addDelegate(provideAddDelegate());
            aBasePresenter.addDelegate(new ListDataFirstAppearAnimationDelegate(10));
            aBasePresenter.addDelegate(new ShowItemsMapDelegate());
            aBasePresenter.addDelegate(new SearchActionDelegateImpl());
            aBasePresenter.addDelegate(
                mParameters.getViewState() == ViewState.VIEW ? new ListMediaSetupDelegate() :
                    hasUseCasePhotos ? new ListMediaSelectActionSetupDelegate(aContext) : new ClickSetupDelegate());
        }

        protected IAddActionDelegate provideAddDelegate() {
            return new AddActionDelegate(mViewType.getNewableViewId());
        }

        protected RecyclerView.LayoutManager provideListManager(Context aContext) {
            return new LinearLayoutManager(aContext, LinearLayoutManager.HORIZONTAL, false);
        }

        /**
         * ADD and EDIT get a select toolbar carrying the name of the first SAVE_BUTTON field, or
         * null when there is none. VIEW and any other state get a view toolbar that allows sharing
         * when any style is a SocialNetworkStyle.
         */
        protected IToolbarDelegate provideToolbarDelegate() {
            switch (mParameters.getViewState()) {
                case ADD:
                case EDIT:
                    Optional<String> lFirst = Stream.of(mViewType.fields)
                        .filter(field -> field.getTypeName() == FormFieldModel.TypeName.SAVE_BUTTON).map(FormFieldModel::getName).findFirst();
                    return new SelectToolbarDelegate(1, lFirst.orElse(null));

                case VIEW:
                default:
                    boolean allowShare = Stream.of(mViewType.getStyles()).filter(style -> style instanceof SocialNetworkStyle).findFirst().isPresent();
                    return new ViewToolbarDelegate(allowShare);
            }
        }

        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle aToolbarStyle) {
            return ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(aToolbarStyle);
        }

        protected ToolbarHandler provideToolbarHandler() {
            return new ToolbarHandlerImpl();
        }

        protected abstract IApplyDelegate provideApplyDelegate();

        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        protected RecyclerView.ItemDecoration[] provideItemDecorations(Context aContext) {
            return null;
        }

        protected Rect provideListSidePadding() {
            return null;
        }

        @Override
        public ListPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        /**
         * The item id is dropped only when the view type is independently newable and the list is
         * either not nested or in ADD. Example for a nested list: EDIT gives !(true && true) &&
         * true, which is false, so the parameters' item id is kept; ADD gives !(true && false) &&
         * true, which is true, so it is null. Additional filters, when there are any, are appended
         * after the view type's own.
         */
        protected IExploreDataProvider<MediaItem> provideDataProvider(ScreenComponent aComponent) {
            SynergySDK lSdk = aComponent.getAlsmSdk();
            ExploreDataProvider<MediaItem> lExploreDataProvider = new MediaItemsExploreDataProvider(mViewType, lSdk, mParameters);
            boolean isIndependentNewable = mViewType.isIndependentNewable();
            lExploreDataProvider.setItemId(!(isNested() && mParameters.getViewState() != ViewState.ADD) && isIndependentNewable ?
                null :
                mParameters.getItemId());
            lExploreDataProvider.setViewId(mViewType.getViewId());
            lExploreDataProvider.setFilterItems(CollectionsUtils.isNotEmpty(mParameters.getAdditionalFilters()) ?
                Stream.concat(Stream.of(mViewType.getFilters()), Stream.of(mParameters.getAdditionalFilters())).toList() :
                mViewType.getFilters());
            lExploreDataProvider.setSelectorId(mViewType.getSelectorId());
            lExploreDataProvider.forceDisableCache(isForceDisableCache());
            lExploreDataProvider.setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));

            return lExploreDataProvider;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        /**
         * Empty: all setup happens in the Fragment overload of onAttach.
         */
        @Override
        public void onAttach(Context aContext, ScreenComponent aComponent, IExplorableRouter aParentRouter) {

        }

        protected abstract Drawable getListBackground(Context aContext);

        protected abstract SearchViewConfiguration provideSearchConfiguration();

        protected boolean isPickMode() {
            return false;
        }
    }
}
