/*
 * Renders one ad idea as a card with a titled top bar, a nested vertical RecyclerView of
 * structured-list items and an optional bottom bar of activity buttons. bind first applies the
 * ad-level styles (title font, underline, borders, background, corners, list separator color). It
 * then builds an adapter and data provider when none exists or when the stored parameters no
 * longer match the view, and loads items asynchronously onto the main thread. Finally it sets the
 * title, the icon and the bottom-bar fields. updateStyles must run before the adapter counts
 * items, because an ItemsPerSpace style can cap that count. Click listeners stored through the
 * setters are handed to each child holder as it is created.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.AdStructuredList;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel;
import co.galtefen.alsma.data.model.form.style.CacheStyle;
import co.galtefen.alsma.data.model.form.style.HideBrandingSearchLineStyle;
import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ad.AdTitleColor;
import co.galtefen.alsma.data.model.form.style.ad.BorderColor;
import co.galtefen.alsma.data.model.form.style.ad.BorderSize;
import co.galtefen.alsma.data.model.form.style.ad.FontStyle;
import co.galtefen.alsma.data.model.form.style.ad.FontWeight;
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle;
import co.galtefen.alsma.data.model.form.style.ad.ItemsPerSpace;
import co.galtefen.alsma.data.model.form.style.ad.LineColor;
import co.galtefen.alsma.data.model.form.style.ad.LineSize;
import co.galtefen.alsma.data.model.form.style.ad.ListBackgroundColor;
import co.galtefen.alsma.data.model.form.style.ad.ListSeparatorColor;
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle;
import co.galtefen.alsma.data.model.form.style.ad.NoSpace;
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners;
import co.galtefen.alsma.data.model.form.style.ad.TextDecoration;
import co.galtefen.alsma.data.model.form.style.ad.TitleFontSize;
import co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BottomBarBgColor;
import co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BottomBarBorderColor;
import co.galtefen.alsma.data.model.form.style.ad.bottom_bar.BottomBarHeightStyle;
import co.galtefen.alsma.data.model.form.style.ad.button.IAdButtonStyle;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.BgColor;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.NoTopBarAndTitle;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.NoTopBarStyle;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.TopBarBorderColor;
import co.galtefen.alsma.data.model.form.style.ad.top_bar.TopBarBorderSize;
import co.galtefen.alsma.data.model.form.style.text.TextColorStyle;
import co.galtefen.alsma.data.model.sort.SortingRulesGenerator;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.BindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicHorizontalViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicSimpleViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicVerticalViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterDataProvider;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers.DefaultAdapterDataHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.ActivityButtonView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewHolderFactory;
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.presentation.view.scrollable_layout.CustomScrollView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.ItemAdStructuredListBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Holder for a SingleItemAdIdea whose view is a StructuredListViewType; the nested list gets its
 * own adapter, holder factory and divider decoration, and these persist across binds.
 */
public class AdStructuredListViewHolder extends BaseViewHolder<SingleItemAdIdea> {
    /**
     * Item cap taken from an ItemsPerSpace ad style; getItemCount uses it only when the view
     * type's own items-per-space is null or 0, and bind resets it to 0 so a value from the
     * previous idea does not carry over.
     */
    private int mItemsPerSpace = 0;

    /**
     * Inflates without attaching to the parent, as RecyclerView attaches holder views itself.
     */
    public static AdStructuredListViewHolder newInstance(ViewGroup parent, ScreenCommunication screenCommunication) {
        ItemAdStructuredListBinding binding = ItemAdStructuredListBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AdStructuredListViewHolder(binding, screenCommunication);
    }

