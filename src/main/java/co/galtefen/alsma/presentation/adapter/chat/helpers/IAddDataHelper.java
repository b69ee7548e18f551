/*
 * Implementations place a single item, one that arrived outside the paging, into the list they
 * manage.
 */
package co.galtefen.alsma.presentation.adapter.chat.helpers;

/**
 * Adds one item that arrived outside the paging (e.g. from the socket) to a list.
 *
 * @param <T> the item
 */
public interface IAddDataHelper<T> {
    void add(T item);
}
