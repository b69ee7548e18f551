/*
 * Abstract base of the explore replies. It maps the ad_ideas, access, langs and filters keys and
 * returns empty lists for missing ones. Subclasses supply getItems and the paging methods, and
 * name their item and response classes through getSubType and getType. loadedAmount counts
 * whatever getItems returns. The constructors and setters let client code build or adjust a
 * response without parsing.
 */
package co.galtefen.alsma.data.response.base;

import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.ExploreAccessItem;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Reply of explore: besides the common fields, the ads, the access rights, the data languages and
 * the filters of the explored data. Subclasses hold the data itself and name their item and
 * response classes.
 */
public abstract class BaseExploreResponse<T> extends BaseResponse implements IExploreResponse<T> {

    /**
     * Stored as parsed, possibly null; the getters below substitute an immutable empty list.
     */
    @SerializedName(value = "ad_ideas") private List<IAdIdea> adIdeas;
    @SerializedName(value = "access") public ExploreAccessItem access;
    @SerializedName(value = "langs") private List<Long> languages;
    @SerializedName(value = "filters") private List<FilterAutocompleteItem> filters;

    /**
     * No-argument constructor through which Gson creates instances, leaving every field null until
     * it fills them.
     */
    public BaseExploreResponse() {
    }

    /**
     * Lets code assemble a response directly. Null lists may be passed, since the getters replace
     * them with empty ones.
     */
    public BaseExploreResponse(List<IAdIdea> adIdeas, ExploreAccessItem access, List<Long> languages,
                               List<FilterAutocompleteItem> filters) {
        this.adIdeas = adIdeas;
        this.access = access;
        this.languages = languages;
        this.filters = filters;
    }

    /**
     * The class of one item of the data.
     */
    public abstract Class<T> getSubType();

    /**
     * The class of this response, as explore parses it.
     */
    public abstract Class<? extends BaseExploreResponse<T>> getType();

    @Override
    public List<IAdIdea> getAdIdeas() {
        return adIdeas == null ? Collections.emptyList() : adIdeas;
    }

    public void setAdIdeas(List<IAdIdea> adIdeas) {
        this.adIdeas = adIdeas;
    }

    @Override
    public ExploreAccessItem getExploreAccessItem() {
        // Unlike the list getters, this has no fallback, so callers get null when the reply has no
        // access block.
        return access;
    }

    public void setAccess(ExploreAccessItem access) {
        this.access = access;
    }

    @Override
    public List<Long> getLanguages() {
        return languages == null ? Collections.emptyList() : languages;
    }

    public void setLanguages(List<Long> languages) {
        this.languages = languages;
    }

    @Override
    public List<FilterAutocompleteItem> getFiltersAutocomplete() {
        return filters == null ? Collections.emptyList() : filters;
    }

    public void setFilters(List<FilterAutocompleteItem> filters) {
        this.filters = filters;
    }

    /**
     * Overrides whether more pages follow. Only paged replies (BaseListExploreResponse) keep it;
     * the others never have more.
     */
    public void setHasMore(boolean hasMore) {
    }

    @Override
    public int loadedAmount() {
        List<T> items = getItems();
        // Guards against a subclass whose getItems returns null; e.g. three items give 3, and null
        // gives 0.
        return items == null ? 0 : items.size();
    }
}
