/*
 * Holds the parameters of an explore query (selector, item, view, filters, search text, sorting,
 * language, display type and paging marker), set through setters and read when getData builds an
 * ExploreRequest for the SDK. Caching comes from the view type: the first CacheStyle in its styles
 * sets lifeSpan, and each request asks for caching unless caching is forced off or
 * blockNextResponseFromCache was called since the last SDK request. A view type named "content"
 * skips the SDK and emits a locally built response. An optional transformer is composed onto
 * whichever stream getData returns.
 */
package co.galtefen.alsma.presentation.provider;

import android.text.TextUtils;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.form.style.CacheStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.sort.SortRule;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType;

import com.google.gson.JsonElement;

import java.util.List;

import rx.Observable;

public class ExploreDataProvider<D> implements IExploreDataProvider<D> {

    protected final IViewType<? extends BaseExploreResponse<? extends D>> mViewType;

    /**
     * Applied to every stream getData returns when set; null leaves responses untouched.
     */
    protected Observable.Transformer<IExploreResponse<? extends D>, IExploreResponse<? extends D>> mTransformer;
    protected SynergySDK mSynergySDK;
    protected JsonElement mContext;
    protected String mSelectorId;
    protected String mParentSelectorName;
    protected String mLastItem;
    protected String mItemId;
    protected String mViewId;
    protected String field_id;
    protected Long mLanguageId;
    protected DisplayType mDisplayType;
    protected String mSearchData;
    protected List<? extends IFilterItem> mFilterItems;
    protected List<SortRule> mSortingRules;
    protected boolean isCacheForceDisabled;

    protected boolean shouldCache;
    /**
     * One-shot flag: set by blockNextResponseFromCache and cleared each time getData builds an SDK
     * request.
     */
    protected boolean shouldBlockNextResponseFromCache = false;
    /**
     * Stays 0 when the view type has no CacheStyle.
     */
    protected long lifeSpan;

    public ExploreDataProvider(
            IViewType<? extends BaseExploreResponse<? extends D>> iViewType,
            SynergySDK synergySDK) {

        mViewType = iViewType;
        mSynergySDK = synergySDK;
        // Selector id is taken from the view type here, while the other constructor takes it as an
        // argument; both call checkCache last, since it reads mViewType.
        mSelectorId = mViewType.getSelectorId();

        checkCache();
    }

    public ExploreDataProvider(
            IViewType<? extends BaseExploreResponse<D>> iViewType,
            String itemId,
            String selectorId,
            String viewId,
            SynergySDK synergySDK) {

        mViewType = iViewType;
        mItemId = itemId;
        mSelectorId = selectorId;
        mViewId = viewId;
        mSynergySDK = synergySDK;

        checkCache();
    }

    /**
     * Scans styles in order and stops at the first CacheStyle, so only that style's value is used.
     */
    private void checkCache() {
        for (IStyle iStyle : mViewType.getStyles()) {
            if (iStyle instanceof CacheStyle) {
                shouldCache = true;
                lifeSpan = ((CacheStyle) iStyle).getValue();
                break;
            }
        }
    }

    public void setSortingRules(List<SortRule> sortRules) {
        mSortingRules = sortRules;
    }

    @Override
    public void setContext(JsonElement context) {
        mContext = context;
    }

    public void forceDisableCache(boolean flag) {
        isCacheForceDisabled = flag;
    }

    public void setFieldId(String fid) {
        field_id = fid;
    }

    @Override
    public void setSearchData(String searchData) {
        mSearchData = searchData;
    }

    @Override
    public void setFilterItems(List<? extends IFilterItem> filterItems) {
        mFilterItems = filterItems;
    }

    @Override
    public List<? extends IFilterItem> getFilterItems() {
        return mFilterItems;
    }

    @Override
    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    @Override
    public void setSelectorId(String selectorId) {
        mSelectorId = selectorId;
    }

    @Override
    public void setViewId(String viewId) {
        mViewId = viewId;
    }

    @Override
    public void setLastItem(String lastItemId) {
        mLastItem = lastItemId;
    }

    @Override
    public void setDisplayType(DisplayType mDisplayTypeParameterType) {
        mDisplayType = mDisplayTypeParameterType;
    }

    @Override
    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    @Override
    public void setLanguageId(Long languageId) {
        mLanguageId = languageId;
    }

    @Override
    public void setRequestTransformation(Observable.Transformer<IExploreResponse<? extends D>, IExploreResponse<? extends D>> transformer) {
        mTransformer = transformer;
    }

    @Override
    public String getSearchData() {
        return mSearchData;
    }

    public String getItemId() {
        return mItemId;
    }

    @Override
    public JsonElement getContext() {
        return mContext;
    }

    /**
     * True only for non-empty search text; both null and "" count as not searching.
     */
    @Override
    public boolean isInSearch() {
        return !TextUtils.isEmpty(getSearchData());
    }

    @Override
    public Observable<? extends IExploreResponse<? extends D>> getData(
            Integer limit,
            int page,
            DataStrategy dataStrategy) {

        // Answered locally without a request; the view type must then be a StructuredListViewType,
        // or the cast throws ClassCastException.
        if (mViewType.getViewTypeSymbolicName().equals("content")) {
            Observable request = Observable.just(new StructuredListExploreResponse.ContentResponseNoSelector((StructuredListViewType) mViewType));

            if (mTransformer != null) {
                request = request.compose(mTransformer);
            }
            return request;
        }

        // Page 0 is sent as a null page, so the first page carries no page number; page size comes
        // from the view type's items per page, and the limit argument is not read.
        Observable request = mSynergySDK.explore(mViewType, ExploreRequest.newBuilder(mSelectorId)
                .setSortingRules(mSortingRules)
                .page(page == 0 ? null : page)
                .setFieldId(field_id)
                .limit(mViewType.getItemsPerPage())
                .itemId(mItemId)
                .setViewId(mViewId)
                .setContext(mContext)
                .setLastTreeItemId(mLastItem)
                .setDisplayType(mDisplayType)
                .setFilters(mFilterItems)
                .searchItem(mSearchData)
                .setLanguageId(mLanguageId)
                .cacheResponse(!isCacheForceDisabled && !shouldBlockNextResponseFromCache, lifeSpan)
                .build(), dataStrategy);

        // Reset right after the request is built, so one blockNextResponseFromCache call affects
        // only the next SDK request; the content path returns earlier and leaves the flag set.
        shouldBlockNextResponseFromCache = false;

        if (mTransformer != null) {
            request = request.compose(mTransformer);
        }
        return request;
    }

    /**
     * Makes the next SDK request built by getData ask for its response not to be cached.
     */
    public void blockNextResponseFromCache() {
        shouldBlockNextResponseFromCache = true;
    }
}
