/*
 * Keeps the search bar's state as observable properties for data binding: each setter stores its
 * value and fires the matching BR id so bound views refresh. User actions flow outward through an
 * EventsListener, of which this class itself invokes only onChangeFilterState. setStyles splits
 * style lists by type, and the add-button image can be swapped asynchronously through Glide. Table
 * header and tools holders are built lazily from creator functions and cached. Search text,
 * placeholder and minimum character count are plain values with no notification.
 */
package co.galtefen.alsma.presentation.fragment.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.search.ISearchBarColorStyle;
import co.galtefen.alsma.data.model.form.style.search.ISearchButtonStyle;
import co.galtefen.alsma.data.model.form.style.search.SearchButtonStyle;
import co.galtefen.alsma.presentation.adapter.holder.BaseContainerViewHolder;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.DeviceUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Observable state for the search bar. Setters notify data binding of the property they change,
 * and most skip the notification when the value has not changed.
 */
public class SearchViewConfiguration extends BaseObservable {

    private ContentTypeDelegate.ContentType currentContentType;

    /**
     * Callbacks for the bar's user actions. Within this class only onChangeFilterState is called,
     * from setFiltersState; the rest are reached by whatever reads the bindable
     * getEventsListener().
     */
    public interface EventsListener {
        void onFiltersClick();

        void onAddClick();

        void onContentTypeClick(View v);

        void onSearchClick(String text);

        void onSearch(String text);

        void onSearchPredefinedItemClick(int position);

        void cancelPreviousSearch();

        void onListEditModeChange(boolean isInEditListMode);

        void onRemoveSelected();

        void onChangeFilterState(boolean filtersState);

        boolean onQrSearchClick();
    }

    private Function1<ViewGroup, BaseContainerViewHolder> mToolsCreator;
    private Function1<ViewGroup, BaseContainerViewHolder> mHeaderCreator;
    private boolean mHasPredefinedFilters;
    private BaseContainerViewHolder mTableHeaderLayout;
    private BaseContainerViewHolder mTableToolsLayout;
    private boolean hasAddButton = false;
    private boolean hasFiltersButton = false;
    private boolean filtersState = false;
    private boolean mHasStatisticFilters = false;
    private boolean isHided = false;
    private boolean isAlwaysHidden = false;
    private boolean hasQrScan = false;
    private boolean isQrVisibleInBar = false;
    private int addIconWidth;
    private String mRemoveSelectedText = "";
    private boolean isInEditListMode = false;
    private boolean isRemoveSelectedVisible = false;
    private boolean hasEditMode;
    private List<IStyle> mSearchButtonStyles = null;
    private List<IStyle> mSearchBarColorStyles = null;

    private Drawable addButtonDrawable;
    private EventsListener eventsListener;
    private String mInitialSearchString;
    private String mSearchPlaceholder;
    private Integer mSearchMinCharsCount;
    private boolean mIsCheckedFiltersInExploreResponse;

    @Bindable
    public boolean isFiltersState() {
        return filtersState;
    }

    /**
     * On an actual change, the new state is published to bindings before the listener hears of it.
     * The listener is dereferenced without a check, so with the Context-only constructor
     * setEventsListener must be called first, or a changed value throws NullPointerException.
     */
    public void setFiltersState(boolean filtersState) {
        if (this.filtersState != filtersState) {
            this.filtersState = filtersState;
            notifyPropertyChanged(BR.filtersState);
            eventsListener.onChangeFilterState(filtersState);
        }
    }

    public boolean isHasPredefinedFilters() {
        return mHasPredefinedFilters;
    }

    /**
     * Not bindable and sends no notification; the value is only read back through
     * isHasPredefinedFilters.
     */
    public void setHasPredefinedFilters(boolean hasPredefinedFilters) {
        mHasPredefinedFilters = hasPredefinedFilters;
    }

    @Bindable
    public boolean isHasAddButton() {
        return hasAddButton;
    }

    @Bindable
    public int getAddIconWidth() {
        return addIconWidth;
    }

    public void setTableToolsCreator(Function1<ViewGroup, BaseContainerViewHolder> aToolsCreator) {
        mToolsCreator = aToolsCreator;
    }

    public void setTableHeaderCreator(Function1<ViewGroup, BaseContainerViewHolder> aHeaderCreator) {
        mHeaderCreator = aHeaderCreator;
    }

    public void setTableToolsLayout(BaseContainerViewHolder aTableToolsLayout) {
        mTableToolsLayout = aTableToolsLayout;
    }

    public void setTableHeaderLayout(BaseContainerViewHolder aTableHeaderLayout) {
        mTableHeaderLayout = aTableHeaderLayout;
    }

    /**
     * Lazy scheme: the creator runs only while no holder is cached, and the first non-null result
     * is reused for every later parent. A null result or a missing creator returns null, and the
     * creator is tried again next time.
     */
    public BaseContainerViewHolder getTableToolsLayout(ViewGroup parent) {
        if (mTableToolsLayout == null) {
            if (mToolsCreator != null) {
                setTableToolsLayout(mToolsCreator.invoke(parent));
            }
        }
        return mTableToolsLayout;
    }

