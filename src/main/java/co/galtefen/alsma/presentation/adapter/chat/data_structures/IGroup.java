/*
 * Holds a run of feed entries that is changed one element at a time, with access to its last
 * element and to all of its elements.
 */
package co.galtefen.alsma.presentation.adapter.chat.data_structures;

import java.util.List;

/**
 * A group of consecutive entries of a chat feed (e.g. messages of one author in a row).
 *
 * @param <E> the entries
 */
public interface IGroup<E> {

    void addToGroup(E element);

    void removeFromGroup(E element);

    E getLastElement();

    List<E> getAllElements();
}
