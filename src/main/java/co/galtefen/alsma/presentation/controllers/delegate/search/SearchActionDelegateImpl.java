/*
 * Runs searches for a list screen and manages the autocomplete dropdown of filter suggestions. A
 * search can start from debounced typing (auto) or from an explicit click, both passed in by
 * SearchDelegate. Each search pushes the text to the explore data provider and switches the
 * content type delegate between its normal display type and the search display type. While
 * searching, only searchable content types are allowed. Each search then forces a reload. After
 * each successful load, the dropdown is shown, refreshed or hidden; clicking a suggestion clears
 * the search and adds that filter through every filter delegate.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import android.app.Activity;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.FilterUtils;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.navigation.INavigationDelegate;
import co.galtefen.alsma.presentation.dialog.SearchAutocompleteDialog;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.utils.DeviceUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.List;

public class SearchActionDelegateImpl extends SearchDelegate
        implements IListDataDependableDelegate, INavigationDelegate {

    /**
     * Read once in the constructor and stays null when no presenter was available then; it is
     * passed unchanged to getVisibleFilters after each load.
     */
    List<FilterItem> mViewTypeFilters;
    private boolean mSearchMode = false;
    /**
     * True when the last search came from debounced typing, false after an explicit click;
     * onChangeFilterState replays it, and only auto searches drive the dropdown.
     */
    private boolean mAuto = true;
    /**
     * Updated only while not in search mode: it is false when a non-search load returned visible
     * autocomplete filters, which keeps the dropdown from ever appearing during later searches.
     */
    private boolean mShouldShowSearchAutocompleteDialog = true;
    private String mSearchString;
    private SearchAutocompleteDialog mDialog;
    /**
     * Built lazily once by getDisplayTypesInSearchPredicate and reused for every switch into
     * search mode.
     */
    private Predicate<ContentTypeDelegate.ContentType> mPredicate;

    /**
     * Dismisses the dropdown and hides the keyboard. It then drops the provider's search text and
     * empties the search field, so the picked suggestion replaces the typed query. Finally it
     * hands the filter id and value to each IFilterDelegate.
     */
    private final SearchAutocompleteDialog.OnAutocompleteItemClickListener mAutocompleteItemClickListener = (item, object) -> {
        dismissDialog();
        DeviceUtils.hideSoftKeyboard((Activity) getPresenter().getContext());

        if (getPresenter() != null && getPresenter()
                .getExploreDataProvider() != null) {
            getPresenter()
                    .getExploreDataProvider()
                    .setSearchData(null);
        }

        ((SearchViewLayoutManager) getPresenter()
                .getLayoutManager()).clearSearch();

        getDelegates(IFilterDelegate.class).forEach(delegate -> delegate.addFilterItem(item.getFilterId(), object));
    };

    public SearchActionDelegateImpl() {
        mViewTypeFilters = getPresenter() == null ? null : getPresenter().getViewType()
                .getFilters();

    }

    @Override
    public void onChangeFilterState(final boolean aFiltersState) {
        // Reruns the last search with its stored text and mode, so turning filters on or off
        // re-picks the display type and reloads.
        onStartSearch(mSearchString, mAuto);
    }

    @Override
    protected void onStartSearch(String searchString, boolean auto) {
        mAuto = auto;

        BasePresenter presenter = getPresenter();

        boolean isEmpty = TextUtils.isEmpty(searchString);

        // Asks the single SearchDependTypeNameDelegate whether to apply, passing true when there
        // is text or filters are active; with no such delegate the result is false. The value is
        // used as the force flag for every content type change below.
        Boolean needApplyType = getSingleDelegate(SearchDependTypeNameDelegate.class).mapToBoolean(delegate -> delegate.apply(!isEmpty || presenter.isFiltersState()))
                .orElse(false);

        Optional<IContentTypeDelegate> contentTypeDelegateOptional = getSingleDelegate(IContentTypeDelegate.class);

        // Empty text leaves search mode. With filters active the search display type is used;
        // otherwise the default display type is used, or the plain display type when no default is
        // set.
        if (isEmpty) {
            mSearchString = null;
            mSearchMode = false;

            if (presenter != null && presenter.getExploreDataProvider() != null)
                presenter.getExploreDataProvider().setSearchData(null);

            DisplayType type = null;

            if (presenter.isFiltersState()) {
                type = presenter.getViewType().getSearchDisplayType();
            }
            else {
                type = (presenter.getViewType().getDefaultDisplayType() == null ? presenter.getViewType().getDisplayType() : presenter.getViewType().getDefaultDisplayType());
            }

            // Fall back to the first available content type
            if (type == null && contentTypeDelegateOptional.isPresent() && contentTypeDelegateOptional.get()
                    .getContentTypes()
                    .size() > 0) {
                type = contentTypeDelegateOptional.get()
                        .getContentTypes()
                        .get(0)
                        .getDisplayType();
            }

            final DisplayType finalType = type;
            contentTypeDelegateOptional.ifPresent(contentTypeDelegate -> {
                updateContentType(contentTypeDelegate, finalType, needApplyType);

                // A null predicate lifts the searchable-only restriction set on entering search
                // mode.
                contentTypeDelegate.setContentTypePredicate(null, needApplyType);
            });
            dismissDialog();
        }
        else {

            if (presenter != null && presenter.getExploreDataProvider() != null) {
                presenter.getExploreDataProvider().setSearchData(searchString);
            }
            // The content type is switched only on entering search mode, so later keystrokes
            // update the search data and reload without resetting the current content type.
            if (!mSearchMode) {
                DisplayType type = presenter.getViewType().getSearchDisplayType();
                contentTypeDelegateOptional.ifPresent(contentTypeDelegate -> {
                    updateContentType(contentTypeDelegate, type, needApplyType);
                    contentTypeDelegate.setContentTypePredicate(getDisplayTypesInSearchPredicate(), needApplyType);
                });

                mSearchMode = true;
            }
            mSearchString = searchString;
        }

        // An explicit search closes the dropdown; an auto search keeps it so the next successful
        // load can refresh its suggestions.
        if (!auto) {
            dismissDialog();
        }

        // Runs on both branches, so clearing the text also reloads the unsearched data.
        presenter.forceReloadDataForSearch();
    }

    /**
     * Selects the first content type whose display type is the same object as displayType; nothing
     * changes when displayType is null or nothing matches.
     */
    private void updateContentType(IContentTypeDelegate contentTypeDelegate, DisplayType displayType, Boolean aForceUpdate) {
        if (displayType != null) {
            Stream.of(contentTypeDelegate.getContentTypes())
                    .filter(p -> p.getDisplayType() == displayType)
                    .findFirst()
                    .executeIfPresent(p -> contentTypeDelegate.setCurrentContentType(p, aForceUpdate));
        }
    }

    private Predicate<ContentTypeDelegate.ContentType> getDisplayTypesInSearchPredicate() {
        if (mPredicate == null) {
            mPredicate = new Predicate<ContentTypeDelegate.ContentType>() {
                @Override
                public boolean test(final ContentTypeDelegate.ContentType p) {
                    // Used as the content type predicate while in search mode, so only types whose
                    // display type has canSearch set stay available.
                    return p.getDisplayType().canSearch;
                }
            };
        }

        return mPredicate;
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, int loadType) {

    }

    @Override
    public void onSuccessDataLoad(final IExploreResponse exploreResponse, final int loadType) {

        // An auto search with visible suggestions reuses a dialog that is already showing, calling
        // hide(false) on it; otherwise it creates a new one anchored below the search view. Either
        // way it loads the current text and filters into it. With no visible suggestions, a
        // showing dialog gets hide(true). After an explicit search, mSearchMode is true and mAuto
        // false, so neither branch acts.
        if (mSearchMode && mAuto) {
            if (mShouldShowSearchAutocompleteDialog) {
                List<FilterAutocompleteItem> filters = FilterUtils.INSTANCE.getVisibleFilters(exploreResponse.getFiltersAutocomplete(), mViewTypeFilters);
                if (FilterUtils.INSTANCE.hasFilters(filters)) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.hide(false);
                    }
                    else {
                        mDialog = new SearchAutocompleteDialog(getPresenter().getContext(), mAutocompleteItemClickListener);
                        mDialog.showAsDropDown(getSearchView());
                    }
                    mDialog.setFiltersAutocomplete(mSearchString, filters);
                }
                else {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.hide(true);
                    }
                }
            }
        }
        else {
            if (!mSearchMode) {
                List<FilterAutocompleteItem> filters = FilterUtils.INSTANCE.getVisibleFilters(exploreResponse.getFiltersAutocomplete(), mViewTypeFilters);
                mShouldShowSearchAutocompleteDialog = !FilterUtils.INSTANCE.hasFilters(filters);
            }
        }
    }

    /**
     * Returns true only when a dialog existed and was not hidden, so onBackPressed consumes the
     * back press just when the dropdown was actually visible.
     */
    private boolean dismissDialog() {
        if (mDialog != null) {
            final boolean isHidden = mDialog.isHidden();
            mDialog.dismiss();
            mDialog = null;
            return !isHidden;
        }

        return false;
    }

    @Override
    public boolean onBackPressed() {
        return dismissDialog();
    }

    public Boolean isSearchMode() {
        return mSearchMode;
    }
}
