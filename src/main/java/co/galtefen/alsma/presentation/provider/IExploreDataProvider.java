/*
 * Adds request state to the endless-adapter paging contract. A screen sets the context, search
 * text, filters, ids, language and display type, then pages through the provider. The structured
 * list sets these once, right after building its provider.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;

import com.google.gson.JsonElement;

import java.util.List;

import rx.Observable;

/**
 * Pages of a view's items (the server's explore call, or data held offline), with the request
 * parameters a screen sets before loading: context, search text, filters, ids, display type and
 * language.
 */
public interface IExploreDataProvider<D> extends IDataEndlessAdapterDataProvider<D> {

    /**
     * The context is raw JSON, and the structured list passes the combined caller and view
     * context.
     */
    void setContext(JsonElement context);

    JsonElement getContext();

    void setSearchData(String searchData);

    String getSearchData();

    /**
     * True while a search text is set.
     */
    boolean isInSearch();

    void setFilterItems(List<? extends IFilterItem> filterItems);

    List<? extends IFilterItem> getFilterItems();

    /**
     * The structured list passes null here for a top-level list and the form's item id when
     * nested.
     */
    void setItemId(String itemId);

    void setSelectorId(String selectorId);

    void setViewId(String viewId);

    /**
     * Id of the last loaded item, for paging from it.
     */
    void setLastItem(String lastItemId);

    /**
     * Readable again through getDisplayType, so the current mode can be checked after it was set.
     */
    void setDisplayType(DisplayType displayType);

    DisplayType getDisplayType();

    void setLanguageId(Long languageId);

    /**
     * Applied to every response before it reaches the caller.
     */
    void setRequestTransformation(Observable.Transformer<IExploreResponse<? extends D>, IExploreResponse<? extends D>> transformer);
}