    /**
     * Data-binding object that drives the top-bar and title visibility flags and gives access to
     * the card, top bar and bottom-bar views.
     */
    private ItemAdStructuredListBinding mBinding;
    private final IExplorableRouter mRouter;
    /**
     * Last bound idea; bind compares against it to skip redundant work, and the data provider and
     * bottom-bar buttons read its styles and click reaction.
     */
    private SingleItemAdIdea mAdIdea;
    private final FrameLayout mFieldsContainer;
    private final CustomScrollView mScrollableContainer;
    private final View mTitleUnderline;
    private final AbsTextView mTitle;
    private final ImageView mTitleImage;
    private final RecyclerView mRecyclerView;
    /**
     * Set by provideDataProvider with a null item id; bind compares its item id with the view id,
     * and the button click handler passes that id on.
     */
    private Parameters mParameters;
    /**
     * Screen parameters captured at construction; their context is combined with the view type
     * into each explore request.
     */
    private Parameters mInitialParameters;
    private IClickableClickListener mClickableClickListener;
    private IActivityClickListener mActivityClickListener;
    /**
     * Null until the first bind; bind uses this to decide whether a new adapter and data load are
     * needed.
     */
    private ViewTypesAdapter mAdapter;
    private IViewHolderFactory<BindableHolder<AdapterDataItem>, AdapterDataItem> mFactory;
    /**
     * Current divider; a null color means the default divider, and a non-null color means one
     * built from a ListSeparatorColor style.
     */
    private DividerItemDecoration mDecoration;
    /**
     * Left and right divider inset of 16 dp, converted to pixels once and reused whenever the
     * decoration is rebuilt.
     */
    private int mDividerPadding;

    private AdStructuredListViewHolder(ItemAdStructuredListBinding binding, ScreenCommunication screenCommunication) {
        super(binding.getRoot(), screenCommunication);
        mBinding = binding;
        // The root takes the instance's main background color only when preferences are available;
        // otherwise the layout's own background stays.
        InstancePreferences instancePreferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
        if (instancePreferences != null) {
            int color = instancePreferences.getMainAppBgColor();
            mBinding.getRoot().setBackgroundColor(color);
        }
        mRouter = screenCommunication.getExplorableRouter();
        mInitialParameters = screenCommunication.getParameters();
        mFieldsContainer = mBinding.fieldsContainer;
        mScrollableContainer = mBinding.scrollContainer;
        mTitleUnderline = mBinding.titleUnderline;
        mTitle = mBinding.title;
        mTitleImage = mBinding.titleIcon;
        mRecyclerView = mBinding.list;
        // Nested scrolling lets the inner vertical list cooperate with the surrounding scroll
        // container.
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        mDividerPadding = DeviceUtils.convertDpToPixel(16.0F, mBinding.getRoot().getContext());
        // Starts as a colorless divider; bind swaps it when a separator color appears, changes or
        // disappears.
        mDecoration = new DividerItemDecoration(mBinding.getRoot().getContext(), mDividerPadding, mDividerPadding);
    }

