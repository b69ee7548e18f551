/*
 * Drives a dropdown of server-fetched suggestions for a form field. invokeAutocomplete waits on a
 * short timer and loads the field's selection view info. It builds an ExploreRequest from that
 * view info plus the shared language, page and location context, then passes the response to
 * processListExploreResponse on the main thread. That method either auto-selects an item or fills
 * the adapter and shows the popup. Scrolling the popup calls loadMore, which reuses the last
 * search state kept in fields to fetch the next page. List clicks, auto-select and the add button
 * all report through OnSelectItemListener.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.style.CacheStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.sort.SortingRulesGenerator;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse;
import co.galtefen.alsma.data.response.ListExploreResponse;
import co.galtefen.alsma.presentation.IProgressIndicator;
import co.galtefen.alsma.presentation.adapter.ILoadMore;
import co.galtefen.alsma.presentation.adapter.scroll_listener.PopupEndlessScrollListener;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.TypablePickerTextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.adapter.AutocompleteAdapter;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.StyleableListPopupWindow;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.annimon.stream.Stream;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class AutocompleteHelper implements ILoadMore {

    /**
     * Callback receiving the chosen item together with the form view the search was run for.
     */
    public interface OnSelectItemListener {
        void onSelect(AutocompleteListItem aItem, FormView aParentFormView);
    }

    /**
     * Created lazily in invokeAutocomplete and dropped by reset, so a new adapter and popup are
     * built for each new parent form view.
     */
    private AutocompleteAdapter mAutocompleteAdapter;

    private final IFormDataProvider mFormDataProvider;
    private OnSelectItemListener mOnSelectItemListener;
    private IProgressIndicator mProgressIndicator = null;
    private IExplorableRouter mExplorableRouter = null;
    private StyleableListPopupWindow mListPopupWindow;
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Only the latest delayed search; each new invokeAutocomplete unsubscribes it before
     * scheduling another.
     */
    private Subscription mSearchDelaySubscription;
    private Long mCurrentLang;
    /**
     * Id of the view used to create a new entry; the add button is offered only when this is
     * non-empty.
     */
    String mNewableId = "";
    /**
     * Looked up by the keys "id", "name" and "shift", tried in that order by
     * SelectByAutoSelectParam.
     */
    HashMap<String, String> mAutoSelectParams;
    /**
     * One-based page index, sent with every request built by getExploreRequest, so
     * getLocalizedValue also uses it.
     */
    private int mCurrentPage = 1;
    private FormView mParentFormView;
    /**
     * The search string, empty-search flag, location context and view info from the last call are
     * kept so loadMore can repeat the same query for the next page.
     */
    IViewType<?> mViewInfo = null;
    String mSearchStr = "";
    boolean mLetEmptySearchStr = true;
    JsonObject mContextForLocation = null;

    public AutocompleteHelper(final IFormDataProvider aFormDataProvider) {
        super();
        this.mFormDataProvider = aFormDataProvider;
    }

    /**
     * Hides the popup if visible, then discards adapter and popup so both are rebuilt on the next
     * search. Clearing the composite unsubscribes any pending delayed search.
     */
    public void reset() {
        if (mListPopupWindow != null && mListPopupWindow.isShowing()) {
            dismissListPopupWindow();
        }
        mAutocompleteAdapter = null;
        mListPopupWindow = null;
        mCompositeSubscription.clear();
        mCurrentPage = 1;
    }

    /**
     * Pushes the language to an existing adapter; an adapter created later receives it only in
     * processListExploreResponse.
     */
    public void setCurrentLang(final Long aCurrentLang) {
        mCurrentLang = aCurrentLang;
        if (mAutocompleteAdapter != null) {
            mAutocompleteAdapter.setCurrentLanguage(mCurrentLang);
        }
    }

    public void invokeAutocomplete(final String aSearchStr, final Boolean aLetEmptySearchStr,
                                   final FormView aFormView, JsonObject contextForLocation, boolean aAutoSelect) {

        // Auto-select needs someone to deliver the chosen item to, so without a listener there is
        // nothing to do.
        if (aAutoSelect && mOnSelectItemListener == null) {
            return;
        }

        // Switching to a different form view discards the popup anchored to the old one.
        if (mParentFormView != null && mParentFormView != aFormView) {
            reset();
        }

        mParentFormView = aFormView;

        mSearchStr = aSearchStr;
        mLetEmptySearchStr = aLetEmptySearchStr;
        mContextForLocation = contextForLocation;

        mCurrentPage = 1;

        if (mAutocompleteAdapter == null) {
            mAutocompleteAdapter = new AutocompleteAdapter();
        }

        // Cancelling the previous timer debounces typing: keystrokes 100 ms apart with the 200 ms
        // delay mean only the last one reaches the server.
        if (mSearchDelaySubscription != null) {
            mSearchDelaySubscription.unsubscribe();
        }

        // Skips the request when the text equals what the adapter already shows, unless empty
        // searches are allowed; this runs after the pending search is cancelled.
        if (mAutocompleteAdapter != null && aSearchStr.equals(mAutocompleteAdapter.getSearchString()) && !aLetEmptySearchStr) {
            return;
        }

        // Empty text with empty searches disallowed closes the popup instead of searching.
        if (TextUtils.isEmpty(aSearchStr) && !aLetEmptySearchStr) {
            if (mListPopupWindow != null) {
                dismissListPopupWindow();
            }
            return;
        }

        showProgress(aLetEmptySearchStr);
        // Empty-allowed requests (such as opening the full list) fire after 10 ms; typed searches
        // wait 200 ms so fast typing does not send a request per key.
        long timeInitVal = aLetEmptySearchStr ? 10 : 200;

        // Only TypablePickerTextFormView supplies an initial ExploreItemField; when present, the
        // request goes through exploreWithItemFieldResponse instead of plain explore.
        ExploreItemField itemField = null;
        if (aFormView instanceof TypablePickerTextFormView) {
            TypablePickerTextFormView textFormView = (TypablePickerTextFormView) aFormView;
            itemField = textFormView.getInitExploreItemField();
        }

        final ExploreItemField finalItemField = itemField;
        mSearchDelaySubscription = Observable.timer(timeInitVal, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .flatMap(val -> SynergySDK.getInstance().getViewInfoById(aFormView.getModel().getSelectionViewId()))
                .map(
                        val -> {
                            // Stores the newable view id and view info for the add button, paging
                            // and scroll setup.
                            mNewableId = val.getNewableViewId();
                            mViewInfo = val;
                            // When empty searches are allowed outside auto-select, the typed text
                            // is ignored and the whole list is requested; auto-select always
                            // filters by the text.
                            String searchString = aLetEmptySearchStr && !aAutoSelect ? "" : aSearchStr;
                            return getExploreRequest(searchString, val, contextForLocation, mParentFormView);
                        }
                )
                .flatMap(exploreRequest ->
                           finalItemField != null ? SynergySDK.getInstance().exploreWithItemFieldResponse(exploreRequest, finalItemField) : SynergySDK.getInstance().explore(exploreRequest, ListExploreResponse.class)

                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> processListExploreResponse(result, aSearchStr, aLetEmptySearchStr, aFormView, contextForLocation,
                        aAutoSelect),
                        throwable -> {
                            cancelProgress();
                            Timber.e(throwable, "Error display autocomplete results");
                        }
                );
        // Added to the composite so reset can cancel it as well.
        mCompositeSubscription.add(mSearchDelaySubscription);
    }

    /**
     * Handles only ListExploreResponse results; any other result type is ignored, cancelProgress
     * included.
     */
    private void processListExploreResponse(Object aListExploreResponse, String aSearchStr, Boolean aLetEmptySearchStr,
                                            FormView aFormView, JsonObject contextForLocation, boolean aAutoSelect) {
        if (aListExploreResponse instanceof ListExploreResponse) {
            ListExploreResponse listResponse = (ListExploreResponse) aListExploreResponse;

            //Getting can add value for add button
            boolean canAdd = listResponse.getExploreAccessItem() != null && listResponse.getExploreAccessItem().isCanAdd()
                    && !TextUtils.isEmpty(mNewableId);

            if (listResponse.exploreItemList != null) {
                if (listResponse.exploreItemList.isEmpty()) {

                    // In auto-select mode an empty result selects nothing and shows nothing.
                    if (!aAutoSelect) {
                        // Retries once with an empty string on the first page: the recursive call
                        // has an empty search text, so this branch cannot trigger again.
                        if (aLetEmptySearchStr && !aSearchStr.isEmpty() && mCurrentPage == 1) {
                            //if nothing found for "1" find result for ""
                            invokeAutocomplete("", aLetEmptySearchStr, aFormView, contextForLocation, false);
                        } else if (mCurrentPage == 1) {
                            // On the first page an empty result shows a single placeholder row
                            // built from the localized no-items text. The add button is still
                            // attached when creation is allowed.
                            CharSequence noItems = App.getString(getContext(), SR.no_items_text);
                            AutocompleteListItem emptyListItem = new AutocompleteListItem("", new JsonPrimitive(noItems.toString()));

                            List<AutocompleteListItem> items = new ArrayList<>();
                            items.add(emptyListItem);
                            mAutocompleteAdapter.setItems(items, canAdd ? mAddClickListener : null, false);
                            mAutocompleteAdapter.setSearchString(aSearchStr);
                            showHideListPopupWindow(aFormView);
                        }
                    }

                } else {
                    // Auto-select picks from the results and returns before the adapter, popup and
                    // cancelProgress below.
                    if (aAutoSelect) {

                        if (mAutoSelectParams != null) {
                            SelectByAutoSelectParam(listResponse, aFormView);

                        } else {
                            // Without auto-select params, the first result is chosen, but only if
                            // it has an id and is not the add button.
                            AutocompleteListItem item = listResponse.exploreItemList.get(0);
                            if (mOnSelectItemListener != null && item.hasId() && !item.getIsAddButton()) {
                                mOnSelectItemListener.onSelect(item, aFormView);
                            }
                        }
                        return;
                    }
                    if (mAutocompleteAdapter == null) {
                        mAutocompleteAdapter = new AutocompleteAdapter();
                        mAutocompleteAdapter.setCurrentLanguage(mCurrentLang);
                    }

                    // A null item list is treated as empty, which makes showHideListPopupWindow
                    // dismiss the popup.
                    List<AutocompleteListItem> items = (listResponse.getItems() == null ? Collections.<AutocompleteListItem>emptyList() : listResponse.getItems());
                    // The last flag is true only for pages after the first, i.e. results fetched
                    // through loadMore.
                    mAutocompleteAdapter.setItems(items, canAdd ? mAddClickListener : null, mCurrentPage > 1);
                    mAutocompleteAdapter.setSearchString(aSearchStr);
                    mAutocompleteAdapter.setRequiredDataName(aFormView.getModel().getDataName());
                    showHideListPopupWindow(aFormView);

                    if (mListPopupWindow != null) {
                        // Lets the popup scroll toward an entry matching the search text in the
                        // current language.
                        mListPopupWindow.testAutoscrollBySearchString(items, aSearchStr, aLetEmptySearchStr,
                                aFormView.getModel().getDataName(), mCurrentLang);
                    }
                }
            }

            cancelProgress();
        }
    }

    public void setAutoSelectParams(HashMap<String, String> aAutoSelectParams) {
        this.mAutoSelectParams = aAutoSelectParams;
    }

    /**
     * Matches by id first, then by exact name, then by numeric shift, taking the first item in
     * list order for each key. An empty or absent key is skipped, and the method returns after the
     * first match; with no match, nothing is selected.
     */
    private void SelectByAutoSelectParam(ListExploreResponse aResponse, FormView aFormView) {
        if (mAutoSelectParams == null || aResponse.exploreItemList == null)
            return;
        List<AutocompleteListItem> exploreItemList = aResponse.exploreItemList;

        String autoSelectId = mAutoSelectParams.get("id");
        if (!TextUtils.isEmpty(autoSelectId)) {
            AutocompleteListItem item = Stream.of(exploreItemList)
                    .filter(
                            listItem -> listItem.getId().equals(autoSelectId)
                    )
                    .findFirst()
                    .orElse(null);
            if (item != null) {
                mOnSelectItemListener.onSelect(item, aFormView);
                return;
            }
        }
        String autoSelectName = mAutoSelectParams.get("name");
        if (!TextUtils.isEmpty(autoSelectName)) {
            AutocompleteListItem item = Stream.of(exploreItemList)
                    .filter(
                            listItem -> (listItem.getName() != null && listItem.getName().equals(autoSelectName))
                    )
                    .findFirst()
                    .orElse(null);
            if (item != null) {
                mOnSelectItemListener.onSelect(item, aFormView);
                return;
            }
        }
        String autoSelectShift = mAutoSelectParams.get("shift");
        if (!TextUtils.isEmpty(autoSelectShift)) {
            // The shift value must parse as a long; parseLong throws NumberFormatException
            // otherwise.
            long nShift = Long.parseLong(autoSelectShift);
            AutocompleteListItem item = Stream.of(exploreItemList)
                    .filter(
                            listItem -> (listItem.getShift() == nShift)
                    )
                    .findFirst()
                    .orElse(null);
            if (item != null) {
                mOnSelectItemListener.onSelect(item, aFormView);
                return;
            }
        }

    }

    private Context getContext() {
        return AbsContext.getInstance().getContext();
    }

    /**
     * Builds the popup on first use, only for TypablePickerTextFormView, so other form views never
     * get a popup. It then shows or hides the popup according to the adapter contents.
     */
    private void showHideListPopupWindow(final FormView aFormView) {

        boolean isFragmentOnTop = aFormView.isTopOnFragmentStack();
        if (mListPopupWindow == null) {
            if (aFormView instanceof TypablePickerTextFormView) {
                TypablePickerTextFormView formView = (TypablePickerTextFormView) aFormView;
                initPopup(formView.getAnchorForAutocomplete(), formView.getArrowButtonAreaView());

                if (mListPopupWindow != null) {
                    View anchor = ((TypablePickerTextFormView) aFormView).getAnchorForAutocomplete();
                    if (anchor != null) {
                        mListPopupWindow.setAnchorView(anchor);
                    }
                    // A click selects only items with an id that are not the add button, so the
                    // no-items placeholder just closes the popup.
                    mListPopupWindow.setOnItemClickListener((aParentView, aClickedView, aItemPosition, aId) -> {
                        AutocompleteListItem item = mAutocompleteAdapter.getItem(aItemPosition);
                        if (mOnSelectItemListener != null && item.hasId() && !item.getIsAddButton()) {
                            mOnSelectItemListener.onSelect(item, aFormView);
                        }
                        dismissListPopupWindow();
                    });
                }

            }
        }
        if (mListPopupWindow != null) {
            // Shows only when the form's fragment is on top of the stack and there are items. The
            // endless scroll listener is attached on each show when the view is scrollable.
            if (!mListPopupWindow.isShowing() && isFragmentOnTop && CollectionsUtils.isNotEmpty(mAutocompleteAdapter.getItems())) {

                mListPopupWindow.show();

                if (mViewInfo != null && mViewInfo.isScrollable() && mListPopupWindow.getListView() != null) {
                    PopupEndlessScrollListener endlessScrollListener = new PopupEndlessScrollListener(this);
                    mListPopupWindow.getListView().setOnScrollListener(endlessScrollListener);
                }
            } else if (CollectionsUtils.isEmpty(mAutocompleteAdapter.getItems())) {
                dismissListPopupWindow();
            }
            mAutocompleteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Progress is shown only for empty-allowed requests, while typed searches run without an
     * indicator.
     */
    private void showProgress(Boolean aLetEmptySearchStr) {
        if (mProgressIndicator != null && aLetEmptySearchStr) {
            mProgressIndicator.showProgress();
        }
    }

    private void cancelProgress() {
        if (mProgressIndicator != null) {
            mProgressIndicator.cancelProgress();
        }
    }

    /**
     * The add button closes the popup, tells the parent form, and opens the newable view in ADD
     * state through pickSingle. The created record comes back in the callback and is turned into
     * an AutocompleteListItem for the select listener.
     */
    View.OnClickListener mAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View aView) {
            dismissListPopupWindow();

            if (mParentFormView != null && mFormDataProvider != null) {

                mParentFormView.onAutocompleteCreateNewClick();

                mFormDataProvider.pickSingle(mParentFormView.getModel(), mNewableId, String.valueOf(mParentFormView.getModel().getId())
                        , ViewState.ADD, null, null, result -> {
                    if (mOnSelectItemListener != null) {
                        if (result instanceof CheckAndGetAddressResponse) {
                            String tid = null;
                            String value = null;

                            final CheckAndGetAddressResponse addressResponse = (CheckAndGetAddressResponse) result;

                            // An address response takes its id from the formatted address and its
                            // text in the parent form's current language; without a formatted
                            // address the id is null and the text empty.
                            TextLocaleFormDataModel textLocaleFormDataModel = addressResponse.getFormattedAddress();
                            if (textLocaleFormDataModel != null) {
                                tid = textLocaleFormDataModel.getTid();

                                Long langId = mParentFormView.getCurrentLanguageId().orElse(null);

                                value = textLocaleFormDataModel.getStringValue(langId);
                            } else {
                                value = "";
                            }

                            AutocompleteListItem item = new AutocompleteListItem(tid, new JsonPrimitive(value));
                            // Passes the address data along as the item's fields, so the listener
                            // gets more than id and text.
                            item.setFields(addressResponse.getData());
                            mOnSelectItemListener.onSelect(item, mParentFormView);

                        } else {
                            // A result without an id is not reported to the listener.
                            if (result.getId() == null || result.getId().isEmpty()) {
                                return;
                            }

                            String tid = result.getItemId();
                            String value = "";
                            // Display text comes from the name for table items and the title for
                            // list items; any other type gets an empty string.
                            if (result instanceof StructuredTableItem) {
                                value = ((StructuredTableItem) result).getName();
                            } else if (result instanceof StructuredListItem) {
                                value = ((StructuredListItem) result).getTitle();
                            }

                            AutocompleteListItem item = new AutocompleteListItem(tid, new JsonPrimitive(value));
                            mOnSelectItemListener.onSelect(item, mParentFormView);
                        }
                    }
                });
            }
        }
    };

    /**
     * Form views other than TypablePickerTextFormView always use AUTOCOMPLETE, which puts the
     * search text into autocompleteValue.
     */
    FormView.FillRequestType getFillRequestType(final FormView aFormView) {
        return aFormView instanceof TypablePickerTextFormView ? ((TypablePickerTextFormView) aFormView).getFillRequestType() : FormView.FillRequestType.AUTOCOMPLETE;
    }

    /**
     * Looks up one item by id by wrapping the id in "{%" and "%}" as the search value. The
     * returned Observable runs only once the caller subscribes, and it is not tracked by the
     * composite, so reset and dismiss do not cancel it.
     */
    public Observable<ListExploreResponse> getLocalizedValue(String aId, FormView aFormView, JsonObject contextForLocation) {
        return SynergySDK.getInstance().getViewInfoById(aFormView.getModel().getSelectionViewId())
                .map(viewInfo -> getExploreRequest("{%" + aId + "%}", viewInfo, contextForLocation, aFormView))
                .flatMap(exploreRequest -> SynergySDK.getInstance().explore(exploreRequest, ListExploreResponse.class))
                .map(obj -> (ListExploreResponse) obj)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The int argument comes from getArrowButtonAreaView in showHideListPopupWindow.
     */
    private void initPopup(View anchor, int nDropdownIconWidth) {
        mListPopupWindow = new StyleableListPopupWindow(getContext(), null);
        mListPopupWindow.initPopup(anchor, nDropdownIconWidth, mAutocompleteAdapter);
    }

    /**
     * Builds the explore request from the view's metadata and this helper's current language and
     * page. Filters come from a FilterDelegate attached to a ListPresenter with the router set
     * before checkEventModelClassification runs. Sorting follows the view's classification
     * hierarchy.
     */
    private ExploreRequest getExploreRequest(String aSearchStr, IViewType<?> viewInfoResponse, JsonObject contextForLocation, FormView aFormView) {

        // Only the first CacheStyle among the view's styles is used to enable response caching.
        CacheStyle cacheStyle = null;
        for (IStyle style : viewInfoResponse.getStyles()) {
            if (style instanceof CacheStyle) {
                cacheStyle = (CacheStyle) style;
                break;
            }
        }

        final ListPresenter lp = new ListPresenter(viewInfoResponse, new Parameters());
        final FilterDelegate delegate = new FilterDelegate(viewInfoResponse, null);
        lp.addDelegate(delegate);
        lp.setParentRouter(mExplorableRouter);
        delegate.checkEventModelClassification();

        final ExploreRequest.Builder builder = ExploreRequest.newBuilder()
                .setViewId(viewInfoResponse.getViewId())
                .setLanguageId(mCurrentLang)
                .setFilters(delegate.getFilterItems())
                .setContext(contextForLocation)
                .setSelectorId(viewInfoResponse.getSelectorId())
                .page(mCurrentPage)
                .setSortingRules(SortingRulesGenerator.INSTANCE.createSortRulesFromClassificationsHierarchy(viewInfoResponse.getClassificationHierarchy()));

        // STRUCTURED_SEARCH sends the text as a structured search value; every other fill type
        // sends it as an autocomplete value.
        if(getFillRequestType(aFormView) == FormView.FillRequestType.STRUCTURED_SEARCH)
            builder.structuredSearchValue(aSearchStr);
        else
            builder.autocompleteValue(aSearchStr);

        builder.setFieldId(Long.toString(aFormView.getModel().getId()));

        if (cacheStyle != null) {
            builder.cacheResponse(true, cacheStyle.getValue());
        }

        // A limit is set only for a positive items-per-page; null or zero leaves it unset.
        if (viewInfoResponse.getItemsPerPage() != null && viewInfoResponse.getItemsPerPage() > 0)
            builder.limit(viewInfoResponse.getItemsPerPage());

        return builder.build();
    }

    /**
     * Returns this so setup calls can be chained.
     */
    public AutocompleteHelper setOnSelectItemListener(final OnSelectItemListener aOnSelectItemListener) {
        this.mOnSelectItemListener = aOnSelectItemListener;
        return this;
    }

    public void setProgressIndicator(IProgressIndicator aProgressIndicator) {
        this.mProgressIndicator = aProgressIndicator;
    }

    public void setExplorableRouter(IExplorableRouter aExplorableRouter) {
        this.mExplorableRouter = aExplorableRouter;
    }

    /**
     * Unlike reset, keeps the adapter, popup and page state and only hides the popup and cancels
     * the pending delayed search.
     */
    public void dismiss() {
        if (mListPopupWindow != null) {
            if (mListPopupWindow.isShowing()) {
                dismissListPopupWindow();
            }
        }

        if (mSearchDelaySubscription != null && !mSearchDelaySubscription.isUnsubscribed()) {
            mSearchDelaySubscription.unsubscribe();
        }
    }

    @Override
    public void loadMore() {
        // Needs a previous search; with no location context stored, paging does nothing.
        if (mViewInfo == null || mParentFormView == null || mContextForLocation == null)
            return;

        // A short previous page means the end was reached. With 20 per page on page 2, 35 items
        // stop here, while 40 items fetch page 3. Without a page size, 50 per page is assumed. An
        // empty adapter skips the check.
        if (mAutocompleteAdapter.getCount() > 0) {
            if (mViewInfo.getItemsPerPage() == null) {
                if (mAutocompleteAdapter.getCount() < mCurrentPage * 50) {
                    return;
                }
            } else if (mAutocompleteAdapter.getCount() < mCurrentPage * mViewInfo.getItemsPerPage()) {
                return;
            }
        }
        // The page is incremented before the request is built, so getExploreRequest reads the new
        // page number.
        mCurrentPage++;
        showProgress(true);
        // This subscription is not stored in mSearchDelaySubscription or the composite, so dismiss
        // and reset do not cancel it.
        Observable.timer(0, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .map(val -> getExploreRequest(mLetEmptySearchStr ? "" : mSearchStr, mViewInfo, mContextForLocation, mParentFormView)
        )
                .flatMap(exploreRequest -> SynergySDK.getInstance().explore(exploreRequest, ListExploreResponse.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> processListExploreResponse(result, mSearchStr, mLetEmptySearchStr, mParentFormView, mContextForLocation, false),
                        throwable -> {
                            cancelProgress();
                            Timber.e(throwable, "Error display autocomplete results");
                        }
                );
    }

    /**
     * Requires both popup and adapter to be non-null. The page goes back to 1 and the adapter's
     * item list is cleared in place, so a later search starts fresh.
     */
    private void dismissListPopupWindow() {
        mListPopupWindow.dismiss();
        mCurrentPage = 1;
        mAutocompleteAdapter.getItems().clear();
    }
}
