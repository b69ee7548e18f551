/*
 * A page of items plus counters for the current and next page, amounts loaded and totals.
 */
package co.galtefen.alsma.data.model;

import java.util.List;

public interface IPaginatedData<T> {

    List<T> getItems();

    int page();

    int nextPage();

    int loadedAmount();

    boolean hasPageCount();

    Integer totalPageCount();

    int totalCount();

    boolean hasMore();

}