    /**
     * Mirrors getTableToolsLayout with the header creator; setTableHeaderLayout(null) forces
     * re-creation on the next call.
     */
    public BaseContainerViewHolder getTableHeaderLayout(ViewGroup parent) {
        if (mTableHeaderLayout == null) {
            if (mHeaderCreator != null) {
                setTableHeaderLayout(mHeaderCreator.invoke(parent));
            }
        }
        return mTableHeaderLayout;
    }

    /**
     * Unlike the other setters, this notifies even when the width is unchanged.
     */
    public void setAddIconWidth(int addIconWidth) {
        this.addIconWidth = addIconWidth;
        notifyPropertyChanged(BR.addIconWidth);
    }

    public void setHasAddButton(boolean hasAddButton) {
        if (this.hasAddButton != hasAddButton) {
            this.hasAddButton = hasAddButton;
            notifyPropertyChanged(BR.hasAddButton);
        }
    }

    public void setHasQrScan(boolean hasQrScan) {
        if (this.hasQrScan != hasQrScan) {
            this.hasQrScan = hasQrScan;
            notifyPropertyChanged(BR.hasQrScan);
        }
    }

    /**
     * The BR id is qrVisible because data binding names it after the isQrVisible getter, not after
     * the field.
     */
    public void setIsQrVisible(boolean isQrVisibleInBar) {
        if (this.isQrVisibleInBar != isQrVisibleInBar) {
            this.isQrVisibleInBar = isQrVisibleInBar;
            notifyPropertyChanged(BR.qrVisible);
        }
    }

    public void setAlwaysHidden(boolean alwaysHidden) {
        if (isAlwaysHidden != alwaysHidden) {
            isAlwaysHidden = alwaysHidden;
            notifyPropertyChanged(BR.alwaysHidden);
        }
    }

    public void setHasEditMode(boolean hasEditMode) {
        if (hasEditMode != this.hasEditMode) {
            this.hasEditMode = hasEditMode;
            notifyPropertyChanged(BR.hasEditMode);
        }
    }

    /**
     * The comparison calls equals on the argument, so passing null throws NullPointerException.
     */
    public void setRemoveSelectedText(String text) {
        if (!text.equals(mRemoveSelectedText)) {
            mRemoveSelectedText = text;
            notifyPropertyChanged(BR.removeSelectedText);
        }
    }

    public void setIsInEditListMode(boolean isInEditListMode) {
        if (this.isInEditListMode != isInEditListMode) {
            this.isInEditListMode = isInEditListMode;
            notifyPropertyChanged(BR.inEditListMode);
        }
    }

    @Bindable
    public boolean isRemoveSelectedVisible() {
        return isRemoveSelectedVisible;
    }

    public void setIsRemoveSelectedVisible(boolean isRemoveSelectedVisible) {
        if (this.isRemoveSelectedVisible != isRemoveSelectedVisible) {
            this.isRemoveSelectedVisible = isRemoveSelectedVisible;
            notifyPropertyChanged(BR.removeSelectedVisible);
        }
    }

    @Bindable
    public boolean isInEditListMode() {
        return isInEditListMode;
    }

    @Bindable
    public boolean isHasEditMode() {
        return hasEditMode;
    }

    @Bindable
    public String getRemoveSelectedText() {
        return mRemoveSelectedText;
    }

    @Bindable
    public boolean isAlwaysHidden() {
        return isAlwaysHidden;
    }

    @Bindable
    public boolean isHided() {
        return isHided;
    }

    public void setIsHided(boolean isHided) {
        if (this.isHided != isHided) {
            this.isHided = isHided;
            notifyPropertyChanged(BR.hided);
        }
    }

    @Bindable
    public boolean isHasFiltersButton() {
        // True only when all three inputs agree: the button is enabled, there are no statistic
        // filters, and the checked flag is set. For example, hasFiltersButton true, statistic
        // false and checked true gives true; switching statistic filters on turns it false.
        return hasFiltersButton && !mHasStatisticFilters && mIsCheckedFiltersInExploreResponse;
    }

    public void setHasFiltersButton(boolean aHasFiltersButton) {
        if (hasFiltersButton != aHasFiltersButton) {
            hasFiltersButton = aHasFiltersButton;
            notifyPropertyChanged(BR.hasFiltersButton);
        }
    }

    /**
     * Fires hasFiltersButton rather than its own id because it only feeds the combined
     * isHasFiltersButton value.
     */
    public void setHasStatisticFilters(boolean aHasStatisticFilters) {
        if (mHasStatisticFilters != aHasStatisticFilters) {
            mHasStatisticFilters = aHasStatisticFilters;
            notifyPropertyChanged(BR.hasFiltersButton);
        }
    }

    /**
     * Also feeds isHasFiltersButton but sends no notification, so bound views see the new value
     * only after the next hasFiltersButton notification.
     */
    public void setIsCheckedFiltersInExploreResponse(boolean aIsCheckedFiltersInExploreResponse) {
        mIsCheckedFiltersInExploreResponse = aIsCheckedFiltersInExploreResponse;
    }