    /**
     * Attach {@code item} to ViewHolder.
     *
     * @param item attached ad idea
     */
    @Override
    public void bind(SingleItemAdIdea item) {
        // Binding the same idea again (by equals) returns at once, so styles, buttons and data are
        // not rebuilt or reloaded.
        if (item.equals(mAdIdea)) {
            return;
        }
        mItemsPerSpace = 0;
        mAdIdea = item;
        StructuredListViewType viewType = (StructuredListViewType) mAdIdea.getView();
        // Clears the previous idea's bottom-bar line and buttons before addChildren adds the new
        // ones.
        mFieldsContainer.removeAllViews();
        // Reset here because updateStyles only ever sets this flag to true when a NoTopBarAndTitle
        // style is present.
        mBinding.setIsNoTopBarAndTitle(false);
        updateStyles(mAdIdea.getStyles());
        setBorders(mAdIdea.getStyles());

        // Ad-level styles are searched before the view type's styles, so the first
        // ListSeparatorColor found wins. The decoration is replaced only when the color actually
        // changes, which avoids stacking duplicate decorations on the list.
        Stream.concat(Stream.of(mAdIdea.getStyles()), Stream.of(viewType.getStyles()))
                .filter(s -> s instanceof ListSeparatorColor)
                .map(s -> (ListSeparatorColor) s)
                .findFirst()
                .ifPresentOrElse(c -> {
                    // Colors are boxed Integers, so they are compared with equals rather than
                    // identity.
                    if (mDecoration.getColor() == null || !c.getValue().equals(mDecoration.getColor())) {
                        mRecyclerView.removeItemDecoration(mDecoration);
                        mDecoration = new DividerItemDecoration(mRecyclerView.getContext(), mDividerPadding, mDividerPadding, c.getValue().intValue());
                        mRecyclerView.addItemDecoration(mDecoration);
                    }
                }, () -> {
                    // With no separator style, a colored divider is swapped back for a default
                    // one; an already default divider is left alone.
                    if (mDecoration.getColor() != null) {
                        mRecyclerView.removeItemDecoration(mDecoration);
                        mDecoration = new DividerItemDecoration(mRecyclerView.getContext(), mDividerPadding, mDividerPadding);
                        mRecyclerView.addItemDecoration(mDecoration);
                    }
                });

        // A new adapter and data load are only made on first bind or when the stored parameters no
        // longer match this view; provideDataProvider sets the stored item id to null, so the
        // comparison is null-safe.
        if (mAdapter == null || mParameters != null && !Objects.equals(mParameters.getItemId(), viewType.getViewId())) {
            mFactory = provideHolderFactory(viewType);
            IDataAdapterDataProvider<AdapterDataItem> dataProvider = provideDataProvider(viewType);
            // Add and retry events are ignored inside this embedded list.
            mAdapter = new ViewTypesAdapter(new AdapterEventsListener() {
                @Override
                public void onAddClick() {
                }

                @Override
                public void onTryAgain() {
                }
            }, viewType, new DefaultAdapterDataHandler(viewType)) {
                // Passes the holder's stored listeners to each child that is a BaseViewHolder.
                // They are read when the child is created, so listeners set later do not reach
                // children that already exist.
                @Override
                public BindableHolder<AdapterDataItem> onCreateViewHolder(ViewGroup parent, int type) {
                    BindableHolder<AdapterDataItem> bindableHolder = super.onCreateViewHolder(parent, type);
                    if (bindableHolder instanceof BaseViewHolder) {
                        BaseViewHolder<AdapterDataItem> baseViewHolder = (BaseViewHolder) bindableHolder;
                        baseViewHolder.setActivityClickListener(mActivityClickListener);
                        baseViewHolder.setClickListener(mClickableClickListener);
                    }
                    return bindableHolder;
                }

                @Override
                public int getItemCount() {
                    // The cap comes from the view type's items-per-space when it is non-zero,
                    // otherwise from the ItemsPerSpace style. Example: view value null, style 3,
                    // five items gives 3; with two items it gives 2; with both caps 0 all five
                    // show. A non-positive cap means no limit.
                    int listCount = getItems() != null && !getItems().isEmpty() ? getItems().size() : 0;
                    int explicitItemSpaces = viewType.getItemsPerSpace() != null ? viewType.getItemsPerSpace() : 0;
                    explicitItemSpaces = explicitItemSpaces == 0 && mItemsPerSpace != 0 ? mItemsPerSpace : explicitItemSpaces;
                    return explicitItemSpaces > 0 ? Math.min(explicitItemSpaces, listCount) : listCount;
                }
            };
            // The factory must be set before the adapter is attached so the first layout pass can
            // create holders.
            mAdapter.setViewHolderFactory(mFactory);
            mRecyclerView.setAdapter(mAdapter);

            // Each emission is appended to the adapter on the main thread; load errors are only
            // logged.
            dataProvider.getData()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(adapterDataItems -> mAdapter.addItems(adapterDataItems), Timber::e);
        }
        // Scrolling of the outer container follows the view type's scrollable flag.
        mScrollableContainer.setScrollable(viewType.isScrollable());
        List<IStyle> styles = viewType.getStyles();
        // Reset first and then set only if the view type's own styles (not the ad's) contain a
        // HideBrandingSearchLineStyle.
        mBinding.setIsHideBrandingSearchLine(false);
        for (IStyle style : styles) {
            if (style instanceof HideBrandingSearchLineStyle) {
                mBinding.setIsHideBrandingSearchLine(true);
                break;
            }
        }
        mBinding.setTitleText(viewType.getName());
        mBinding.setSubtitleText(null);
        // The icon is loaded into both the top-bar and the no-top-bar title icons, because styles
        // decide which layout is visible. A null or empty icon hides both.
        if (!TextUtils.isEmpty(viewType.getTileIcon())) {
            mTitleImage.setVisibility(View.VISIBLE);
            mBinding.noTopBarTitleIcon.setVisibility(View.VISIBLE);
            ImageData imageData = ImageData.ofRelativeUrl(viewType.getTileIcon());
            Glide.with(mTitleImage.getContext()).load(imageData).into(mTitleImage);
            Glide.with(mTitleImage.getContext()).load(imageData).into(mBinding.noTopBarTitleIcon);
        } else {
            mTitleImage.setVisibility(View.GONE);
            mBinding.noTopBarTitleIcon.setVisibility(View.GONE);
        }
        // Bottom-bar fields come last, after the styles that addChildren and addLine read from the
        // ad idea.
        addChildren(viewType.getFields());
    }

