/*
 * Lets a presenter switch between several content types, each with an icon, text, display type and
 * a configuration rebuilt from an initializer. An optional predicate narrows the full list into
 * mFilteredTypes, which feeds the picker dialog and the fallback choices. On attach a starting
 * type is picked, and applyConfiguration records it as current, reloads a structured table view
 * type, lets the configuration push selector, layout and view holder settings into the presenter,
 * and refreshes the search view's icon. The nested configuration classes cast the presenter and
 * its layout manager to concrete types, so each must be paired with a matching presenter.
 */
package co.galtefen.alsma.presentation.controllers.delegate.content;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IListLoadDelegate;
import co.galtefen.alsma.presentation.dialog.ContentTypeDialog;
import co.galtefen.alsma.presentation.fragment.content.layout.IMapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ImagesListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter;
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType;
import co.galtefen.alsma.utils.Preconditions;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class ContentTypeDelegate extends BaseDelegate implements IContentTypeDelegate {
    /**
     * Every type the delegate was built with; it is never modified here, and getContentTypes may
     * hand out this same list.
     */
    private final List<ContentType> mContentTypes;
    /**
     * Types from mContentTypes that pass the current predicate, kept in their original order; it
     * starts as a full copy and is rebuilt in place rather than replaced.
     */
    private List<ContentType> mFilteredTypes;
    private ContentType mDefaultContentType;
    private ContentType mSearchContentType;
    /**
     * Stored only after filtering has run; null means no filter.
     */
    public Predicate<ContentType> mContentTypePredicate;
    /**
     * Set only by applyConfiguration, so it stays null until a type is first applied.
     */
    private ContentType mCurrentContentType;

    public ContentTypeDelegate(List<ContentType> aContentTypes, ContentType aDefaultContentType, ContentType searchContentType) {
        mContentTypes = Preconditions.checkNotNull(aContentTypes);
        mFilteredTypes = new ArrayList<>(mContentTypes);
        mDefaultContentType = aDefaultContentType;
        mSearchContentType = searchContentType;
    }

    @Override
    public void updateLayoutManagers() {
        // Every type, whether filtered out or not, builds a fresh configuration from its
        // initializer, replacing the earlier one.
        for (ContentType type : mContentTypes) {
            type.updateConfiguration();
        }
    }

    @Override
    public void setContentTypePredicate(Predicate<ContentType> aPredicate, Boolean aForceUpdate) {
        if (mCurrentContentType != aPredicate || aForceUpdate) {
            // A null predicate keeps every type.
            mFilteredTypes.clear();
            Stream.of(mContentTypes)
                    .filter(v -> aPredicate == null || aPredicate.test(v))
                    .forEach(mFilteredTypes::add);

            // The current type is kept if it passes the new predicate. Otherwise, and only while a
            // view is attached and something passed, the first filtered type is applied. E.g. if
            // the current type fails and types A and B pass, A becomes current.
            boolean hasCurrent = mCurrentContentType != null && (aPredicate == null || aPredicate.test(mCurrentContentType));
            if (!hasCurrent && isAttached() && !mFilteredTypes.isEmpty()) {
                setCurrentContentType(mFilteredTypes.get(0), aForceUpdate);
            }
        }
        mContentTypePredicate = aPredicate;
    }

    @Override
    public void setCurrentContentType(ContentType aContentType, Boolean aForceUpdate) {
        // All configurations are rebuilt before the chosen one is applied; with aForceUpdate true
        // the same type is applied again.
        if (mCurrentContentType != aContentType || aForceUpdate) {
            updateLayoutManagers();
            applyConfiguration(aContentType);
        }
    }

    @Override
    public List<ContentType> getContentTypes() {

        // With a search type, a new list is returned with it appended last; otherwise the backing
        // list itself is returned, so changes made by the caller reach the delegate.
        if (mSearchContentType != null) {
            final List<ContentType> types = new ArrayList<>(mContentTypes);
            types.add(mSearchContentType);
            return types;
        } else {
            return mContentTypes;
        }
    }

    @Override
    public ContentType getCurrentContentType() {
        return mCurrentContentType;
    }

    public ContentType getDefaultContentType() {
        return mDefaultContentType;
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();

        // Picks the starting type. With filtered types, it is the first whose display type equals
        // the default's, or the first filtered type when none matches or there is no default. With
        // none, it is the default itself, and if that is null, the search type. E.g. filtered [A,
        // B] with B sharing the default's display type starts on B.
        if (!mFilteredTypes.isEmpty() || mDefaultContentType != null || mSearchContentType != null) {

            final ContentType defaultType;

            if(mFilteredTypes.isEmpty()) {
                defaultType = mDefaultContentType;
            }else {
                defaultType = getFilteredContentTypeWithDisplayType(mDefaultContentType == null ? null : mDefaultContentType.displayType);
            }

            if (defaultType != null) {
                updateLayoutManagers();
                applyConfiguration(defaultType);
            } else if (mSearchContentType != null) {
                updateLayoutManagers();
                applyConfiguration(mSearchContentType);
            }

        }
    }

    /**
     * Compares display types with ==. Requires a non-empty mFilteredTypes, because the fallback
     * reads index 0.
     */
    private ContentType getFilteredContentTypeWithDisplayType(DisplayType mDefaultContentType) {
        int length = mFilteredTypes.size();

        for(int i= 0; i < length; i++) {
            ContentType contentType = mFilteredTypes.get(i);

            if(contentType.getDisplayType() == mDefaultContentType) {
                return contentType;
            }
        }

        return mFilteredTypes.get(0);
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
    }

    private void applyConfiguration(ContentType aContentType) {
        // Set first so that invalidateIcon below sees the new type.
        mCurrentContentType = aContentType;

        aContentType.updateConfiguration();

        ContentPresenter presenter = (ContentPresenter) getPresenter();

        IViewType viewType = presenter.getViewType();

        // Only a structured table view type reloads for the new display type; other view types are
        // left alone.
        if (viewType instanceof StructuredTableViewType) {
            ((StructuredTableViewType)viewType).reload(aContentType.displayType);
        }

        aContentType.getContentConfiguration().apply(presenter);

        invalidateIcon();
    }

    private void invalidateIcon() {
        ContentPresenter presenter = (ContentPresenter) getPresenter();
        SearchViewConfiguration searchViewConfiguration = presenter.getSearchViewConfiguration();
        if (searchViewConfiguration != null) {
            // The icon shows the current type when more than one type is filtered in. It also
            // shows it when the single filtered type differs in display type from the default
            // while the current type matches the default, e.g. only B filtered, default A, current
            // A. Otherwise null is passed. The size check short-circuits before index 0 is read.
            boolean isSingleContentTypeWithoutDefault = mDefaultContentType != null && mFilteredTypes.size() == 1 && !mFilteredTypes.get(0).displayType.equals(mDefaultContentType.displayType) && mCurrentContentType.displayType.equals(mDefaultContentType.displayType);
            searchViewConfiguration.setCurrentContentType(mFilteredTypes.size() > 1 || isSingleContentTypeWithoutDefault ? mCurrentContentType : null);
        }
    }

    @Override
    public void onContentTypeClick(View v) {
        ContentTypeDialog dialog = new ContentTypeDialog(getPresenter().getContext(), mFilteredTypes, mCurrentContentType);

        dialog.setOnItemClickListener((parent, child, position, id) -> {
            // The item id is used as an index into mFilteredTypes, so the dialog's ids must equal
            // positions in that list; picking the current type again does nothing.
            setCurrentContentType(mFilteredTypes.get((int)id), false);
            dialog.dismiss();
        });

        dialog.setAnchorView(v);
        dialog.show();
    }

    /**
     * One selectable way of showing content. Its configuration may be given up front or left null,
     * and each updateConfiguration call replaces it with the initializer's result.
     */
    public static class ContentType {
        private int iconRes;
        private CharSequence text;
        private IContentConfiguration mContentConfiguration;
        private Function0<IContentConfiguration> mContentConfigurationInitializer;
        private DisplayType displayType;

        public ContentType(int aIconRes, CharSequence aText, DisplayType displayType, IContentConfiguration aContentConfiguration, Function0<IContentConfiguration> contentConfigurationInitializer) {
            iconRes = aIconRes;
            text = aText;
            mContentConfiguration = aContentConfiguration;
            this.displayType = displayType;
            mContentConfigurationInitializer = contentConfigurationInitializer;
        }

        public DisplayType getDisplayType() {
            return displayType;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int aIconRes) {
            iconRes = aIconRes;
        }

        public CharSequence getText() {
            return text;
        }

        public void setText(String aText) {
            text = aText;
        }

        public IContentConfiguration getContentConfiguration() {
            return mContentConfiguration;
        }

        /**
         * The initializer must not be null; each call replaces the held configuration.
         */
        public void updateConfiguration() {
            mContentConfiguration = mContentConfigurationInitializer.invoke();
        }
    }

    /**
     * Pushes one content type's settings into a presenter; implementations cast the presenter and
     * its layout manager to the concrete types they need.
     */
    public interface IContentConfiguration {
        void apply(ContentPresenter aPresenter);
    }

    public static class ImagesListContentConfiguration implements IContentConfiguration {

        public final ListConfiguration mListConfiguration;
        private final String mSelector;
        private final DisplayType mDisplayType;
        public final IViewHolderFactory mViewHolderFactory;
        private final Drawable background;

        public ImagesListContentConfiguration(ListConfiguration aListConfiguration, IViewHolderFactory aViewHolderFactory, String aSelector, DisplayType aDisplayType, Drawable aBackground) {
            mListConfiguration = aListConfiguration;
            mViewHolderFactory = aViewHolderFactory;
            mSelector = aSelector;
            mDisplayType = aDisplayType;
            this.background = aBackground;
        }

        @Override
        public void apply(ContentPresenter aPresenter) {
            // Throws ClassCastException unless the presenter is a ListPresenter with an
            // ImagesListLayoutManager.
            ListPresenter presenter = (ListPresenter) aPresenter;

            presenter.getExploreDataProvider().setSelectorId(mSelector);
            presenter.getExploreDataProvider().setDisplayType(mDisplayType);

            ((ImagesListLayoutManager) presenter.getLayoutManager()).setListConfiguration(mListConfiguration);
            ((ImagesListLayoutManager) presenter.getLayoutManager()).setBackground(background);

            ((RecyclerView)((ImagesListLayoutManager) presenter.getLayoutManager()).getListView()).getRecycledViewPool().clear();

            // The recycled pool was cleared just above, so holders made by the previous factory
            // are not reused. A ListEndlessAdapter keeps its old factory when none is given, while
            // a ViewTypesAdapter receives it even if it is null. In both cases the list load
            // delegate, if registered, reloads; other adapters get no reload.
            RecyclerView.Adapter adapter = presenter.getAdapter();
            if (adapter instanceof ListEndlessAdapter) {
                if(mViewHolderFactory != null) {
                    ((ListEndlessAdapter) adapter).setViewHolderFactory(mViewHolderFactory);
                }

                aPresenter.getSingleDelegate(IListLoadDelegate.class).ifPresent(IListLoadDelegate::reload);
            }  else if (adapter instanceof ViewTypesAdapter) {
                ((ViewTypesAdapter) adapter).setViewHolderFactory(mViewHolderFactory);
                aPresenter.getSingleDelegate(IListLoadDelegate.class).ifPresent(IListLoadDelegate::reload);
            }
        }
    }

    public static class MapContentConfiguration implements IContentConfiguration {
        private MapLayoutManager.MapConfiguration mConfiguration;
        private String mSelector;

        public MapContentConfiguration(MapLayoutManager.MapConfiguration aConfiguration, String aSelector) {
            mConfiguration = aConfiguration;
            mSelector = aSelector;
        }

        @Override
        public void apply(ContentPresenter aPresenter) {
            // Only the selector changes; display type and view holder settings left by a list type
            // stay as they were. The layout manager must implement IMapLayoutManager.
            aPresenter.getExploreDataProvider().setSelectorId(mSelector);
            ((IMapLayoutManager) aPresenter.getLayoutManager()).setMapConfiguration(mConfiguration);
        }
    }

    public static class ListContentConfiguration implements IContentConfiguration {
        private ListConfiguration mListConfiguration;
        public final IViewHolderFactory mViewHolderFactory;
        private final String mSelector;
        private final DisplayType mDisplayType;
        private final Drawable background;
        /**
         * When empty, the adapter's existing error view holder is left unchanged.
         */
        private final Optional<String> mErrorMessage;

        public ListContentConfiguration(ListConfiguration aListConfiguration, IViewHolderFactory aViewHolderFactory, String aSelector, DisplayType aDisplayType, Drawable aBackground, Optional<String> aNoDataMessage) {
            mListConfiguration = aListConfiguration;
            mViewHolderFactory = aViewHolderFactory;
            mSelector = aSelector;
            mDisplayType = aDisplayType;
            this.background = aBackground;
            this.mErrorMessage = aNoDataMessage;
        }

        @Override
        public void apply(ContentPresenter aPresenter) {
            // Same flow as the images list configuration, but it needs a ListLayoutManager.
            ListPresenter presenter = (ListPresenter) aPresenter;

            presenter.getExploreDataProvider().setSelectorId(mSelector);
            presenter.getExploreDataProvider().setDisplayType(mDisplayType);

            ((ListLayoutManager) presenter.getLayoutManager()).setListConfiguration(mListConfiguration);
            ((ListLayoutManager) presenter.getLayoutManager()).setBackground(background);

            ((RecyclerView)((ListLayoutManager) presenter.getLayoutManager()).getListView()).getRecycledViewPool().clear();

            RecyclerView.Adapter adapter = presenter.getAdapter();
            if (adapter instanceof ListEndlessAdapter) {
                if(mViewHolderFactory != null) {
                    ((ListEndlessAdapter) adapter).setViewHolderFactory(mViewHolderFactory);
                }

                // A present message replaces the error view holder only on a ListEndlessAdapter,
                // and this happens before the reload is triggered.
                if (mErrorMessage.isPresent()) {
                    ((ListEndlessAdapter) adapter).setErrorViewHolder(mErrorMessage);
                }

                aPresenter.getSingleDelegate(IListLoadDelegate.class).ifPresent(IListLoadDelegate::reload);
            }  else if (adapter instanceof ViewTypesAdapter) {
                ((ViewTypesAdapter) adapter).setViewHolderFactory(mViewHolderFactory);
                aPresenter.getSingleDelegate(IListLoadDelegate.class).ifPresent(IListLoadDelegate::reload);
            }
        }
    }
}