    public boolean getIsCheckedFiltersInExploreResponse() {
        return mIsCheckedFiltersInExploreResponse;
    }

    @Bindable
    public Drawable getAddButtonDrawable() {
        return addButtonDrawable;
    }

    /**
     * Loads the image asynchronously: nothing changes until Glide delivers it, and a failed load
     * leaves the previous drawable in place. On success the drawable is published first, then the
     * width is set to the image's intrinsic width alone, without the extra the Context-only
     * constructor adds.
     */
    public void setAddButtonDrawable(Context context, String relativeUrl) {
        Glide.with(context).load(ImageData.ofRelativeUrl(relativeUrl)).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                SearchViewConfiguration.this.addButtonDrawable = resource;
                notifyPropertyChanged(BR.addButtonDrawable);
                SearchViewConfiguration.this.setAddIconWidth(resource.getIntrinsicWidth());
            }
        });

    }

    @Bindable
    public boolean isHasQrScan() {
        return hasQrScan;
    }

    @Bindable
    public boolean isQrVisible() {
        return isQrVisibleInBar;
    }

    /**
     * Takes the listener but loads no default image, so addButtonDrawable stays null and
     * addIconWidth stays 0 until setAddButtonDrawable or setAddIconWidth is called.
     */
    public SearchViewConfiguration(Context context, EventsListener aEventsListener) {
        eventsListener = aEventsListener;
    }

    /**
     * Starts with the bundled add icon and a width of its intrinsic width plus what
     * DeviceUtils.convertDpToPixel returns for 32f. For example, a 48-wide icon with a conversion
     * result of 64 gives 112. The listener stays null until setEventsListener is called.
     */
    public SearchViewConfiguration(Context context) {
        Resources resources = context.getResources();
        addButtonDrawable = resources.getDrawable(co.galtefen.R.drawable.ic_search_add,null);
        addIconWidth = addButtonDrawable.getIntrinsicWidth()+ DeviceUtils.convertDpToPixel(32f,context);
    }

    public void setInitialSearchString(String aInitialSearchString) {
        mInitialSearchString = aInitialSearchString;
    }

    public String getInitialSearchString() {
        return mInitialSearchString;
    }

    @Bindable
    public ContentTypeDelegate.ContentType getCurrentContentType() {
        return currentContentType;
    }

    /**
     * Always notifies, even when the same content type is set again.
     */
    public void setCurrentContentType(ContentTypeDelegate.ContentType currentContentType) {
        this.currentContentType = currentContentType;
        notifyPropertyChanged(BR.currentContentType);
    }

    @Bindable
    public EventsListener getEventsListener() {
        return eventsListener;
    }

    /**
     * Bindable, so views holding the listener pick up a replacement.
     */
    public void setEventsListener(EventsListener aEventsListener) {
        eventsListener = aEventsListener;
        notifyPropertyChanged(BR.eventsListener);
    }

    /**
     * Color styles are every ISearchBarColorStyle in the list, or an empty list when the list is
     * null. Button styles are kept only when some SearchButtonStyle reports needShow(); then every
     * ISearchButtonStyle is collected, otherwise the field becomes null. For example, [color,
     * button with needShow false] gives colors [color] and no button styles. No property change is
     * fired, so bound views are not told of either list.
     */
    public void setStyles(List<IStyle> aStyles) {
        mSearchBarColorStyles = Stream.ofNullable(aStyles).filter(it -> it instanceof ISearchBarColorStyle).collect(ArrayList::new, ArrayList::add);
        final Optional<?> searchButtonStyle = aStyles == null ? null : Stream.of(aStyles).filter(it -> (it instanceof SearchButtonStyle && ((SearchButtonStyle) it).needShow())).findFirst();
        if (searchButtonStyle != null && searchButtonStyle.isPresent()) {
            mSearchButtonStyles = Stream.of(aStyles).filter(it -> it instanceof ISearchButtonStyle).collect(ArrayList::new, ArrayList::add);
        } else {
            mSearchButtonStyles = null;
        }
    }

    public List<IStyle> getSearchButtonStyles() {
        return mSearchButtonStyles;
    }

    /**
     * False before any setStyles call and whenever the last call found no SearchButtonStyle to
     * show.
     */
    public Boolean hasSearchButtonStyles() {
        return mSearchButtonStyles != null;
    }

    public List<IStyle> getSearchBarColorStyles() {
        return mSearchBarColorStyles;
    }

    public void setSearchPlaceholder(String aSearchPlaceholder) {
        mSearchPlaceholder = aSearchPlaceholder;
    }

    public String getSearchPlaceholder() {
        return mSearchPlaceholder;
    }

    /**
     * May be null, and the getter returns it as is.
     */
    public void setSearchMinCharsCount(Integer aSearchMinCharsCount) {
        mSearchMinCharsCount = aSearchMinCharsCount;
    }

    public Integer getSearchMinCharsCount() {
        return mSearchMinCharsCount;
    }
}
