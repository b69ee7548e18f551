/*
 * Base of the paged explore replies. It parses the data array into exploreItemList along with
 * page, page_count, total_count and fields. It derives hasMore from these unless client code has
 * forced a value with setHasMore. getItems never returns null, while getExploreItemList returns
 * the raw field.
 */
package co.galtefen.alsma.data.response.base;

import co.galtefen.alsma.data.response.extra.ListFieldsData;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Explore reply holding one page of a list ("data"), with the paging the server reports.
 */
public abstract class BaseListExploreResponse<T> extends BaseExploreResponse<T> {

    /**
     * Public and nullable. Read it through getItems when a null-safe list is needed.
     */
    @SerializedName(value = "data") public List<T> exploreItemList;
    @SerializedName(value = "page_count") protected Integer page_count;
    @SerializedName(value = "total_count") private int total_count;
    /**
     * Starts at 1, so a reply without a page key is treated as the first page.
     */
    @SerializedName(value = "page") private int page = 1;
    @SerializedName(value = "fields") private ListFieldsData fields;
    /**
     * Set by the client to override what the page count says; null until then.
     */
    private transient Boolean mHasMore;

    public BaseListExploreResponse() {
    }

    public BaseListExploreResponse(List<T> data) {
        exploreItemList = data;
    }

    @Override
    public List<T> getItems() {
        return exploreItemList == null ? Collections.emptyList() : exploreItemList;
    }

    public List<T> getExploreItemList() {
        return exploreItemList;
    }

    public void setExploreItemList(List<T> exploreItemList) {
        this.exploreItemList = exploreItemList;
    }

    /**
     * @return the extra fields, or null when the reply has none
     */
    public ListFieldsData getFields() {
        return fields;
    }

    public Integer getPageCount() {
        return page_count;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Unless set, more follows when this page has items and the page count names a later page.
     */
    @Override
    public boolean hasMore() {
        if (mHasMore != null) return mHasMore;
        // Example: on page 2 with page_count 3, nextPage is 3 and 3 <= 3, so more follows; on page
        // 3, nextPage is 4 and it stops. hasPageCount is checked first, so the unboxing of
        // page_count in the comparison never meets null.
        return !getItems().isEmpty() && hasPageCount() && nextPage() <= page_count;
    }

    @Override
    public Integer totalPageCount() {
        return page_count;
    }

    @Override
    public boolean hasPageCount() {
        // Zero counts as having no page count, so hasMore is false when the server sends 0.
        return page_count != null && page_count != 0;
    }

    @Override
    public int totalCount() {
        return total_count;
    }

    @Override
    public int nextPage() {
        // Always one past the current page, whether or not that page exists; hasMore is what
        // checks it against page_count.
        return page + 1;
    }

    @Override
    public int page() {
        return page;
    }
}