    /**
     * Builds a load listener that ignores start and success events and only logs errors through
     * Timber.
     */
    private IDataAdapterEventsListener provideListener() {
        return new IDataAdapterEventsListener() {
            @Override
            public void onStartDataLoad(int parametersIdeasCount) {
            }

            @Override
            public void onSuccessDataLoad(IExploreResponse data, int parametersIdeasCount) {

            }

            @Override
            public void onErrorDataLoad(Throwable error, int parametersIdeasCount) {
                Timber.e(error);
            }
        };
    }

    /**
     * A null display type is treated as LIST. GRID gets the mosaic factory, and any other value
     * gets the structured-list factory.
     */
    private IViewHolderFactory provideHolderFactory(StructuredListViewType viewType) {
        DisplayType displayType = viewType.getDisplayType();
        if (displayType == null) {
            displayType = DisplayType.LIST;
        }
        switch (displayType) {
            case GRID:
                return provideGridViewFactoryConfiguration();
            case LIST:
            default:
                return provideListViewFactoryConfiguration(viewType);
        }
    }

    /**
     * Besides returning the provider, this replaces mParameters with a null item id. As a result,
     * the check in bind matches only when the view id is also null, so a different idea with a
     * non-null view id gets a fresh adapter.
     */
    private IDataAdapterDataProvider<AdapterDataItem> provideDataProvider(StructuredListViewType viewType) {
        SynergySDK synergySDK = SynergySDK.getInstance();
        mParameters = Parameters.newBuilder()
                .itemId(null)
                .build();
        // The provider's body runs when getData is called, and it reads mAdIdea's styles at that
        // moment; bind calls it right after assigning mAdIdea.
        return () -> {
            // The first CacheStyle on the ad wins; without one the response is still cached, with
            // a value of 0.
            CacheStyle cacheStyle = null;
            for (IStyle iStyle : mAdIdea.getStyles()) {
                if (iStyle instanceof CacheStyle) {
                    cacheStyle = (CacheStyle) iStyle;
                    break;
                }
            }
            // A "content" view with neither a selector id nor a selector name makes no explore
            // call and emits the ad ideas of a response built from the view type alone.
            if (viewType.getViewTypeSymbolicName().equals("content")
                    && viewType.getSelectorId() == null && viewType.getSelectorName() == null) {
                return Observable.just(new StructuredListExploreResponse.ContentResponseNoSelector(viewType))
                        .map(BaseExploreResponse::getAdIdeas);
            } else {
                // The language id stays null unless the SDK reports a current language.
                Long languageId = null;
                // The request limit uses the view type's items-per-space only, not the style;
                // sorting rules come from the classification hierarchy, and the context merges the
                // screen's initial context with this view type.
                ExploreRequest.Builder builder = ExploreRequest.newBuilder(viewType.getSelectorId())
                        .limit(viewType.getItemsPerSpace())
                        .setSelectorName(viewType.getSelectorName())
                        .setSortingRules(SortingRulesGenerator.INSTANCE.createSortRulesFromClassificationsHierarchy(viewType.getClassificationHierarchy()))
                        .setViewId(viewType.getViewId())
                        .setDisplayType(viewType.getDisplayType())
                        .setFilters(viewType.getFilters())
                        .setLanguageId(synergySDK.getCurrentLanguage().isPresent() ?
                                Long.valueOf(((LangsEntity) synergySDK.getCurrentLanguage().get()).getId()) : languageId)
                        .setContext(ContextConcatenation.combineContext(mInitialParameters.getContext(), viewType));
                if (cacheStyle != null) {
                    builder.cacheResponse(true, cacheStyle.getValue());
                } else {
                    builder.cacheResponse(true, 0L);
                }
                // Keeps SERP_TOP ad ideas that survive collectIdeas first and puts the explored
                // items after them, in the response's order.
                return synergySDK.explore(viewType, builder.build())
                        .map(explorableResponse -> {
                            List<AdapterDataItem> adapterDataItems = new ArrayList<>();
                            adapterDataItems.addAll(collectIdeas(explorableResponse.getAdIdeas(), IAdIdea.Position.SERP_TOP));
                            adapterDataItems.addAll((explorableResponse).getItems());

                            return adapterDataItems;
                        });
            }
        };
    }

