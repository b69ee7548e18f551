/*
 * Serves one preloaded DefaultOfflineExploreData through the explore provider interface without
 * any request. Only the display type is stored; the other setters ignore their values, the
 * context, filter and search getters return null, and isInSearch always returns false.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.model.DefaultOfflineExploreData;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;

import com.google.gson.JsonElement;

import java.util.List;

import rx.Observable;

public class OfflineExploreDataProvider<D> implements IExploreDataProvider<D> {

    private DefaultOfflineExploreData<D> mData;
    private DisplayType mDisplayType;

    public OfflineExploreDataProvider(DefaultOfflineExploreData<D> data) {
        mData = data;
    }

    @Override
    public void setContext(JsonElement context) {

    }

    @Override
    public void setDisplayType(DisplayType displayType) {
        mDisplayType = displayType;
    }

    @Override
    public void setFilterItems(List<? extends IFilterItem> filterItems) {

    }

    @Override
    public void setItemId(String itemId) {

    }

    @Override
    public void setSelectorId(String itemId) {

    }

    @Override
    public void setViewId(String itemId) {

    }

    @Override
    public void setLanguageId(Long languageId) {

    }

    @Override
    public void setSearchData(String searchData) {

    }

    @Override
    public void setLastItem(String lastItem) {
    }

    /**
     * A transformer passed here is dropped, so offline responses are never transformed.
     */
    @Override
    public void setRequestTransformation(Observable.Transformer<IExploreResponse<? extends D>, IExploreResponse<? extends D>> transformer) {
    }

    @Override
    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    /**
     * Emits the same data object on every call, whatever the limit, page or strategy.
     */
    @Override
    public Observable<? extends IExploreResponse<? extends D>> getData(Integer limit, int page, DataStrategy dataStrategy) {
        return Observable.just(mData);
    }

    /**
     * Null rather than an empty value, so callers reading context, filters or search text must
     * handle null.
     */
    @Override
    public JsonElement getContext() {
        return null;
    }

    @Override
    public List<? extends IFilterItem> getFilterItems() {
        return null;
    }

    @Override
    public String getSearchData() {
        return null;
    }

    @Override
    public boolean isInSearch() {
        return false;
    }
}