    /**
     * Keeps ideas at one of the given positions, dropping UnknownAdIdea entries and empty
     * GridAdIdea entries, and keeps the input order.
     */
    private List<IAdIdea> collectIdeas(List<IAdIdea> adIdeas, IAdIdea.Position... positions) {
        Stream<IAdIdea> stream = Stream.of(adIdeas).filter(adIdea -> isOfPositions(adIdea.getPosition(), positions) && !(adIdea instanceof IAdIdea.UnknownAdIdea) && !(adIdea instanceof GridAdIdea && ((GridAdIdea) adIdea).isEmpty()));
        return stream.collect(ArrayList::new, ArrayList::add);
    }

    /**
     * A null or empty filter accepts every position; otherwise positions are compared by reference
     * against each filter entry.
     */
    private boolean isOfPositions(IAdIdea.Position position, IAdIdea.Position... filterPositions) {
        if (filterPositions == null || filterPositions.length == 0) {
            return true;
        }
        for (IAdIdea.Position filterPosition : filterPositions) {
            if (filterPosition == position) return true;
        }
        return false;
    }

    /**
     * Null or empty fields hide the bottom bar. Otherwise a line styled from the first field is
     * added first, and only ACTIVITY_BUTTON fields become views; other field types are skipped.
     */
    private void addChildren(List<FormFieldModel> fields) {
        if (fields == null || fields.isEmpty()) {
            mFieldsContainer.setVisibility(View.GONE);
            return;
        }
        mFieldsContainer.setVisibility(View.VISIBLE);
        addLine(fields.get(0));
        for (FormFieldModel field : fields) {
            if (field.getTypeName().equals(FormFieldModel.TypeName.ACTIVITY_BUTTON)) {
                FormEntity formEntity = new FormEntity(field, null);
                // Only the ad's button styles (IAdButtonStyle) are copied onto the field's form
                // entity; with no ad styles the field keeps its own.
                if (mAdIdea.getStyles() != null && !mAdIdea.getStyles().isEmpty()) {
                    List<IStyle> styles = Stream.of(mAdIdea.getStyles())
                            .filter(s -> s instanceof IAdButtonStyle)
                            .collect(ArrayList::new, ArrayList::add);
                    FormFieldUpdateModel formFieldUpdateModel = new FormFieldUpdateModel();
                    formFieldUpdateModel.setStyles(styles);
                    formEntity.updateData(formFieldUpdateModel);
                }
                // Non-empty click reaction data takes precedence; otherwise the button navigates
                // to the field's own selection view.
                String redirectSelectorId = TextUtils.isEmpty(mAdIdea.getClickReaction().getData()) ?
                        formEntity.getModel().getSelectionViewId() : mAdIdea.getClickReaction().getData();

                // On click this navigates in VIEW state with the item id from mParameters, which
                // provideDataProvider set to null.
                View activityButton = new ActivityButtonView(formEntity, o -> {
                    // The language is read at click time and only set when one is present.
                    Parameters parameters = Parameters.newBuilder()
                            .itemId(mParameters.getItemId())
                            .setViewState(ViewState.VIEW)
                            .setLanguageId(SynergySDK.getInstance().getCurrentLanguage().map(LangsEntity::getId).orElse(null))
                            .build();
                    mRouter.showScreen(redirectSelectorId, parameters, null);
                }).getView(mFieldsContainer);

                // Copies the button's own size into FrameLayout params so it can be centered
                // vertically in the bar.
                FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(activityButton.getLayoutParams());
                buttonParams.gravity = Gravity.CENTER_VERTICAL;
                mFieldsContainer.addView(activityButton, buttonParams);
            }
        }
    }

    /**
     * The line first takes the field's LineColor, and then the ad's BottomBarBorderColor if
     * present, which overrides it because it is applied second.
     */
    private void addLine(FormFieldModel fieldModel) {
        View line = new View(mBinding.getRoot().getContext());
        Optional<LineColor> lineColorOptional = fieldModel.getStyle(LineColor.class);
        Optional<LineSize> lineSizeOptional = fieldModel.getStyle(LineSize.class);
        if (lineColorOptional.isPresent()) {
            setColorForView(lineColorOptional.get(), line);
        }
        Optional<BottomBarBorderColor> borderColorOptional = Stream.of(mAdIdea.getStyles())
                .filter(style -> style instanceof BottomBarBorderColor)
                .map(style -> (BottomBarBorderColor) style).findFirst();
        if (borderColorOptional.isPresent()) {
            setColorForView(borderColorOptional.get(), line);
        }
        // Thickness is the field's LineSize or 1 dp by default, converted to pixels before use.
        int size = lineSizeOptional.isPresent() ? lineSizeOptional.get().getValue() : 1;
        size = DeviceUtils.convertDpToPixel(size, mBinding.getRoot().getContext());
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size);
        mFieldsContainer.addView(line, lineParams);
    }

    /**
     * A null list changes nothing. Title font, underline and the other styles only switch features
     * on and never reset them, so earlier state persists when a style is absent.
     */
    private void updateStyles(List<IStyle> styles) {
        if (styles == null) {
            return;
        }
        Optional<FontWeight> fontWeightStyle = Stream.of(styles)
                .filter(style -> style instanceof FontWeight)
                .map(style -> (FontWeight) style)
                .findFirst();
        Optional<FontStyle> fontStyleStyle = Stream.of(styles)
                .filter(style -> style instanceof FontStyle)
                .map(style -> (FontStyle) style)
                .findFirst();
        // Only the presence of each font style is checked, not its value: both give bold italic,
        // either one alone gives bold or italic, and neither leaves the font as it was.
        if (fontWeightStyle.isPresent() && fontStyleStyle.isPresent()) {
            mTitle.setFontStyle(R.string.bold_italic);
            mBinding.noTopBarTitle.setFontStyle(R.string.bold_italic);
        } else if (fontWeightStyle.isPresent()) {
            mTitle.setFontStyle(R.string.bold);
            mBinding.noTopBarTitle.setFontStyle(R.string.bold);
        } else if (fontStyleStyle.isPresent()) {
            mTitle.setFontStyle(R.string.italic);
            mBinding.noTopBarTitle.setFontStyle(R.string.italic);
        }
        Stream.of(styles)
                .filter(style -> (style instanceof TextDecoration))
                .findFirst()
                .ifPresent(v -> {
                    mBinding.noTopBarTitle.setUnderline(true);
                    mTitle.setUnderline(true);
                });
        // Full width is computed up front because it must suppress RoundCorners wherever that
        // style appears in the list.
        boolean isFullWidth = Stream.of(styles)
                .filter(style -> (style instanceof FullWidthStyle))
                .findFirst()
                .isPresent();
        // Remaining styles are applied in list order, so for the same target the later style wins.
        // For example, a LineSize followed by a TopBarBorderSize leaves the underline at the
        // border size.
        Stream.of(styles)
                .filterNot(style -> style instanceof FontWeight)
                .filterNot(style -> style instanceof FontStyle)
                .filterNot(style -> style instanceof TextDecoration)
                .forEach(style -> {
                    if (style instanceof LineSize) {
                        mTitleUnderline.getLayoutParams().height =
                                DeviceUtils.convertDpToPixel(((LineSize) style).getValue(), mBinding.getRoot().getContext());
                        mTitleUnderline.requestLayout();
                    } else if (style instanceof LineColor) {
                        setColorForView((IColorStyle) style, mTitleUnderline);
                    } else if (style instanceof TextColorStyle) {
                        setTextColor((IColorStyle) style, mTitle);
                        setTextColor((IColorStyle) style, mBinding.noTopBarTitle);
                    } else if (style instanceof NoSpace) {
                        // NoSpace removes the card's background and elevation so the list sits
                        // flush with its surroundings.
                        mBinding.cardRoot.setCardBackgroundColor(Color.TRANSPARENT);
                        mBinding.cardRoot.setCardElevation(0);
                    } else if (style instanceof BottomBarBgColor) {
                        setColorForView((IColorStyle) style, mFieldsContainer);
                    } else if (style instanceof TopBarBorderSize) {
                        mTitleUnderline.getLayoutParams().height =
                                DeviceUtils.convertDpToPixel(((TopBarBorderSize) style).getValue(), mBinding.getRoot().getContext());
                        mTitleUnderline.requestLayout();
                    } else if (style instanceof TopBarBorderColor) {
                        setColorForView((IColorStyle) style, mTitleUnderline);
                    } else if (style instanceof TitleFontSize) {
                        ((TitleFontSize) style).applyStyle(mTitle);
                        ((TitleFontSize) style).applyStyle(mBinding.noTopBarTitle);
                    } else if (style instanceof AdTitleColor) {
                        ((AdTitleColor) style).applyStyle(mTitle);
                        ((AdTitleColor) style).applyStyle(mBinding.noTopBarTitle);
                    } else if (style instanceof RoundCorners) {
                        // Rounded corners are skipped for full-width cards.
                        if (!isFullWidth) {
                            ((RoundCorners) style).applyStyle(mBinding.cardRoot);
                        }
                    } else if (style instanceof NoShadowStyle) {
                        ((NoShadowStyle) style).applyStyle(mBinding.cardRoot);
                    } else if (style instanceof NoTopBarStyle) {
                        mBinding.setIsNoTopBar(true);
                    } else if (style instanceof BgColor) {
                        int color = ((BgColor) style).getValue();
                        mBinding.topBar.setBackgroundColor(color);
                    } else if (style instanceof NoTopBarAndTitle) {
                        mBinding.setIsNoTopBarAndTitle(true);
                    } else if (style instanceof ItemsPerSpace) {
                        // Stored for getItemCount, which applies it only when the view type itself
                        // gives no items-per-space.
                        mItemsPerSpace = ((ItemsPerSpace) style).getValue();
                    } else if (style instanceof BottomBarHeightStyle) {
                        // A null height leaves the bottom bar's layout params untouched.
                        Integer intValue = ((BottomBarHeightStyle) style).value();
                        if (intValue != null) {
                            int convertedHeight = DeviceUtils.convertDpToPixel(intValue, mBinding.getRoot().getContext());
                            ViewGroup.LayoutParams params = mBinding.fieldsContainer.getLayoutParams();
                            params.height = convertedHeight;
                            mBinding.fieldsContainer.setLayoutParams(params);
                        }
                    }
                });
    }

    /**
     * Builds a rectangle background for the content root. Without the matching styles it gets no
     * border (size 0, color 0) and a white fill, and its corner radius is copied from the card so
     * the two shapes line up.
     */
    private void setBorders(List<IStyle> styles) {
        if (styles == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        Optional<BorderSize> borderSizeOptional = Stream.of(styles)
                .filter(style -> style instanceof BorderSize)
                .map(style -> (BorderSize) style)
                .findFirst();
        Optional<BorderColor> borderColorOptional = Stream.of(styles)
                .filter(style -> style instanceof BorderColor)
                .map(style -> (BorderColor) style)
                .findFirst();
        Optional<ListBackgroundColor> backgroundColorOptional = Stream.of(styles)
                .filter(style -> style instanceof ListBackgroundColor)
                .map(style -> (ListBackgroundColor) style)
                .findFirst();

        int size = borderSizeOptional.isPresent() ? borderSizeOptional.get().getValue() : 0;
        int color = borderColorOptional.isPresent() ? borderColorOptional.get().getValue() : 0;
        int backColor = backgroundColorOptional.isPresent() ? backgroundColorOptional.get().getValue() : Color.WHITE;
        // GradientDrawable.setStroke takes the width in pixels, and the BorderSize value is passed
        // to it as is.
        drawable.setStroke(size, color);
        drawable.setColor(backColor);
        drawable.setCornerRadius(mBinding.cardRoot.getRadius());

        mBinding.contentRoot.setBackground(drawable);
    }

    /**
     * A null color leaves the view's background unchanged.
     */
    private void setColorForView(IColorStyle style, View viewToStyle) {
        Integer color = style.getValue();
        if (color != null) {
            viewToStyle.setBackgroundColor(color);
        }
    }

    /**
     * A null color leaves the text color unchanged.
     */
    private void setTextColor(IColorStyle style, AbsTextView textView) {
        Integer color = style.getValue();
        if (color != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Chooses a mosaic holder from each item's proportions. Items that are not StructuredListItem
     * get the vertical holder; a vertical proportion above 70 gets the simple holder; otherwise a
     * wider-than-tall item gets the horizontal one. Example: height 80 gives simple, height 40
     * with width 60 gives horizontal, and 60 by 60 gives vertical.
     */
    private IViewHolderFactory<? extends BindableHolder<AdapterDataItem>, AdapterDataItem> provideGridViewFactoryConfiguration() {
        return new IViewHolderFactory<BindableHolder<AdapterDataItem>, AdapterDataItem>() {
            @Override
            public int getViewType(AdapterDataItem item) {
                if (!(item instanceof StructuredListItem)) {
                    return MosaicVerticalViewHolder.getViewType();
                } else {
                    StructuredListItem listItem = (StructuredListItem) item;
                    int height = listItem.getVerticalProportion();
                    int width = listItem.getHorizontalProportion();
                    if (height > 70) {
                        return MosaicSimpleViewHolder.getViewType();
                    } else if (width > height) {
                        return MosaicHorizontalViewHolder.getViewType();
                    } else {
                        return MosaicVerticalViewHolder.getViewType();
                    }
                }
            }

            @Override
            public BindableHolder<AdapterDataItem> provideViewHolder(ViewGroup parent, int viewType) {
                if (viewType == MosaicSimpleViewHolder.getViewType()) {
                    return (BindableHolder) MosaicSimpleViewHolder
                            .newInstance(parent, getScreenCommunication());
                } else if (viewType == MosaicHorizontalViewHolder.getViewType()) {
                    return (BindableHolder) MosaicHorizontalViewHolder
                            .newInstance(parent, getScreenCommunication());
                } else if (viewType == MosaicVerticalViewHolder.getViewType()) {
                    return (BindableHolder) MosaicVerticalViewHolder
                            .newInstance(parent, getScreenCommunication());
                }
                // Returns null for any view type this factory did not produce.
                return null;
            }
        };
    }

    /**
     * The list factory receives the view type and the shared screen communication for every item.
     */
    private StructuredListViewHolderFactory provideListViewFactoryConfiguration(StructuredListViewType viewType) {
        return new StructuredListViewHolderFactory(viewType, getScreenCommunication(), false);
    }

    /**
     * Stored for child holders created afterwards; children that already exist keep the listener
     * they were given.
     */
    @Override
    public void setClickListener(IClickableClickListener listener) {
        mClickableClickListener = listener;
    }

    /**
     * Like the click listener, this is passed only to child holders created after the call.
     */
    @Override
    public void setActivityClickListener(IActivityClickListener listener) {
        mActivityClickListener = listener;
    }
}
